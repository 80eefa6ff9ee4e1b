/*
 * Shows one switch row per entry from getItems and saves each toggle straight to preferences.
 * populateItems empties the settings container, then for each item inflates a switch layout, binds
 * its title and starting state, and attaches a listener. The row's position picks the preference:
 * index 0 maps to firstSetting, and every other index maps to secondSetting.
 */
package com.selmevo.daimokupro.ui.activity

import android.widget.CompoundButton
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.ViewIds
import com.selmevo.daimokupro.databinding.SwitchSettingBinding
import com.selmevo.daimokupro.ui.activity.base.ItemType
import com.selmevo.daimokupro.ui.activity.base.SettingItem
import com.selmevo.daimokupro.ui.activity.base.SettingListActivity

class ApplicationSettingActivity : SettingListActivity() {
    override fun getScreenTitle(): String {
        return getString(R.string.Setting_AppSetting)
    }

    override fun populateItems() {
        // Clearing first means calling this again rebuilds the rows instead of adding a second
        // set.
        findViewById<LinearLayout>(ViewIds.settingsContainer).removeAllViews()

        // getItems builds a new array, with fresh string lookups, on every call, so it runs once
        // here for the range and again for each row.
        for (index in getItems().indices) {
            val item = getItems()[index]
            // Passing false to attach means the row is added only at the end of the loop, after
            // its binding is set up.
            val view = layoutInflater.inflate(R.layout.item_switch, findViewById<LinearLayout>(ViewIds.settingsContainer), false)
            // The !! throws if the inflated layout has no data binding.
            val binding = DataBindingUtil.bind<SwitchSettingBinding>(view)!!
            binding.title = item.text
            // A third item would share secondSetting with the second row.
            binding.checked = if (index == 0) pref.firstSetting else pref.secondSetting
            binding.onCheckedChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
                if (index == 0) {
                    pref.firstSetting = isChecked
                } else {
                    pref.secondSetting = isChecked;
                }
            }

            findViewById<LinearLayout>(ViewIds.settingsContainer).addView(view)
        }
    }

    /**
     * The order matters because populateItems maps position 0 to firstSetting and position 1 to
     * secondSetting.
     */
    override fun getItems(): Array<SettingItem> {
        return arrayOf(
                SettingItem(ItemType.Default, getString(R.string.Setting_AppSetting01)),
                SettingItem(ItemType.Default, getString(R.string.Setting_AppSetting02))
        )
    }
}
