/*
 * Lists targets through TargetPresenter and routes its signals. The add signal opens
 * TargetEditActivity with no extra. Choosing a target stores it in selectedTarget and opens an
 * action sheet whose button index selects Set, Edit or Delete. Set and Delete go to the presenter,
 * and Edit opens the edit screen with the target as JSON. The right menu button and the sheet's
 * dismissal both flip presenter.selectionMode.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.baoyz.actionsheet.ActionSheet
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.LayoutContainerBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.viewmodel.TargetPresenter

class TargetListActivity : BaseActivity(), ActionSheet.ActionSheetListener {
  private lateinit var presenter: TargetPresenter
  /**
   * Holds the target from the last targetSubject emission, and onOtherButtonClick reads it with
   * !!. The sheet only opens after this field has been assigned.
   */
  private var selectedTarget: TotalTarget? = null

  override fun getScreenTitle(): String = getString(R.string.Target_TargetList)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    val dataBinding: LayoutContainerBinding = DataBindingUtil.setContentView(this, R.layout.activity_target_list)
    presenter = TargetPresenter(this, dataBinding)

    presenter.clickSubject
      .subscribe({
        val intent = Intent(this, TargetEditActivity::class.java)
        startActivity(intent)
      }, TargetListIgnoredErrorFirst.instance)

    presenter.targetSubject
      .subscribe({
        selectedTarget = it
        showOptionsDialog()
      }, TargetListIgnoredErrorSecond.instance)

    actionBarBinding.menuRight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_list))

    dataBinding.viewModel = presenter

  }

  override fun onRestart() {
    super.onRestart()
    // The edit screen is started with startActivity, not for a result, so the list reloads here
    // when the user comes back from it.
    presenter.refresh()
  }

  override fun showRightMenu() = true

  override fun onRightMenuClick() {
    presenter.selectionMode = !presenter.selectionMode
  }

  override fun onDismiss(dialog: ActionSheet?, flag: Boolean) {
    // This flips selectionMode rather than setting it, so a mode that was true when the sheet
    // opened becomes false after dismissal.
    presenter.selectionMode = !presenter.selectionMode
  }

  /**
   * Indices follow the order of setOtherButtonTitles() in showOptionsDialog; change both together.
   */
  override fun onOtherButtonClick(dialog: ActionSheet?, index: Int) {
    // Option order: 0 = Set, 1 = Edit, 2 = Delete
    when (index) {
      0 -> presenter.applyTarget(selectedTarget!!)
      1 -> {
        val intent = Intent(this, TargetEditActivity::class.java)
        // selectedTarget is a detached copy, so it serializes outside the Realm.
        intent.putExtra(TargetEditActivity.extraTargetKey, selectedTarget!!.toJson())
        startActivity(intent)
      }
      2 -> presenter.deleteTarget(selectedTarget!!)
    }
  }

  private fun showOptionsDialog() {
    // Without a stored target no sheet is shown, so onOtherButtonClick cannot run with a null
    // target.
    selectedTarget ?: return
    ActionSheet.createBuilder(this, supportFragmentManager)
      .apply {
        setCancelButtonTitle(getString(R.string.Cancel))
        setOtherButtonTitles(
          getString(R.string.Set),
          getString(R.string.Edit),
          getString(R.string.Delete))
        setCancelableOnTouchOutside(true)
        setListener(this@TargetListActivity)
      }
      .show()
  }
}
