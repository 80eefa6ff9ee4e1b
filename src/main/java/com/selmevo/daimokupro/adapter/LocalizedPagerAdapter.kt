/*
 * Builds a two-page pager of liturgy fragments with titles supplied by the caller. It uses the
 * pager variant of the page fragment when the device language is Japanese and the plain variant
 * otherwise.
 */
package com.selmevo.daimokupro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.ui.fragment.LiturgyFragment
import com.selmevo.daimokupro.ui.fragment.LiturgyPagerFragment
import java.util.Locale

class LocalizedPagerAdapter(fm: FragmentManager, private val titles: List<String>)
    : FragmentPagerAdapter(fm, FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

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
     * This list is filled once, when the adapter is constructed, so a later locale change does not
     * swap the pages. titles should hold at most two entries, because getItem indexes this
     * two-element list.
     */
    private var fragments: List<Fragment> = if (Locale.getDefault().language == "ja")
            listOf(
                LiturgyPagerFragment.newInstance(0),
                LiturgyPagerFragment.newInstance(1))
        else listOf(
                LiturgyFragment.newInstance(0),
                LiturgyFragment.newInstance(1))

}
