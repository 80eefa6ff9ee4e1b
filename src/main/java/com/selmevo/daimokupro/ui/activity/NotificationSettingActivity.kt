/*
 * Shows the notification settings layout with a native ad container, then schedules the ad to load
 * about one second after onCreate and builds a NotificationSettingsAdapter over the same binding.
 */
package com.selmevo.daimokupro.ui.activity

import android.os.Bundle
import android.os.Handler
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.NativeAdBinding4
import com.selmevo.daimokupro.monetization.NativeAdPresenter
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.viewmodel.NotificationSettingsAdapter

class NotificationSettingActivity : BaseActivity() {

    override fun getScreenTitle(): String = getString(R.string.Setting_NotificationSetting)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = DataBindingUtil.setContentView<NativeAdBinding4>(
            this,
            R.layout.activity_notification_setting
        )

        val baseContext = service

        val nativePresenter = NativeAdPresenter(baseContext, this, binding.nativeAdContainer, getString(R.string.audience_setting))

        // Handler() binds to the main looper here, so loadAd runs on the UI thread after the 1000
        // ms delay.
        Handler().postDelayed(
                AdLoadRunnable(nativePresenter),
                1000
        )
        NotificationSettingsAdapter(this, binding)
    }
}
