/*
 * Holds two pages for one id, a public timeline and that id's chant list, and can make both pages
 * reload from the first page.
 */
package com.selmevo.daimokupro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.ui.fragment.ChantListFragment
import com.selmevo.daimokupro.ui.fragment.TimelineFragment

class TimelinePagerAdapter(fm: FragmentManager, id: String?, private val titles: List<String>)
    : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    fun refreshFragments(){
        for (fragment in fragments){
            // Each page type is checked separately because the two are distinct types with their
            // own fetch, and both restart from DaimokuApi.START_PAGE.
            if(fragment is TimelineFragment) fragment.fetch(DaimokuApi.START_PAGE)
            else if(fragment is ChantListFragment) fragment.fetch(DaimokuApi.START_PAGE)
        }
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }

    /**
     * Both fragments receive the same id, which may be null, and both are created once with the
     * adapter, so refreshFragments reaches the same instances that getItem hands to the pager.
     */
    private var fragments: List<Fragment> = listOf(
            TimelineFragment.newInstance(TimelineFragment.TimelineType.Public.value, id),
            ChantListFragment.newInstance(ChantListFragment.ListType.User.code, id)
    )

}
