/*
 * Runs the basic-settings onboarding screen on top of the image-crop base activity.
 * AccountEditViewModel drives the screen through three signals. Login opens LoginActivity for a
 * result. Icon starts the permission check and crop, and the cropped path is written back into the
 * view model. Finish logs the service in and closes the screen. Back exits the whole task, and a
 * login result with the login request code also closes this screen.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.AvatarSeekBarBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.activity.base.BaseImageCropActivity
import com.selmevo.daimokupro.viewmodel.AccountEditViewModel
import rx.functions.Action1

class RegisterActivity : BaseImageCropActivity() {
    /**
     * This is assigned in bindViewModel during onCreate, so a call to onImageCropped before that
     * point would throw UninitializedPropertyAccessException.
     */
    lateinit var viewModel : AccountEditViewModel

    private fun bindViewModel(binding: AvatarSeekBarBinding): AccountEditViewModel {
         viewModel = AccountEditViewModel(this, binding)
        viewModel.loginSignal.subscribe({

            val intent = Intent(this, LoginActivity::class.java)
            startActivityForResult(intent, BaseActivity.loginRequestCode)
        }, RegisterBackErrorHandler)
        viewModel.iconSignal.subscribe({
            // The crop result does not come back here; it arrives later through onImageCropped.
            checkPermissionsThenCrop(true)
        }, RegisterPathErrorHandler)
        viewModel.finishSignal.subscribe({
            // service.login() runs before finish() so the login starts while this activity still
            // exists.
            service.login()
            finish()
        }, RegisterLoginErrorHandler)
        return viewModel
    }

    override fun getScreenTitle() = getString(R.string.OnBoarding_BasicSetting)

    override fun onImageCropped(path: String) {
        viewModel.iconUrl = path
    }

    // Back leaves the whole task instead of returning to the previous screen
    override fun dispatchKeyEvent(event: KeyEvent?): Boolean {
        // The handler acts on ACTION_DOWN and returns true, which consumes the key so the default
        // back handling never runs.
        if (event != null && event.action == KeyEvent.ACTION_DOWN && event.keyCode == KeyEvent.KEYCODE_BACK) {
            finishAffinity()
            return true
        }
        return super.dispatchKeyEvent(event)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a login result whose result code equals loginRequestCode closes this screen; the
        // super call still runs in every case.
        if(requestCode == BaseActivity.loginRequestCode && resultCode == BaseActivity.loginRequestCode){
            finish()
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The left menu button of the action bar is hidden but keeps its space, since the
        // visibility is INVISIBLE rather than GONE.
        actionBarBinding.menuLeft.visibility = View.INVISIBLE
        val binding = DataBindingUtil.setContentView<AvatarSeekBarBinding>(this, R.layout.activity_register)
        binding.viewModel = bindViewModel(binding)
    }
    object RegisterBackErrorHandler : Action1<Throwable> {
        override fun call(error: Throwable?) {

        }
    }
    object RegisterPathErrorHandler : Action1<Throwable> {
        override fun call(error: Throwable?) {

        }
    }
    object RegisterLoginErrorHandler : Action1<Throwable> {
        override fun call(error: Throwable?) {

        }
    }
}
