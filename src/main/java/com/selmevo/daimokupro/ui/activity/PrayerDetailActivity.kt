/*
 * Inflates the prayer detail layout through data binding without keeping the binding, and gives an
 * empty string as the screen title.
 */
package com.selmevo.daimokupro.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.ui.activity.base.BaseActivity

class PrayerDetailActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        DataBindingUtil.setContentView<ViewDataBinding>(this, R.layout.activity_prayer_detail)
    }

    override fun getScreenTitle(): String {
        return ""
    }

}
