/*
 * Pages between a friend timeline at position 0 and a public timeline at position 1, both created
 * once in init. The count comes from titles, so more than two titles would make getItem index past
 * pages.
 */
package com.selmevo.daimokupro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.ui.fragment.TimelineFragment

/**
 * タブに関するパラメータ．
 * - タブの数
 * - タブのラベル
 * - タブ切り替え時に表示するフラグメントクラス
 */
class FriendPublicPagerAdapter(fm: FragmentManager, private val titles: List<String>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private val pages: List<Fragment>


    init {
        val fragment1: Fragment = TimelineFragment.newInstance(TimelineFragment.TimelineType.Friend.value)
        val fragment2: Fragment = TimelineFragment.newInstance(TimelineFragment.TimelineType.Public.value)
        // The order of this list must match the order of titles.
        this.pages = listOf(fragment1, fragment2)
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return pages[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
