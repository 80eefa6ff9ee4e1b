/*
 * Friends screen that works in one of two modes, chosen by the boolean submit extra. In the
 * default mode it shows a FriendSearchFragment for friends in a container and offers a right menu
 * button. Tapping that button starts a new FriendActivity in request mode, which shows a two-tab
 * pager of Requesting and Requested. isRequest drives the title, whether the right menu shows, and
 * which layout is built.
 */
package com.selmevo.daimokupro.ui.activity

import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.core.content.ContextCompat
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.FriendsPagerAdapter
import com.selmevo.daimokupro.databinding.TabPagerBinding
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.fragment.FriendSearchFragment

class FriendActivity: BaseActivity() {

    companion object Keys {
        fun getSubmitKey(): String {
            return SUBMIT_KEY
        }

        private var SUBMIT_KEY  = "extra_submit"

        private var SUBMIT_INDEX_KEY = "extra_submit_index"

        fun getSubmitIndexKey(): String {
            return SUBMIT_INDEX_KEY
        }
    }

    /**
     * This opens a second instance in request mode on top of the current one, so Back returns to
     * the search screen.
     */
    override fun onRightMenuClick() {
        val intent = Intent(this, FriendActivity::class.java)
        intent.putExtra(SUBMIT_KEY, true)
        startActivity(intent)
    }

    private var isRequest = false
    override fun getScreenTitle(): String {
        return if (isRequest)
            getString(R.string.FriendsRequest)
        else
            getString(R.string.Friends)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate, so getScreenTitle and showRightMenu already see the right
        // mode if they are called during it.
        isRequest = intent.getBooleanExtra(SUBMIT_KEY, false)
        super.onCreate(savedInstanceState)
        // The requests icon is set in both modes, but showRightMenu hides it in request mode.
        actionBarBinding.menuRight.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.ic_requests))

        if (isRequest) {
            val tabPagerBinding: TabPagerBinding = DataBindingUtil.setContentView(this, R.layout.ui_pager_tab)

            val fm = this.supportFragmentManager
            val tabTitles: List<String> = listOf(getString(R.string.Requesting), getString(R.string.Requested))
            tabPagerBinding.viewpager.adapter = FriendsPagerAdapter(fm, tabTitles)
            // The index extra picks the starting tab: 0, the default, is Requesting and 1 is
            // Requested.
            tabPagerBinding.viewpager.currentItem = intent.getIntExtra(SUBMIT_INDEX_KEY, 0)
            tabPagerBinding.tabStrip.isAllCaps = false
            tabPagerBinding.tabStrip.setViewPager(tabPagerBinding.viewpager)
        }
        else {
            setContentView(R.layout.activity_container)
            // The fragment is created for the Friend search type, and replace puts it in the
            // container of activity_container.
            supportFragmentManager.beginTransaction().replace(R.id.container, FriendSearchFragment.factory.newInstance(FriendSearchFragment.SearchType.Friend.value)).commit()
        }
    }

    override fun showRightMenu(): Boolean {
        return !isRequest
    }
}
