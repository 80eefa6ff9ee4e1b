/*
 * Shows the statistics chart for one period and sends taps on it elsewhere. newInstance stores the
 * period code in the arguments, onCreate reads it back, and onCreateView builds
 * RecordStatsPresenter from that period and the binding. From then on the presenter's three
 * subjects drive the fragment: a chosen month is passed on through dateSubject, and a tapped day
 * or record opens an activity that receives the item as JSON. When one of those activities returns
 * with the result code that RecordEditFragment sets, the presenter reloads.
 */
package com.selmevo.daimokupro.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.PeriodBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.ui.activity.RecordDayActivity
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import com.selmevo.daimokupro.ui.fragment.base.BaseFragment
import com.selmevo.daimokupro.viewmodel.RecordStatsPresenter
import org.joda.time.DateTime
import rx.Observable
import rx.subjects.PublishSubject

class AnalyticsChartFragment : BaseFragment() {

    companion object Factory {
        fun newInstance(period: ChartPeriod): AnalyticsChartFragment {
            return AnalyticsChartFragment().apply {
                arguments = Bundle().apply {
                    // The period is kept as its Int code, and onCreate turns it back into a value
                    // with ChartPeriod.fromCode.
                    putInt(periodArgKey, period.code)
                }
            }
        }
        val periodArgKey: String
            get() = ARG_PERIOD

        private const val ARG_PERIOD = "arg_period"
    }

    /**
     * These codes travel in the arguments bundle and through binding.setPeriod. For example,
     * fromCode(2) gives CUSTOM and fromCode(7) gives MONTH.
     */
    enum class ChartPeriod(val code: Int) {
        MONTH(0),
        DAY(1),
        CUSTOM(2),
        ;

        companion object Lookup {
            // Falls back to MONTH for unknown codes
            fun fromCode(code: Int) : ChartPeriod {
                for(period in ChartPeriod.values()) {
                    if(period.code == code) {
                        return period
                    }
                }

                return MONTH
            }
        }
    }

    /**
     * Outside code sees this only as an Observable and can only subscribe to it. Within this
     * class, only the cast in onCreateView emits on it.
     */
    val dateSubject : Observable<DateTime> = PublishSubject.create()

    private var viewModel: RecordStatsPresenter? = null
    /**
     * This default holds only until onCreate reads the argument, and onCreateView relies on that
     * having happened first.
     */
    private var period: ChartPeriod = ChartPeriod.MONTH

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // If the key is missing it reads as 0, which maps to MONTH.
        period = ChartPeriod.Lookup.fromCode(arguments!!.getInt(ARG_PERIOD, 0))
    }

    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View? {

        val binding : PeriodBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_analytics_chart, container, false)

        binding.setPeriod(period.code)
        // viewModel stays null until this line runs, and reload checks for that.
        viewModel = RecordStatsPresenter(period, activity!!, binding)

        // Each of the three subscriptions ignores errors through its empty error handler.
        viewModel!!.monthSubject.subscribe({
            (dateSubject as PublishSubject<DateTime>).onNext(it)
        }, { })

        viewModel!!.daySubject.subscribe({
            val intent = Intent(context, RecordDetailActivity::class.java)
            // The record is a detached copy, so it serializes outside the Realm.
            intent.putExtra(RecordDetailActivity.EXTRA_RECORD, it.toJson())
            startActivityForResult(intent, BaseActivity.requestCode)
        }, { })

        viewModel!!.recordSubject.subscribe({
            val intent = Intent(context, RecordDayActivity::class.java)
            intent.putExtra(RecordDayActivity.extraKey, it.toJson())
            startActivityForResult(intent, BaseActivity.requestCode)
        }, { })

        return binding.root
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // A reload happens only when an activity started here with BaseActivity.requestCode
        // finishes with that same value as its result code, which RecordEditFragment sets before
        // closing.
        if(requestCode == BaseActivity.requestCode && resultCode == BaseActivity.requestCode) {
            viewModel!!.reload()
        }
    }

    /**
     * This may be called before onCreateView, for example by PagerTabFragment on a page whose view
     * is not built yet. In that case it returns without doing anything.
     */
    fun reload() {
        if(viewModel == null) {
            return
        }

        viewModel!!.reload()
    }

    /**
     * Unlike reload, this needs onCreateView to have run already.
     */
    fun selectDate(dateTime: DateTime) {
        viewModel!!.onDateChanged(dateTime)
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
