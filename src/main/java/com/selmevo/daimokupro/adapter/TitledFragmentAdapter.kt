/*
 * Pages between two RecordEditFragment instances, created with 0 and 1 and labelled by the
 * supplied titles; only the visible page is resumed.
 */
package com.selmevo.daimokupro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.ui.fragment.RecordEditFragment

class TitledFragmentAdapter(fm: FragmentManager, private val titles: List<String>) :
    FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    private var fragments = listOf<Fragment>(
        RecordEditFragment.Factory.newInstance(0),
        RecordEditFragment.Factory.newInstance(1)
    )

    /**
     * The page count follows titles, so titles must hold at most two entries, or getItem indexes
     * past fragments.
     */
    override fun getCount(): Int = titles.count()

    override fun getItem(position: Int) = fragments[position]

    override fun getPageTitle(position: Int) = titles[position]
}
