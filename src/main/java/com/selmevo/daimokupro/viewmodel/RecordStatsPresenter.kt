/*
 * Drives one analytics screen in one of three modes, picked once from the period given to the
 * constructor. MONTH shows twelve monthly bars and rows for a year, DAY shows one calendar month
 * with a row per day, and CUSTOM shows totals between two picked dates. Cached chant records are
 * converted into allRecords, and yearRecords caches the entries for the year of date. Every path
 * that changes date refilters yearRecords before redrawing. Row clicks are published to listeners
 * through three subjects, and the custom bounds are persisted in service.pref.
 */
package com.selmevo.daimokupro.viewmodel

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ChantRecordBinding
import com.selmevo.daimokupro.databinding.PeriodBinding
import com.selmevo.daimokupro.databinding.StringsBinding
import com.selmevo.daimokupro.json.ChantCountFormatter
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.json.toDate
import com.selmevo.daimokupro.model.resource.BarChartCreator
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.resource.realm.TotalChantRecord
import com.selmevo.daimokupro.model.notNow
import com.selmevo.daimokupro.model.now
import com.selmevo.daimokupro.ui.base.BaseViewModel
import com.selmevo.daimokupro.ui.fragment.AnalyticsChartFragment
import com.selmevo.daimokupro.ui.fragment.DatePickerFragment
import com.github.mikephil.charting.data.BarData
import com.jakewharton.rxbinding.view.RxView
import org.joda.time.DateTime
import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject
import java.util.Locale
import java.util.TreeSet
import java.util.concurrent.TimeUnit

/**
 * The period value chooses both the one-time setup in init and which redraw setRecords runs. The
 * binding must hold the views used by that mode (bar chart, calendar or date labels).
 */
class RecordStatsPresenter(private val period: AnalyticsChartFragment.ChartPeriod, private val activity: FragmentActivity, private val binding: PeriodBinding) : BaseViewModel() {

    // PRIVATE FIELDS ////

    private var records: List<ChantRecord>? = null

    /**
     * These are the custom-period bounds in epoch millis. initPickers restores them from
     * service.pref, and for other periods they stay 0.
     */
    private var startMillis: Long = 0
    private var endMillis: Long = 0
    /**
     * This is the focused date. Its year selects yearRecords, its month selects the DAY view's
     * records, and a click on a MONTH row replaces its month.
     */
    private var date = DateTime.now()

    private var allRecords: List<TotalChantRecord> = emptyList()
    /**
     * The subset of `allRecords` whose year equals `date.year`. It must be refiltered whenever that
     * value changes, because the year and month views read only this list.
     */
    private var yearRecords: List<TotalChantRecord> = emptyList()

    // SUBJECTS ///////

    val monthSubject: Observable<DateTime> = PublishSubject.create<DateTime>()
    /**
     * Fires when a clicked day holds exactly one record. recordSubject fires instead with the
     * first record when the day holds several. Both subjects are exposed as Observable and cast
     * back to PublishSubject to emit.
     */
    val daySubject: Observable<ChantRecord> = PublishSubject.create<ChantRecord>()
    val recordSubject: Observable<ChantRecord> = PublishSubject.create<ChantRecord>()

    // CONSTRUCTOR ///////

    init {
        // Setup runs before the first setRecords, so the chart creator, the listeners and the
        // custom bounds already exist when the first redraw reads them.
        when (period) {
            AnalyticsChartFragment.ChartPeriod.MONTH -> setupYearly()
            AnalyticsChartFragment.ChartPeriod.DAY -> setupCalendar()
            AnalyticsChartFragment.ChartPeriod.CUSTOM -> initPickers()
            else -> {
            }
        }

        setRecords(ChantRecord.cachedResource())
    }

    // PUBLIC ////////

    fun reload() {
        setRecords(ChantRecord.cachedResource())
    }

    fun setRecords(records: List<ChantRecord>?) {
        this.records = records

        // A null list keeps the previous allRecords and yearRecords, but the view below is still
        // redrawn from them.
        if (records != null) {
            allRecords = ChantRecord.convert(records)
            yearRecords = allRecords.filter { it.year == date.year }
        }

        when (period) {
            AnalyticsChartFragment.ChartPeriod.MONTH -> updateYearBars()
            AnalyticsChartFragment.ChartPeriod.DAY -> updateMonthly()
            AnalyticsChartFragment.ChartPeriod.CUSTOM -> updateSummary()
            else -> {
            }
        }
    }

