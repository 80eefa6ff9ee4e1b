/*
 * Shows the target form, prefilled from a TotalTarget passed as a JSON extra or left empty when
 * none is given, and wires it to TargetEditViewModel together with the binding. The view model's
 * save and delete signals are subscribed before the binding receives the view model, and each one
 * closes the screen.
 */
package com.selmevo.daimokupro.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.TargetFormBinding
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.viewmodel.TargetEditViewModel

class TargetEditActivity : BaseActivity() {

  override fun getScreenTitle(): String = getString(R.string.Target_CreateTarget)

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // When no extra is passed, as with the list's add button, target stays null and the view model
    // receives null.
    val target = intent.getStringExtra(extraTargetKey)?.let {
      it.toObject(TotalTarget::class.java)
    }
    val dataBinding: TargetFormBinding = DataBindingUtil.setContentView(this, R.layout.activity_target_edit)

    val viewModel = TargetEditViewModel(target, this, dataBinding)

    // Save and delete both end the screen with requestCodes.targetRequestCode as the result.
    viewModel.savedSignal.subscribe({
      setResult(BaseActivity.requestCodes.targetRequestCode)
      finish()}, TargetEditIgnoredErrorFirst.instance
    )

    viewModel.deletedSignal.subscribe({
      setResult(BaseActivity.requestCodes.targetRequestCode)
      finish()}, TargetEditIgnoredErrorSecond.instance
    )

    dataBinding.target = viewModel
  }

  companion object {
    var extraTargetKey = "extra_target"
      private set
  }
}
