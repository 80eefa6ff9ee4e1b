/*
 * Lists prayers in a pager with three tabs, Mine, Friends and Public. GoalPagerAdapter supplies
 * the pages through the support fragment manager.
 */
package com.selmevo.daimokupro.ui.activity

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.GoalPagerAdapter
import com.selmevo.daimokupro.databinding.TabPagerBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity

class GoalListActivity : BaseActivity() {
    override fun getScreenTitle(): String {
        return getString(R.string.Prayer_PrayersDetail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val pagerBinding: TabPagerBinding = DataBindingUtil.setContentView(this, R.layout.ui_pager_tab)

        pagerBinding.tabStrip.isAllCaps = false
        // The title order sets the tab order, so the adapter's page positions must follow Mine,
        // Friends, Public.
        pagerBinding.viewpager.adapter = GoalPagerAdapter(supportFragmentManager,
                listOf(getString(R.string.Mine), getString(R.string.Friends), getString(R.string.Public)))
        pagerBinding.tabStrip.setViewPager(pagerBinding.viewpager)
    }
}
