/*
 * Edits the user's profile. It binds a ProfileEditViewModel to the layout and puts a custom action
 * bar on top with close and save actions. When the view model emits on iconSubject, the crop flow
 * from BaseImageCropActivity starts, and the resulting path comes back through onImageCropped into
 * iconUrl. After the view model signals finishSubject, the activity returns profileEditCode as its
 * result and closes.
 */
package com.selmevo.daimokupro.ui.activity

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ActionbarTextBinding
import com.selmevo.daimokupro.databinding.ProfileBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.activity.base.BaseImageCropActivity
import com.selmevo.daimokupro.viewmodel.ProfileEditViewModel

class ProfileEditActivity : BaseImageCropActivity() {
    lateinit var viewModel: ProfileEditViewModel

    /**
     * Receives the cropped image path from the crop flow and stores it on the view model.
     */
    override fun onImageCropped(path: String) {
        viewModel.iconUrl = path
    }

    /**
     * Assigns the lateinit viewModel field, which onImageCropped and the save button both rely on.
     */
    private fun bindViewModel(binding: ProfileBinding): ProfileEditViewModel {
        viewModel = ProfileEditViewModel(this, binding)
        viewModel.iconSubject.subscribe({
            checkPermissionsThenCrop(true)
        }, {})
        viewModel.finishSubject.subscribe({
            // profileEditCode is passed as the result code, so the caller checks for it rather
            // than RESULT_OK.
            this.setResult(BaseActivity.profileEditCode)
            finish()
        }, {})
        return viewModel
    }

    override fun getScreenTitle() = getString(R.string.Setting_EditMyProfile)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<ProfileBinding>(this, R.layout.activity_profile_edit)
        binding.userProfile = bindViewModel(binding)

        //アクションバー
        @SuppressLint("InflateParams") val actionbarBinding = DataBindingUtil.bind<ActionbarTextBinding>(LayoutInflater.from(this).inflate(R.layout.actionbar_text, null))!!
        actionbarBinding.hint = getScreenTitle()
        actionbarBinding.closeButton.setOnClickListener {
            finish()
        }
        actionbarBinding.menuRight.text = getString(R.string.Save_min)
        actionbarBinding.menuRight.setOnClickListener {
            viewModel.saveProfile()
        }
        // The inflated custom bar replaces the action bar content. The !! assumes the theme
        // supplies an action bar.
        supportActionBar!!.customView = actionbarBinding.root
    }
}
