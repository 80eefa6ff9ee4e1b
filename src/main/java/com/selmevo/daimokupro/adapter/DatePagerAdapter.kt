/*
 * Supplies three chart fragments to a date pager, built once in init and reused for every getItem
 * call. Choosing a date in the month chart selects that date in the day chart, then emits on
 * refreshSubject. The page count comes from titles, so more than three titles would make getItem
 * index past the fragment list.
 */
package com.selmevo.daimokupro.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.selmevo.daimokupro.ui.fragment.AnalyticsChartFragment
import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject

/**
 * タブに関するパラメータ．
 * - タブの数
 * - タブのラベル
 * - タブ切り替え時に表示するフラグメントクラス
 */
class DatePagerAdapter(fm: FragmentManager, private val titles: List<String>) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Emits null after each date forwarded from the month chart; it is exposed as Observable and
     * cast back to PublishSubject to emit.
     */
    val refreshSubject: Observable<Void>
    private val customFragment: AnalyticsChartFragment
    private val dayFragment: AnalyticsChartFragment
    private val monthFragment: AnalyticsChartFragment
    private val fragments: List<Fragment>

    init {
        this.refreshSubject = PublishSubject.create()
        this.customFragment = AnalyticsChartFragment.Factory.newInstance(AnalyticsChartFragment.ChartPeriod.CUSTOM)
        this.dayFragment = AnalyticsChartFragment.Factory.newInstance(AnalyticsChartFragment.ChartPeriod.DAY)
        this.monthFragment = AnalyticsChartFragment.Factory.newInstance(AnalyticsChartFragment.ChartPeriod.MONTH)
        // The day chart is updated before the refresh event fires, so subscribers reacting to it
        // see the new date already selected.
        this.monthFragment.dateSubject.subscribe({ date ->
            val fragment = this@DatePagerAdapter.dayFragment
            fragment.selectDate(date)

            (this@DatePagerAdapter.refreshSubject as PublishSubject<Void>).onNext(null)
        }, ErrorSwallower.IGNORE_ERROR)
        // This order sets page positions: 0 is month, 1 is day and 2 is custom, and titles must
        // follow the same order.
        this.fragments = listOf(monthFragment, dayFragment, customFragment)
    }

    /**
     * Error action that discards the throwable, so the date subscription has an error handler.
     */
    private class ErrorSwallower<T> : Action1<Throwable> {
        override fun call(throwable: Throwable) {}

        companion object {
            val IGNORE_ERROR: ErrorSwallower<*> = ErrorSwallower<Any>()
        }
    }

    override fun getCount(): Int {
        return titles.size
    }

    override fun getItem(position: Int): Fragment {
        return fragments[position]
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return titles[position]
    }

}
