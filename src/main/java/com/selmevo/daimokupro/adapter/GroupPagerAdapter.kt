/*
 * Supplies two tab pages for a group: its timeline first, then its chant list. Both are created
 * once with the group type and keyed by s.
 */
package com.selmevo.daimokupro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.ui.fragment.ChantListFragment
import com.selmevo.daimokupro.ui.fragment.TimelineFragment

class GroupPagerAdapter(fm: FragmentManager, s: String?, private val titles: List<String>):
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    private var fragments: List<Fragment> = mutableListOf(
        TimelineFragment.newInstance(TimelineFragment.TimelineType.Group.value, s),
        ChantListFragment.factory.newInstance(ChantListFragment.ListType.Group.code, s)
    )

    /**
     * titles must have no more than two entries, since getItem indexes the fixed list.
     */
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
