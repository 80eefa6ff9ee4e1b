/*
 * Supplies two tab pages of groups: the Mine list first and the Public list second. Each is a
 * GroupListFragment built once and returned by position.
 */
package com.selmevo.daimokupro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.ui.fragment.GroupListFragment

/**
 * With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible page is resumed, and the other page
 * stays started.
 */
class MinePublicPagerAdapter(fm: FragmentManager, private val titles: List<String>):
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    private var fragments: List<Fragment> = mutableListOf(
        GroupListFragment.factory.newInstance(GroupListFragment.GroupListType.Mine.value),
        GroupListFragment.factory.newInstance(GroupListFragment.GroupListType.Public.value)
    )

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
