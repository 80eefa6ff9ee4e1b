/*
 * Supplies the four tabs of a user's profile pager, each a fragment created for the given user's
 * id: a chant list, a group list, a public timeline and a friend search. Titles come from the
 * caller and also set the page count, so the list should have four entries in the same order as
 * the fragments.
 */
package com.selmevo.daimokupro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.ui.fragment.ChantListFragment
import com.selmevo.daimokupro.ui.fragment.FriendSearchFragment
import com.selmevo.daimokupro.ui.fragment.GroupListFragment
import com.selmevo.daimokupro.ui.fragment.TimelineFragment

class UserTabsPagerAdapter(fm: FragmentManager,
                           private val user: User,
                           private val titles: List<String>)
    : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
    /**
     * All four fragments are created when the adapter is built, not when a page is first shown,
     * and getItem returns those same instances.
     */
    private var fragments: List<Fragment> = listOf(
            ChantListFragment.factory.newInstance(ChantListFragment.ListType.User.code, user.id),
            GroupListFragment.factory.newInstance(GroupListFragment.GroupListType.Other.value, user.id),
            TimelineFragment.factory.newInstance(TimelineFragment.TimelineType.Public.value, user.id),
            FriendSearchFragment.factory.newInstance(FriendSearchFragment.SearchType.Friend.value, user.id))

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
