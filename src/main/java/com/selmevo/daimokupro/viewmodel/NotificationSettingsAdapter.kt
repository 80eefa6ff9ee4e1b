/*
 * Builds one switch row per entry of settingNames inside binding.container, each starting from the
 * on/off state stored in preferences. When the user flips a switch away from its stored value, the
 * full set of settings is posted to the server as JSON. On success the new value is stored; on
 * failure the switch is flipped back. The class extends BaseViewModel and does its work from init,
 * so simply constructing it populates the view.
 */
package com.selmevo.daimokupro.viewmodel

import android.content.Context
import android.view.LayoutInflater
import android.widget.CompoundButton
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.NativeAdBinding4
import com.selmevo.daimokupro.databinding.SwitchSettingBinding
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.ui.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1

class NotificationSettingsAdapter(private val context: Context, private val binding: NativeAdBinding4) : BaseViewModel() {

    /**
     * The 16 titles skip string 13. A title's position is its index into
     * getNotificationSettings(), so index 12 corresponds to server key setting_14.
     */
    private val settingNames = listOf(
            context.getString(R.string.Setting_NotificationSetting01),
            context.getString(R.string.Setting_NotificationSetting02),
            context.getString(R.string.Setting_NotificationSetting03),
            context.getString(R.string.Setting_NotificationSetting04),
            context.getString(R.string.Setting_NotificationSetting05),
            context.getString(R.string.Setting_NotificationSetting06),
            context.getString(R.string.Setting_NotificationSetting07),

            context.getString(R.string.Setting_NotificationSetting08),
            context.getString(R.string.Setting_NotificationSetting09),
            context.getString(R.string.Setting_NotificationSetting10),
            context.getString(R.string.Setting_NotificationSetting11),
            context.getString(R.string.Setting_NotificationSetting12),

            context.getString(R.string.Setting_NotificationSetting14),

            context.getString(R.string.Setting_NotificationSetting15),
            context.getString(R.string.Setting_NotificationSetting16),
            context.getString(R.string.Setting_NotificationSetting17)
    )

    /**
     * Runs after settingNames is initialised because property initialisers and init blocks run in
     * declaration order. Moving this block above the list would iterate a null list.
     */
    init {
        populateSettings()
    }

    private fun populateSettings() {
        for (i in settingNames.indices) {
            // Inflated without attaching to the container; addView below attaches it after it is
            // configured.
            val b = DataBindingUtil.bind<SwitchSettingBinding>(LayoutInflater.from(context).inflate(R.layout.item_switch, binding.container, false))!!
            b.setTitle(settingNames[i])
            // A callback that repeats the saved state sends no request (nor does the revert
            // after a refused change, which brings the switch back to it).
            var checked = service.pref.getNotificationSettings()[i]
            // Set before the listener is installed, so the initial state sends no request.
            b.setChecked(checked)
            b.setOnCheckedChangeListener({ button, isChecked ->
                if (service.pref.getNotificationSettings()[i] != isChecked) {
                    checked = isChecked
                    toggleSetting(i, button)
                }
            })
            binding.container.addView(b.getRoot())
        }
    }

    private fun toggleSetting(i: Int, q: CompoundButton) {
        // Turns the indicator on. Both the success and the error handler turn it off again.
        toggleLoading(context)
        // Key of the toggled setting; setting_13 is skipped
        var s = i + 1
        // Example values: i=5 gives setting_06, i=12 gives setting_14, and i=15 gives setting_17.
        if (i >= 12) s++
        val p = "setting_%02d".format(s)

        // Sends every stored value, with setting_13 always false. The final put replaces key p
        // with the switch's new state; for example, turning index 3 on sends setting_04 true while
        // the stored value is still false.
        val j = JSONObject()
                .put("setting_01", service.pref.getNotificationSettings()[0])
                .put("setting_02", service.pref.getNotificationSettings()[1])
                .put("setting_03", service.pref.getNotificationSettings()[2])
                .put("setting_04", service.pref.getNotificationSettings()[3])
                .put("setting_05", service.pref.getNotificationSettings()[4])
                .put("setting_06", service.pref.getNotificationSettings()[5])
                .put("setting_07", service.pref.getNotificationSettings()[6])

                .put("setting_08", service.pref.getNotificationSettings()[7])
                .put("setting_09", service.pref.getNotificationSettings()[8])
                .put("setting_10", service.pref.getNotificationSettings()[9])
                .put("setting_11", service.pref.getNotificationSettings()[10])
                .put("setting_12", service.pref.getNotificationSettings()[11])

                .put("setting_13", false)
                .put("setting_14", service.pref.getNotificationSettings()[12])

                .put("setting_15", service.pref.getNotificationSettings()[13])
                .put("setting_16", service.pref.getNotificationSettings()[14])
                .put("setting_17", service.pref.getNotificationSettings()[15])

                .put(p, q.isChecked())

        // Throws if me is null. The request runs on the io scheduler and the result is handled on
        // the main thread. Only success writes the new state to preferences; an error flips the
        // switch back so it again matches the stored value.
        service.api.updateNotification(me!!.id, RequestBody.create(MediaType.parse("application/json"), j.toString()))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(Action1<BaseResponse>{ t -> service.pref.setNotificationSetting(p, q.isChecked()); toggleLoading(context) }, Action1<Throwable>{ e -> q.setChecked(!q.isChecked()); toggleLoading(context)})
    }

}
