/*
 * Hosts a view pager with a Friends tab and a Public tab, whose pages come from
 * FriendPublicPagerAdapter, with a tab strip linked to the pager.
 */
package com.selmevo.daimokupro.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.TabPagerBinding
import com.selmevo.daimokupro.ui.fragment.base.BaseFragment
import com.selmevo.daimokupro.adapter.FriendPublicPagerAdapter

class ViewPagerTabFragment: BaseFragment() {

    private fun getTabTitles(context: Context): List<String> {
       // Titles are passed to the adapter in this order, Friends first and then Public, each read
       // from string resources for the current locale.
       return arrayOf(context.getString(R.string.Friends), context.getString(R.string.Public)).asList()
    }
    
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = DataBindingUtil.inflate<TabPagerBinding>(inflater,R.layout.ui_pager_tab,container,false)
        // childFragmentManager makes this fragment, not the activity, the owner of the page
        // fragments.
        binding.viewpager.setAdapter(FriendPublicPagerAdapter(childFragmentManager,getTabTitles(context!!)))
        // Keeps tab titles in the case written in the string resources.
        binding.tabStrip.setAllCaps(false)
        binding.tabStrip.setViewPager(binding.viewpager)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