    /**
     * Always redraws the monthly calendar view, whatever this presenter's period is.
     */
    fun onDateChanged(date: DateTime) {
        this.date = date
        yearRecords = allRecords.filter { it.year == date.year }
        updateMonthly()
    }

    // YEAR ////////////

    private fun setupYearly() {
        BarChartCreator(binding.barChart)
        binding.prevButton.setOnClickListener { shiftPeriod(false) }
        binding.nextButton.setOnClickListener { shiftPeriod(true) }
    }

    /**
     * Both bounds are exclusive, so a record stamped exactly at startMillis or endMillis is left
     * out. After pickDate forces end to equal start, no record can match.
     */
    private fun updateSummary() {
        val records = allRecords.filter {
            val time = it.chantRecord!!.date
            time > startMillis && time < endMillis
        }

        var chantTime: Long = 0
        var chantCount = 0
        for (it in records) {
            chantTime += it.chantRecord!!.chantTime.toLong()
            chantCount += it.chantRecord!!.chantCount
        }

        // chantTime is split as seconds. For example, 5430 gives hour 1 and min (5430 - 3600) / 60
        // = 30, and the leftover seconds are dropped.
        val hour = (chantTime / 60 / 60).toInt()
        val min = ((chantTime - hour * 60 * 60) / 60).toInt()

        val time: String
        if (Locale.getDefault().language == "ja") {
            time = "${hour}時間 ${min}分"

            binding.periodText.text = java.lang.String.format("%sから%sまでの題目 合計", DateUtils2.formatMonthDay(startMillis), DateUtils2.formatMonthDay(endMillis))
            // Japanese shows the count in units of ten thousand and English in thousands, each
            // with one decimal. For example, 12345 becomes "1.2 万遍" or "12.3 k Daimoku".
            binding.periodCount.text = java.lang.String.format("%.01f", chantCount / 10000.0) + " 万遍"
        } else {
            time = "${hour}h ${min}min"
            binding.periodText.text = java.lang.String.format("Total from %s to %s", DateUtils2.formatMonthDay(startMillis), DateUtils2.formatMonthDay(endMillis))
            binding.periodCount.text = java.lang.String.format("%.01f", chantCount / 1000.0) + " k Daimoku"
        }

        binding.periodTime.text = time
    }

    /**
     * MONTH BY CALENDAR
     */

