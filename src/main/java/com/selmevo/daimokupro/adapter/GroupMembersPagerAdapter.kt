/*
 * Supplies two tab pages listing a group's users: the Friend list first, then the All list. Each
 * is a UserListFragment built once for the group and returned by position.
 */
package com.selmevo.daimokupro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.ui.fragment.UserListFragment

class GroupMembersPagerAdapter(fm: FragmentManager, private val group: DomeiShodaiGroup, private val titles: List<String>):
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT){

    private var fragments: List<Fragment> = mutableListOf(
        UserListFragment.factory.newInstance(UserListFragment.UserListType.Friend.value, group),
        UserListFragment.factory.newInstance(UserListFragment.UserListType.All.value, group)
    )

    /**
     * The page count comes from titles, which must not have more entries than the two fragments.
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
