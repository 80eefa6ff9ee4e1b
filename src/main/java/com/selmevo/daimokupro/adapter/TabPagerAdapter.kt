/*
 * Pages through five tutorial screens, creating a new fragment on each getItem call; position i
 * shows TutorialFragment.newInstance(i + 1).
 */
package com.selmevo.daimokupro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.ui.fragment.TutorialFragment

class TabPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    override fun getItem(i: Int): Fragment {
        when (i) {
            0 -> return TutorialFragment.newInstance(1)
            1 -> return TutorialFragment.newInstance(2)
            2 -> return TutorialFragment.newInstance(3)
            3 -> return TutorialFragment.newInstance(4)
            4 -> return TutorialFragment.newInstance(5)
        }
        // Reached only for positions outside 0 to 4, which a count of 5 keeps the pager from
        // requesting.
        return Fragment()
    }

    override fun getCount(): Int {
        return 5
    }
}
