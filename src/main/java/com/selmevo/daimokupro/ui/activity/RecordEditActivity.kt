/*
 * Shows a two-tab pager for recording past Daimoku, with an individual tab and a bulk tab.
 * onCreate inflates the tab layout, gives the pager a TitledFragmentAdapter built from the tab
 * titles, and then links the tab strip to the pager.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.TitledFragmentAdapter
import com.selmevo.daimokupro.databinding.TabPagerBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity

class RecordEditActivity : BaseActivity() {

    override fun getScreenTitle(): String {
        return getString(R.string.Record_RecordPastDaimoku)
    }

    private fun getTabTitles(context: Context): List<String> {
        // The order of this list is the order of the tabs the adapter receives.
        return listOf(context.getString(R.string.Record_Individual),
                context.getString(R.string.Record_Bulk))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DataBindingUtil.setContentView<TabPagerBinding>(this, R.layout.ui_pager_tab)
        binding.viewpager.adapter = TitledFragmentAdapter(supportFragmentManager, getTabTitles(this))
        binding.tabStrip.setAllCaps(false)
        // The adapter is assigned before this call, so the strip already has pages to title when
        // it is linked.
        binding.tabStrip.setViewPager(binding.viewpager)


    }
}
