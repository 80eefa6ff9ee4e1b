/*
 * Hosts a pager with three tabs of chart pages and keeps the visible page up to date. onCreateView
 * builds the adapter from localized titles, adds the page-change listener and the tab strip, and
 * opens on the second tab. When a page is selected, and on every resume after the first, the page
 * the adapter returns for that position is cast to AnalyticsChartFragment and told to reload. When
 * the adapter's refreshSubject fires, the pager moves back to the second tab.
 */
package com.selmevo.daimokupro.ui.fragment

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.DatePagerAdapter
import com.selmevo.daimokupro.databinding.TabPagerBinding
import com.selmevo.daimokupro.ui.fragment.base.BaseFragment

class PagerTabFragment: BaseFragment() {

    lateinit var binding: TabPagerBinding

    lateinit var adapter: DatePagerAdapter

    // The first resume follows onCreateView, so no reload is needed then
    private var skipNextResume = true

    /**
     * The order of the titles sets the order of the tabs. Index 1 is the Daily title, which is the
     * tab the pager opens on and returns to.
     */
    private fun getTabTitles(context : Context) : List<String> {
        return arrayOf(
            context.getString(R.string.Monthly),
            context.getString(R.string.Daily),
            context.getString(R.string.AllPeriod),
        ).toList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate<TabPagerBinding>(inflater, R.layout.ui_pager_tab, container, false)

        val titles : List<String> = getTabTitles(context!!)
        adapter = DatePagerAdapter(childFragmentManager, titles)
        adapter.refreshSubject.subscribe({
            binding.viewpager.currentItem = 1
        }, { })

        binding.viewpager.adapter = adapter

        binding.viewpager.addOnPageChangeListener (object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                // The cast assumes every page the adapter returns is an AnalyticsChartFragment.
                // Its reload does nothing while that page has no presenter.
                val current = adapter.getItem(position) as AnalyticsChartFragment
                current.reload()
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })

        // The pager opens on index 1, the Daily tab. This is set after the adapter and listener
        // are attached and before the tab strip is bound.
        binding.viewpager.currentItem = 1

        binding.tabStrip.setAllCaps(false)
        binding.tabStrip.setViewPager(binding.viewpager)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // The first resume comes straight after the view and its pages are built. Later resumes,
        // such as returning from another activity, refresh the current page.
        if (skipNextResume) {
            skipNextResume = false
            return
        }

        val current = adapter.getItem(binding.viewpager.currentItem) as AnalyticsChartFragment
        current.reload()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
