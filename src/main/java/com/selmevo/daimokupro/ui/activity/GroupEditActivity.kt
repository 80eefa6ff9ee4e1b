/*
 * Creates a new group or edits an existing one. The group arrives as optional JSON in the intent,
 * and its absence means create mode. A GroupEditViewModel is built over the bound layout, and this
 * activity reacts to its saved, deleted and confirm subjects by setting a result and finishing, or
 * by starting the image crop flow. The custom action bar's close and save buttons do nothing while
 * a submit is in progress. The save button also checks that a name is present, and a new open
 * group must be confirmed first.
 */
package com.selmevo.daimokupro.ui.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ActionbarTextBinding
import com.selmevo.daimokupro.databinding.ActivityGroupEditBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.infoDialog
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.activity.base.BaseImageCropActivity
import com.selmevo.daimokupro.viewmodel.GroupEditViewModel

class GroupEditActivity : BaseImageCropActivity() {
  lateinit var mViewModel: GroupEditViewModel

  /**
   * The cropped image path goes straight into the view model, so the crop flow can only start
   * after onCreate has assigned mViewModel; it is started from confirmSubject below.
   */
  override fun onImageCropped(path: String) {
    mViewModel.iconPath = path
  }

  /**
   * The title follows group, which is set before super.onCreate, so it gives the same edit or
   * create answer for the activity's whole life.
   */
  override fun getScreenTitle(): String {
    return if (group != null) {
      getString(R.string.Group_EditGroup)
    } else {
      getString(R.string.Group_CreateNewDaimokuGroup)
    }
  }
  private var group: DomeiShodaiGroup? = null

  override fun onCreate(savedInstanceState: Bundle?) {
    // A missing extra leaves group null, and every group != null check below then takes the create
    // branch.
    val groupString = intent.getStringExtra(EXTRA_GROUP)
    group = if (groupString != null) {
      groupString.toObject(DomeiShodaiGroup::class.java)
    } else {
      null
    }

    // Runs only after group is parsed, so overrides that read group, such as getScreenTitle,
    // already know the mode during the base setup.
    super.onCreate(savedInstanceState)

    val binding = DataBindingUtil.setContentView<ActivityGroupEditBinding>(this, R.layout.activity_group_edit)
    mViewModel = GroupEditViewModel(group, this, binding)

    // register subscribers

    mViewModel.savedSubject.subscribe({
      loadingDialog?.dismiss()
      if (group != null) {
        // Only edit mode sends the saved group back, as JSON under GroupDetailActivity's key with
        // updateResultCode; create mode finishes without setting a result.
        intent.putExtra(GroupDetailActivity.EXTRA_GROUP, it!!.toJson())
        setResult(BaseActivity.updateResultCode, intent)
      }
      finish()
    }, { })

    mViewModel.deletedSubject.subscribe({
      setResult(BaseActivity.finishResultCode)
      finish()
    }, { })

    // The view model asks for an icon through this subject, and the crop result comes back through
    // onImageCropped.
    mViewModel.confirmSubject.subscribe({
      checkPermissionsThenCrop(true)
    }, { })

    binding.viewModel = mViewModel

    // setup action bar

    val barBinding = DataBindingUtil.bind<ActionbarTextBinding>(
      LayoutInflater.from(this).inflate(R.layout.actionbar_text, null))
    barBinding!!.hint = getScreenTitle()
    barBinding.closeButton.setOnClickListener {
      // Taps are ignored while a save is running, so the screen can't close mid-request.
      if (mViewModel.isSubmitting()) {
        return@setOnClickListener
      }
      finish()
    }
    barBinding.menuRight.text = getString(if (group != null) R.string.Save_min else R.string.Create_min)
    barBinding.menuRight.setOnClickListener {
      if (mViewModel.isSubmitting()) {
        return@setOnClickListener
      }

      // An empty name shows the placeholder text as a hint, and nothing is saved.
      if (mViewModel.groupName.isEmpty()) {
        infoDialog(this, getString(R.string.Group_NamePlaceholder))
        return@setOnClickListener
      }
      // show alert if creating new open group
      if (group == null && mViewModel.openStatus == 1) {
        AlertDialog.Builder(this)
          .setMessage(getString(R.string.Group_OpenAlertText))
          .setPositiveButton(getString(R.string.ok)) { dialog, _ ->
            mViewModel.save()
            dialog.dismiss()
          }
          .setNeutralButton(getString(R.string.Cancel)) { dialog, _ -> dialog.dismiss() }
          .setCancelable(false).show()
      } else {
        mViewModel.save()
      }
    }

    supportActionBar!!.setCustomView(barBinding.root)
  }

  companion object {
    /**
     * Callers read this through extraGroupKey; it holds the same string as the group keys in
     * GroupMemberActivity and GroupUserListActivity.
     */
    private var EXTRA_GROUP = "extra_group"

    val extraGroupKey: String
      get() = EXTRA_GROUP
  }
}
