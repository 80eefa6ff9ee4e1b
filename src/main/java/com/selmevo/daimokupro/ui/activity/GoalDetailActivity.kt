/*
 * Shows the activity for one chant item in a tabbed pager. The item arrives as a JSON string extra
 * and is parsed into a ChantItem. Both steps are non-null asserted, so a missing or unreadable
 * extra throws. The optional group id extra picks the tab set and is also passed to
 * ChantPagerAdapter.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Context
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.ChantPagerAdapter
import com.selmevo.daimokupro.databinding.TabPagerBinding
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.ui.activity.base.BaseActivity

class GoalDetailActivity: BaseActivity() {
    companion object Keys {
        fun getChantItemKey(): String {
            return CHANT_ITEM_KEY
        }

        fun getGroupIdKey(): String {
            return GROUP_ID_KEY
        }

        fun getIndexKey():String {
            return INDEX_KEY
        }

        private var CHANT_ITEM_KEY  = "extra_chant_item"

        private var GROUP_ID_KEY = "extra_group_id"
        private var INDEX_KEY = "extra_index"
    }
    private var groupId: String? = null
    /**
     * Reads the groupId field, so it must run after onCreate assigns it. With a group id there are
     * two tabs (PRAYED, COMMENTED); without one a SHARED tab is added as the third.
     */
    private fun getTabTitles(context: Context): List<String> {
        return if(groupId != null) {
            listOf<String>(context.getString(R.string.PRAYED), context.getString(R.string.COMMENTED))
        }
        else{
            listOf<String>(context.getString(R.string.PRAYED), context.getString(R.string.COMMENTED), context.getString(R.string.SHARED))
        }
    }

    override fun getScreenTitle(): String {
        return getString(R.string.Prayer_PrayersDetail)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val chantItemString: String = intent.getStringExtra(CHANT_ITEM_KEY)!!
        val chantItem: ChantItem = toObject(chantItemString, ChantItem::class.java)!!

        this.groupId = intent.getStringExtra(GROUP_ID_KEY)
        val tabPagerBinding: TabPagerBinding = DataBindingUtil.setContentView(this, R.layout.ui_pager_tab)

        val fm = this.supportFragmentManager
        val tabs = getTabTitles(this)
        // The adapter gets the same groupId and tabs list, so its page count matches the tab
        // titles.
        tabPagerBinding.viewpager.adapter = ChantPagerAdapter(fm, chantItem, this.groupId, tabs)
        // The index extra picks the starting tab, and it defaults to 0. Valid values are 0..1 with
        // a group id and 0..2 without one.
        tabPagerBinding.viewpager.currentItem = intent.getIntExtra(INDEX_KEY, 0)
        tabPagerBinding.tabStrip.isAllCaps = false
        tabPagerBinding.tabStrip.setViewPager(tabPagerBinding.viewpager)
    }
}
