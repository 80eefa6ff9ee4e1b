/*
 * Hosts a three-tab pager of goal lists and reports the selected page to subscribers of
 * getPageSubject. onCreateView builds the binding, the GoalPagerAdapter and the tab strip. Page
 * changes push the position into pageSubject and close the keyboard, and onResume pushes the
 * current page again. selectTab asks the adapter to refresh the list at a position.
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
import com.selmevo.daimokupro.adapter.GoalPagerAdapter
import com.selmevo.daimokupro.databinding.TabPagerBinding
import com.selmevo.daimokupro.model.hideKeyboard
import com.selmevo.daimokupro.ui.fragment.base.BaseFragment
import rx.Observable
import rx.subjects.PublishSubject

class ChantTabsFragment : BaseFragment() {
    private lateinit var binding: TabPagerBinding

    private lateinit var adapter: GoalPagerAdapter

    /**
     * A PublishSubject replays nothing, so subscribers see only the positions emitted after they
     * subscribe; the emission in onResume gives them the current page.
     */
    private val pageSubject = PublishSubject.create<Int>()

    /** 選択ページの通知 */
    fun getPageSubject(): Observable<Int> = pageSubject

    //-----------------------
    //Private
    //-----------------------
    /** タイトルテキストを取得 */
    private fun getTabTitles(context: Context): List<String> {
        return arrayOf(
            context.getString(R.string.Mine),
            context.getString(R.string.Friends),
            context.getString(R.string.Public)
        ).asList()
    }

    //-----------------------
    //Lyfecycle
    //-----------------------
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.ui_pager_tab, container, false)

        // ViewPager設定
        val tabTitles = getTabTitles(context!!)
        adapter = GoalPagerAdapter(childFragmentManager, tabTitles)
        binding.viewpager.adapter = adapter

        // タブタッチでキーボードを閉じる
        binding.viewpager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageSelected(position: Int) {
                pageSubject.onNext(position)
                hideKeyboard(activity!!)
            }
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })

        // ViewPagerIndicator
        binding.tabStrip.setAllCaps(false) // 大文字設定
        binding.tabStrip.setViewPager(binding.viewpager)

        return binding.root
    }

    /**
     * Emits the current page on every resume even when it has not changed, so if tab 2 is showing,
     * subscribers receive 2 again.
     */
    override fun onResume() {
        super.onResume()

        // 現在のページを通知
        pageSubject.onNext(binding.viewpager.currentItem)
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * adapter is set in onCreateView, so calling this before the view exists throws
     * UninitializedPropertyAccessException.
     */
    fun selectTab(position: Int){
        adapter.refreshGoalList(position)
    }
}
