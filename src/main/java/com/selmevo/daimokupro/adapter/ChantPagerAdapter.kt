/*
 * Supplies three tab pages for one chant: pray, comments and share. All three are built once up
 * front, so each position always returns the same fragment instance. The pray and comment pages
 * get the chant as JSON plus groupId, and the share page gets the item itself.
 */
package com.selmevo.daimokupro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.ui.fragment.ChantShareFragment
import com.selmevo.daimokupro.ui.fragment.CommentFragment
import com.selmevo.daimokupro.ui.fragment.PrayFragment

class ChantPagerAdapter(fm: FragmentManager, chantItem: ChantItem, private val groupId: String?, private val titles: List<String>):
    FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    private var fragments: List<Fragment> = mutableListOf(
        PrayFragment.newInstance(toJson(chantItem), groupId),
        CommentFragment.newInstance(toJson(chantItem), groupId),
        ChantShareFragment.newInstance(chantItem)
    )

    /**
     * titles must have at most three entries, since getItem indexes the fixed list.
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
