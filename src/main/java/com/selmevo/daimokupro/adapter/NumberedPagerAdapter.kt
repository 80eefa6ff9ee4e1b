/*
 * Pages through numbered liturgy items. Variant 0 gets five pages and any other variant gets
 * twelve, with each page a fragment built for that variant.
 */
package com.selmevo.daimokupro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.ui.fragment.LiturgyItemFragment

class NumberedPagerAdapter(fm: FragmentManager, private val variant: Int) : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        // This count must stay equal to the size of fragments below, because getItem indexes that
        // list directly.
        return if (variant == 0) 5 else 12
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    /**
     * Page numbers run from 1 while pager positions run from 0, so position 0 shows item 1, and
     * with variant 1 position 11 shows item 12. All fragments are created up front when the
     * adapter is built.
     */
    private var fragments: List<Fragment> = if (variant == 0) listOf(
                LiturgyItemFragment.newInstance(variant, 1),
                LiturgyItemFragment.newInstance(variant, 2),
                LiturgyItemFragment.newInstance(variant, 3),
                LiturgyItemFragment.newInstance(variant, 4),
                LiturgyItemFragment.newInstance(variant, 5)
            )
            else listOf(
                LiturgyItemFragment.newInstance(variant, 1),
                LiturgyItemFragment.newInstance(variant, 2),
                LiturgyItemFragment.newInstance(variant, 3),
                LiturgyItemFragment.newInstance(variant, 4),
                LiturgyItemFragment.newInstance(variant, 5),
                LiturgyItemFragment.newInstance(variant, 6),
                LiturgyItemFragment.newInstance(variant, 7),
                LiturgyItemFragment.newInstance(variant, 8),
                LiturgyItemFragment.newInstance(variant, 9),
                LiturgyItemFragment.newInstance(variant, 10),
                LiturgyItemFragment.newInstance(variant, 11),
                LiturgyItemFragment.newInstance(variant, 12)
            )

}
