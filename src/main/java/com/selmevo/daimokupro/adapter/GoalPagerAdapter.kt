package com.selmevo.daimokupro.adapter

import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.ui.fragment.GoalListFragment

/**
 * Three goal-list pages of types 0, 1 and 2. titles sets the page count, so it must not exceed
 * three entries.
 */
class GoalPagerAdapter(fm: FragmentManager, private val titles: List<String>) :
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Built once, so getItem hands back the same instance for a position. instantiateItem puts a
     * page that the fragment manager restored in its place.
     */
    private var fragments: MutableList<Fragment> = mutableListOf(
        GoalListFragment.newInstance(0),
        GoalListFragment.newInstance(1),
        GoalListFragment.newInstance(2)
    )

    // Only the first page receives the view type
    fun refreshGoalList(type: Int) {
        (fragments[0] as GoalListFragment).setViewType(type)
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val fragment = super.instantiateItem(container, position) as Fragment
        fragments[position] = fragment
        return fragment
    }

    override fun getPageTitle(position: Int): CharSequence {
        return titles[position]
    }
}
