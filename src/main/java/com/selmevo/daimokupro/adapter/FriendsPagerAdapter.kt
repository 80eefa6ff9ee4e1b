/*
 * Supplies a pager of two FriendRequestFragment pages, built with true and false, titled from the
 * caller's list. The page count comes from titles, so titles must have at most two entries or
 * getItem indexes past the fragment list.
 */
package com.selmevo.daimokupro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.ui.fragment.FriendRequestFragment

class FriendsPagerAdapter(fm: FragmentManager, private val titles: List<String>)
    : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var fragments: List<Fragment> = listOf(FriendRequestFragment.factory.newInstance(true),
            FriendRequestFragment.factory.newInstance(false))

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(i: Int): Fragment {
        return fragments[i]
    }

    override fun getPageTitle(i: Int): CharSequence {
        return titles[i]
    }
}