    private fun updateMonthly() {
        // Clears the previous month's connected days, which are re-added at the end of this
        // method, so that highlights do not pile up across redraws.
        val manager = binding.calendarView.connectedDaysManager
        if (manager.isAnyConnectedDays()) {
            manager.connectedDaysList.clear()
        }

        binding.calendarView.update()
        binding.performanceContainer.removeAllViews()
        binding.recordContainer.removeAllViews()


        if (Locale.getDefault().language == "ja") {
            binding.totalTitle.text = String.format("%02d年%02d月 合計", date.year, date.monthOfYear)
        } else {
            binding.totalTitle.text = DateUtils2.monthName(date.monthOfYear) + date.year
        }
        binding.performanceContainer.removeAllViews()
        binding.recordContainer.removeAllViews()

        // Sorting by day places all records of a day next to each other, which the grouping loop
        // below relies on.
        val list = yearRecords.filter { it.month == date.monthOfYear }.sortedWith(DayOrderComparator())

        var chantTime: Long = 0
        var chantCount = 0
        for (it in list) {
            chantTime += it.chantRecord!!.chantTime.toLong()
            chantCount += it.chantRecord!!.chantCount
        }

        val hour = (chantTime / 60 / 60).toInt()
        val min = ((chantTime - hour * 60 * 60) / 60).toInt()

        val time: String
        if (Locale.getDefault().language == "ja") {
            time = "${hour}時間 ${min}分"
            binding.recordItem.setDetail(java.lang.String.format(date.year.toString() + "年%02d月 合計", date.monthOfYear))
            binding.recordItem.setLabel(java.lang.String.format("%.01f", chantCount / 10000.0) + " 万遍")
        } else {
            time = "${hour}h ${min}min"
            binding.recordItem.setDetail(DateUtils2.monthName(date.monthOfYear) + date.year)
            binding.recordItem.setLabel(java.lang.String.format("%.01f", chantCount / 1000.0) + " k Daimoku")
        }
        binding.recordItem.setSummary(time)

        val days = TreeSet<Long>()
        var hasToday = false
        // One row is built per distinct day, at the first record seen with that day. Later records
        // of the same day are skipped because dayIndex already matches them.
        var dayIndex = 0
        for (q in list) {
            if (dayIndex != q.day) {
                dayIndex = q.day

                // Gathers every record of the day, so the row shows that day's summed time and
                // count, not just q's.
                val l = list.filter { it.day == dayIndex }

                var lChantTime: Long = 0
                var lChantCount = 0
                for (l1 in l) {
                    lChantTime += l1.chantRecord!!.chantTime.toLong()
                    lChantCount += l1.chantRecord!!.chantCount
                }

                val view = LayoutInflater.from(activity).inflate(R.layout.item_performance, binding.performanceContainer, false)
                val itemBinding = DataBindingUtil.bind<ChantRecordBinding>(view)!!
                itemBinding.setRecord(q)
                itemBinding.setSubtitle(DateUtils2.formatDuration(lChantTime, activity))
                itemBinding.setTitle(activity.getString(R.string.times, lChantCount))
                // throttleFirst drops repeated clicks that arrive within one second of the first.
                RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe({
                    if (l.size > 1) {
                        (recordSubject as PublishSubject<ChantRecord>).onNext(l.first().chantRecord)
                    } else {
                        (daySubject as PublishSubject<ChantRecord>).onNext(q.chantRecord)
                    }
                }, RecordClickErrorSink)

                val time1 = q.chantRecord!!.date
                // Only the first record of each day is checked. hasToday then picks the calendar's
                // current-day icon.
                hasToday = hasToday or DateUtils.isToday(time1)
                // The TreeSet collects one timestamp per listed day, and these become the
                // calendar's connected days below.
                days.add(time1)
                binding.performanceContainer.addView(view)
            }
        }

        setCalendarIcon(hasToday)

        val colorRes = ContextCompat.getColor(activity, R.color.black87)
        val scheme = com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays(days, colorRes, colorRes, colorRes)
        binding.calendarView.addConnectedDays(scheme)
    }

    /**
     * Year bar task
     */

    private fun updateYearBars() {
        // Builds one bar entry and one row for each month from 1 to 12, so months without records
        // still show zero.
        binding.recordContainer.removeAllViews()
        val entries = ArrayList<Double>()
        for (i in 1..12) {
            val l = yearRecords.filter { it.month == i }
            var lCount = 0
            var lTime: Long = 0
            for (l1 in l) {
                lTime += l1.chantRecord!!.chantTime.toLong()
                lCount += l1.chantRecord!!.chantCount
            }

            // The bar value is in hours, so 9000 seconds gives 2.5.
            entries.add(lTime / 60.0 / 60.0)

            val view = LayoutInflater.from(activity).inflate(R.layout.item_record, binding.recordContainer, false)
            val titleBinding = DataBindingUtil.bind<StringsBinding>(view)!!
            val hour = (lTime / 60 / 60).toInt()
            val min = ((lTime - hour * 60 * 60) / 60).toInt()
            val time: String
            if (Locale.getDefault().language == "ja") {
                time = "${hour}時間 ${min}分"
                titleBinding.setDetail(java.lang.String.format(date.year.toString() + "年%02d月 合計", i))
                titleBinding.setLabel(java.lang.String.format("%.01f", lCount / 10000.0) + " 万遍")
            } else {
                time = "${hour}h ${min}min"
                titleBinding.setDetail(DateUtils2.monthName(i) + date.year)
                titleBinding.setLabel(java.lang.String.format("%.01f", lCount / 1000.0) + " k Daimoku")
            }
            titleBinding.setSummary(time)

            // A click keeps the year and day of date and sets only its month. It then publishes
            // the updated date.
            RxView.clicks(view).throttleFirst(1, TimeUnit.SECONDS).subscribe({
                date = date.withMonthOfYear(i)
                (monthSubject as PublishSubject<DateTime>).onNext(date)
            }, MonthClickErrorSink)

            binding.recordContainer.addView(view)
        }

        binding.barChart.removeAllViews()
        // Removes the chart's child views before handing it the new monthly data.
        binding.barChart.setData(BarData(BarChartCreator.getBarData(binding.barChart, entries)))

        binding.totalTitle.text = buildTotalTitle()
    }

