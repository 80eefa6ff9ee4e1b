/*
 * Prayer settings screen. GoalSettingPresenter drives the form in the container binding. A custom
 * action bar provides a close button and a Save button that calls saveSettings. The screen closes
 * only when the presenter's saveSignal emits.
 */
package com.selmevo.daimokupro.ui.activity

import android.os.Bundle
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.BaseContainerBinding
import com.selmevo.daimokupro.databinding.ActionbarTextBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.viewmodel.GoalSettingPresenter
import rx.functions.Action1

class GoalSettingActivity : BaseActivity() {
    override fun getScreenTitle(): String {
        return getString(R.string.Prayer_PrayerSetting)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val activityGoalSettingBinding: BaseContainerBinding = DataBindingUtil.setContentView(this, R.layout.activity_goal_setting)

        val goalSettingPresenter = GoalSettingPresenter(this, activityGoalSettingBinding)
        // Finishing is tied to saveSignal rather than to the button press, so the screen stays
        // open until the presenter reports a save. The empty error handler means an error on the
        // signal does not close it.
        goalSettingPresenter.saveSignal.subscribe(Action1<Void> { finish() }, Action1<Throwable> { })

        val actionBar = this.supportActionBar
        val actionBarTitleBinding = DataBindingUtil.bind<ActionbarTextBinding>(LayoutInflater.from(this).inflate(R.layout.actionbar_text, null))!!
        actionBarTitleBinding.hint = getScreenTitle()

        actionBarTitleBinding.closeButton.setOnClickListener { finish() }
        actionBarTitleBinding.menuRight.text = getString(R.string.Save_min)
        actionBarTitleBinding.menuRight.setOnClickListener { goalSettingPresenter.saveSettings() }
        // The non-null assertion requires a support action bar; the custom view replaces the
        // default title area with the close and Save controls.
        actionBar!!.setCustomView(actionBarTitleBinding.root)
    }
}
