/*
 * Fills a calendar screen with one row per journal of the month being shown, and reports taps
 * through Rx subjects. The init block wires the image button to dayClickSubject and month changes
 * to a rebuild, styles the calendar, then builds the list once for today's month. showJournals
 * clears the container, then either shows the empty view or inflates rows with cycling colours and
 * throttled clicks. Finally it sets today's calendar icon by whether any journal falls on today.
 * showJournalDates separately marks days that have entries, and nothing in this class calls it.
 */
package com.selmevo.daimokupro.viewmodel

import android.text.format.DateUtils
import android.view.LayoutInflater
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.CalendarBaseBinding
import com.selmevo.daimokupro.databinding.JournalItemBinding
import com.selmevo.daimokupro.json.DateUtils2.formatMonthDay
import com.selmevo.daimokupro.model.resource.realm.Journal
import com.selmevo.daimokupro.ui.activity.JournalActivity
import com.selmevo.daimokupro.ui.base.BaseViewModel
import com.jakewharton.rxbinding.view.RxView
import java.util.Date
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.subjects.PublishSubject

class JournalCalendarPresenter(private val activity: JournalActivity,
                               private val binding: CalendarBaseBinding
                               ): BaseViewModel() {
    /**
     * Starts at now and becomes the first day of the shown month on each month change;
     * showJournals reads it.
     */
    private var selectedDate = Date()
    val dayClickSubject: Observable<Void> = PublishSubject.create<Void>()
    val journalClickSubject: Observable<Journal> = PublishSubject.create<Journal>()


    init {
        binding.imageButton.setOnClickListener { _ -> (dayClickSubject as PublishSubject<Void>).onNext(null) }
        binding.calendarView.setOnMonthChangeListener {
            selectedDate = it.firstDay.calendar.time
            showJournals()
        }
        binding.calendarView.monthHorizontalLinesVisible = true
        binding.calendarView.monthTitleBottomDivVisible = false
        binding.calendarView.background = ContextCompat.getDrawable(activity, R.drawable.bg_grad)
        showJournals()
    }

    private fun updateTodayIcon(todayHasData: Boolean) {
        val icon = if (todayHasData) R.drawable.cal_connect_red else R.drawable.cal_none
        binding.calendarView.setCurrentDayIconRes(icon)
    }

    fun showJournals() {

        val journals = Journal.getJournalsByMonth(selectedDate, 0)

        // Clearing first keeps repeated calls from stacking duplicate rows.
        binding.container.removeAllViews()

        if(journals.isEmpty()) {
            // An empty month also resets today's icon to cal_none.
            updateTodayIcon(false)
            binding.emptyView.visibility = View.VISIBLE
            return
        } else {
            binding.emptyView.visibility = View.GONE
        }


        var todayHasData = false
        // Cycles 0, 1, 2, 0, giving blue, yellow and pink in turn; five journals come out blue,
        // yellow, pink, blue, yellow.
        var color = 0
        for(i in 0 until journals.size) {
            val view = LayoutInflater.from(activity).inflate(R.layout.item_journal, binding.container, false)
            val viewBinding = DataBindingUtil.bind<JournalItemBinding>(view)!!

            val journal = journals[i]
            viewBinding.journal = journal

            // The first row hides its top connector and the last row its bottom one; a single
            // journal hides both.
            viewBinding.top.visibility = if(i == 0) View.INVISIBLE else View.VISIBLE
            viewBinding.bottom.visibility = if(i != journals.size - 1) View.VISIBLE else View.INVISIBLE

            // The date is in seconds and becomes milliseconds here, and the L keeps the product a
            // Long.
            viewBinding.titleText.text = formatMonthDay(journal.date * 1000L)


            when(color) {
                0 -> {
                    viewBinding.icon.setImageDrawable(activity.getDrawable(R.drawable.blue_circle))
                    viewBinding.titleText.setTextColor(ContextCompat.getColor(activity, R.color.colorAccent))
                    color = 1
                }
                1 -> {
                    viewBinding.icon.setImageDrawable(activity.getDrawable(R.drawable.yellow_circle))
                    viewBinding.titleText.setTextColor(ContextCompat.getColor(activity, R.color.yellow))
                    color = 2
                }
                else -> {
                    viewBinding.icon.setImageDrawable(activity.getDrawable(R.drawable.pink_circle))
                    viewBinding.titleText.setTextColor(ContextCompat.getColor(activity, R.color.red))
                    color = 0
                }
            }

            // throttleFirst lets the first tap in each one-second window through and drops the
            // rest of that second.
            RxView.clicks(view)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe({
                        // Subscribers get the journal, a detached copy.
                        (journalClickSubject as PublishSubject<Journal>).onNext(journal)
                    }, {
                        // errors are ignored
                    })

            // Uses the same seconds-to-milliseconds step, checked against the device's current
            // day.
            if(DateUtils.isToday(journal.date * 1000L)) {
                todayHasData = true
            }
            binding.container.addView(view)
        }

        // The icon is set once after the loop, so one matching journal anywhere in the list is
        // enough.
        updateTodayIcon(todayHasData)
    }

    fun showJournalDates() {
        // toSet drops duplicates when several journals share the same timestamp.
        val dates = Journal.cachedJournals().map {
            it.date * 1000
        }.toSet()
        // the calendar's background (bg_grad) is pale, so the days with an entry take the accent
        val color = ContextCompat.getColor(activity, R.color.colorAccent)
        // The same colour is passed for all three colour arguments.
        val decorator = com.applikeysolutions.cosmocalendar.settings.lists.connected_days.ConnectedDays(dates, color, color, color)
        binding.calendarView.addConnectedDays(decorator)
    }
}