    /**
     * Orders by day only. sortedWith is stable, so records within one day keep their incoming
     * order.
     */
    private class DayOrderComparator : Comparator<TotalChantRecord> {
        override fun compare(o1: TotalChantRecord, o2: TotalChantRecord): Int {
            return o1.day.compareTo(o2.day)
        }
    }

    /**
     * These three sinks swallow errors from the click and date-pick streams, which keeps subscribe
     * from lacking an error handler.
     */
    private object RecordClickErrorSink : Action1<Throwable> {
        override fun call(e: Throwable) {
        }
    }

    private object MonthClickErrorSink : Action1<Throwable> {
        override fun call(e: Throwable) {
        }
    }

    private object DatePickErrorSink : Action1<Throwable> {
        override fun call(e: Throwable) {
        }
    }

    /**
     * Opens the picker seeded with the current bound. The picked text is shown as is, parsed with
     * toDate into the bound and saved to service.pref, and then the summary is recomputed.
     */
    private fun pickDate(isStart: Boolean, textView: TextView) {
        val time = if (isStart) startMillis else endMillis
        val fragment = DatePickerFragment.create(false, time)
        fragment.dateSubject.subscribe({ s ->
            textView.text = s

            if (isStart) {
                startMillis = toDate(s)!!.time
                service.pref.startMillis = startMillis

            } else {
                endMillis = toDate(s)!!.time
                service.pref.endMillis = endMillis
            }

            // If the start falls after the end, the end is set equal to the start in the label,
            // the field and the pref. This happens whichever side was just picked.
            if (startMillis > endMillis) {
                binding.endDay.text = binding.startDay.text
                endMillis = startMillis
                service.pref.endMillis = endMillis
            }

            updateSummary()
        }, DatePickErrorSink)

        // The subscription above is registered before the dialog is shown.
        fragment.show(activity.supportFragmentManager, "")
    }

    private fun buildTotalTitle(): String {
        // The "%02d" pad only affects years below 10, so a four-digit year prints unchanged before
        // the TotalHour text.
        var name = String.format("%02d ", date.year)
        name += activity.getString(R.string.TotalHour)
        return name
    }

    private fun setCalendarIcon(selected: Boolean) {
        // Shows the connected icon on the current day only when the displayed month has a record
        // for today.
        val icon = if (selected) R.drawable.cal_connect_blue else R.drawable.cal_none
        binding.calendarView.setCurrentDayIconRes(icon)
    }

    private fun shiftPeriod(next: Boolean) {
        // Moves one year and keeps the month and day, then refilters yearRecords before redrawing
        // the bars.
        date = if (next) date.plusYears(1) else date.minusYears(1)
        yearRecords = allRecords.filter { it.year == date.year }

        updateYearBars()
    }

    /**
     * CUSTOM PERIOD
     */

    private fun initPickers() {
        binding.startDay.setOnClickListener { pickDate(true, binding.startDay) }
        binding.endDay.setOnClickListener { pickDate(false, binding.endDay) }
        // A stored value of 0 means no saved bound, so the bound falls back to today's date,
        // parsed from the now string. The labels use notNow for saved values and now otherwise.
        startMillis = if (service.pref.startMillis != 0L) service.pref.startMillis else toDate(now.toString())!!.time
        endMillis = if (service.pref.endMillis != 0L) service.pref.endMillis else toDate(now.toString())!!.time
        binding.startDay.text = if (service.pref.startMillis != 0L) notNow(service.pref.startMillis) else now
        binding.endDay.text = if (service.pref.endMillis != 0L) notNow(service.pref.endMillis) else now

        // A native ad is loaded only in CUSTOM mode.
        showNativeAd(activity, binding.nativeAdContainer, activity.getString(R.string.audience_record_custom))
    }

    // MONTH ///////////

    private fun setupCalendar() {
        binding.calendarView.setOnMonthChangeListener { monthView ->
            val prevYear = date.year
            // date becomes the first day of the newly shown month. yearRecords is refiltered only
            // when the year actually changes, because otherwise the cached list is still valid.
            date = DateTime(monthView.firstDay.calendar.time)

            if (prevYear != date.year) {
                yearRecords = allRecords.filter { it.year == date.year }
            }

            updateMonthly()
        }

        // style calendar
        binding.calendarView.setMonthHorizontalLinesVisible(true)
        binding.calendarView.setMonthTitleBottomDivVisible(false)
    }
}
