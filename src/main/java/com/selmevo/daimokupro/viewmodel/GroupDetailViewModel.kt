/*
 * Drives a group detail screen where the user joins or leaves a group through a confirmation
 * dialog. In chant mode it also shows a calendar: picking a month fetches a chant summary, and
 * picking a day fetches that day's chant records. Month summaries and day records are cached in
 * maps keyed by month and by day, so going back to a month or day renders from the cache instead
 * of sending another request. Network callbacks write into the shared group, currentMonth and
 * selectedDay state and render into the binding. A response is drawn only if its month or day
 * still matches the current selection, and a successful leave is announced through leaveSubject.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.CalendarFragmentBinding
import com.selmevo.daimokupro.databinding.PerformanceGroupItemBinding
import com.selmevo.daimokupro.json.ChantCountFormatter
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.GroupChantRecord
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.MonthlyChantRecord
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.activity.GroupDetailActivity
import com.selmevo.daimokupro.ui.base.BaseViewModel
import java.util.Date
import java.util.Locale
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject

/**
 * The calendar and record views are reached through binding, and activity supplies dialogs,
 * strings, chantMode and the finishing check.
 */
class GroupDetailViewModel(group: DomeiShodaiGroup, private val activity: GroupDetailActivity, private val binding: CalendarFragmentBinding) : BaseViewModel() {

    /**
     * Replaced wholesale by refreshGroupInfo and mutated by join and leave; a null userRole means
     * the user is not a member, which decides the dialog's text and action.
     */
    var group = group
    /**
     * Created as a PublishSubject but exposed as Observable; leaveGroup casts it back to emit a
     * null item, so only subscribers attached before the emission see the leave.
     */
    val leaveSubject: Observable<Void> = PublishSubject.create()
    /**
     * Assigned only in setupCalendar, so it stays null when chantMode is false.
     */
    private var selectionManager: com.applikeysolutions.cosmocalendar.selection.SingleSelectionManager? = null
    /**
     * Any instant inside the displayed month; the month-change listener sets it to that month's
     * first day.
     */
    private var currentMonth: DateTime = DateTime.now()
    private var selectedDay: DateTime = DateTime.now()

    val clickListener = View.OnClickListener { showJoinLeaveDialog() }
    /**
     * Keyed by year plus unpadded month number, e.g. March 2024 gives "20243" and November 2024
     * gives "202411".
     */
    private val monthlyRecords = mutableMapOf<String, MonthlyChantRecord>()
    /**
     * Keyed by the day formatted as yyyyMMdd, e.g. "20240305".
     */
    private val dailyRecords = mutableMapOf<String, List<GroupChantRecord>>()

    init {
        // Calendar wiring and both initial fetches happen only in chant mode; otherwise the caches
        // stay empty.
        if (activity.chantMode) {
            setupCalendar()
            loadMonthlyRecords()

            val day = selectedDay
            loadDailyRecords(day.toDate())
        }
    }

    private fun loadMonthlyRecords() {
        // The window is computed from currentMonth at request time, and the response is cached
        // under that month's key when it arrives.
        val requestedMonth = currentMonth
        // Start of the month's first day in epoch seconds, e.g. for March 2024 it is 2024-03-01
        // 00:00:00.000 local time divided by 1000.
        val gteDate = currentMonth.dayOfMonth().withMinimumValue().hourOfDay().withMinimumValue().minuteOfHour().withMinimumValue().secondOfMinute().withMinimumValue().millisOfSecond().withMinimumValue().millis / 1000
        // End of the month's last day; the .999 milliseconds are truncated by the integer
        // division, so the window ends at 23:59:59.
        val lteDate = currentMonth.dayOfMonth().withMaximumValue().hourOfDay().withMaximumValue().minuteOfHour().withMaximumValue().secondOfMinute().withMaximumValue().millisOfSecond().withMaximumValue().millis / 1000
        service.api.getGroupChantRecordSummary(group.id.toString(), gteDate, lteDate)
            .enqueue(object : Callback<MonthlyChantRecord> {
                override fun onFailure(call: Call<MonthlyChantRecord>, t: Throwable) {
                    errorAlert(activity, null, activity.getString(R.string.NetworkError))
                }

                override fun onResponse(call: Call<MonthlyChantRecord>, response: Response<MonthlyChantRecord>) {
                    if (response.errorBody() != null) {
                        errorAlert(activity, response.errorBody())
                    }
                    response.body()?.let {
                        val month = requestedMonth
                        val key = month.year.toString() + month.monthOfYear.toString()
                        monthlyRecords[key] = it
                        // The result is always cached, but it is drawn only if the user has not
                        // moved to another month while the request was running.
                        if (month.year == currentMonth.year && month.monthOfYear == currentMonth.monthOfYear) {
                            renderMonthlySummary(it)
                        }
                    }
                }
            })
    }

    fun leaveGroup() {
        // The request runs on the IO scheduler, and both callbacks run on the main thread because
        // they touch views and show dialogs.
        service.api.leaveDaimokuGroup(group.id.toString())
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Action1<BaseResponse?> {
                    override fun call(t: BaseResponse?) {
                        // Clearing the role makes the next dialog offer Join instead of Leave.
                        group!!.userRole = null
                        if (!activity!!.isFinishing) {
                            toast(activity, activity!!.getString(R.string.Group_LeftMessage))
                        }
                        (leaveSubject as PublishSubject<Void>).onNext(null)
                    }
                }, object : Action1<Throwable> {
                    override fun call(e: Throwable) {
                        // HTTP errors show the server's error body; any other throwable, such as a
                        // connection failure, shows the generic network message.
                        if (e is HttpException) {
                            val response = e.response()
                            errorAlert(activity, response?.errorBody())
                        } else {
                            errorAlert(activity, null, activity!!.getString(R.string.NetworkError))
                        }
                    }
                })
    }

    private fun joinGroup() {
        service.api.joinDaimokuGroup(group.id.toString())
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(object : Action1<BaseResponse?> {
                    override fun call(t: BaseResponse?) {
                        // Role 0 marks membership so the dialog switches to Leave; the join button
                        // is hidden and notifyChange refreshes bound views.
                        group!!.userRole = 0
                        binding.joinButton.button.visibility = View.GONE
                        if (!activity!!.isFinishing) {
                            toast(activity, activity!!.getString(R.string.Group_JoinedMessage))
                        }
                        this@GroupDetailViewModel.notifyChange()
                    }
                }, object : Action1<Throwable> {
                    override fun call(e: Throwable) {
                        if (e is HttpException) {
                            val response = e.response()
                            errorAlert(activity, response?.errorBody())
                        } else {
                            errorAlert(activity, null, activity!!.getString(R.string.NetworkError))
                        }
                    }
                })
    }

    fun refreshGroupInfo() {
        // Replaces the whole group object with the server copy and notifies bindings; a failed
        // call is ignored, leaving the old group in place.
        service.api.getDaimokuGroupInfo(group.id.toString())
            .enqueue(object : Callback<DomeiShodaiGroup> {
                override fun onResponse(call: Call<DomeiShodaiGroup>, response: Response<DomeiShodaiGroup>) {
                    if (response.errorBody() != null) {
                        errorAlert(activity, response.errorBody())
                    } else {
                        val g = response.body()
                        g?.let {
                            group = it
                            notifyChange()
                        }
                    }
                }

                override fun onFailure(call: Call<DomeiShodaiGroup>, t: Throwable) {

                }
            })
    }

    private fun showJoinLeaveDialog() {
        // Message, button label and action all read userRole at the moment the dialog is built or
        // clicked, so they stay consistent with each other.
        AlertDialog.Builder(activity)
            .setMessage(if (group!!.userRole != null) activity!!.getString(R.string.Group_LeaveMessage) else activity!!.getString(R.string.Group_JoinMessage))
            .setPositiveButton(
                (if (group!!.userRole != null) activity!!.getString(R.string.Leave) else activity!!.getString(R.string.Join))
            ) { dialog, which ->
                if (group!!.userRole != null) {
                    leaveGroup()
                } else {
                    joinGroup()
                }
                dialog.dismiss()
            }
            .setNeutralButton(activity!!.getString(R.string.Cancel), DismissListener)
            .show()
    }

    /**
     * Setup Calendar view
     */
    private fun setupCalendar() {
        // Single selection means the selected-days list holds the one tapped day, and
        // onDaySelected forwards its date.
        selectionManager = com.applikeysolutions.cosmocalendar.selection.SingleSelectionManager(
            object: com.applikeysolutions.cosmocalendar.selection.OnDaySelectedListener {
                override fun onDaySelected() {
                    val days = binding.calendarView.selectedDays
                    val d = days.first()
                    handleSelectedDate(d.calendar.time)
                }
            }
        )

        binding.calendarView.setSelectionManager(selectionManager)
        // Preselects the day held in currentMonth, which is today when this runs from init.
        selectionManager!!.toggleDay(com.applikeysolutions.cosmocalendar.model.Day(currentMonth.toDate()))
        binding.calendarView.update()

        // On a month change, the month's summary comes from the cache or the server, and the first
        // day of that month becomes the selected day.
        binding.calendarView.setOnMonthChangeListener { month ->
            val firstDay = month.firstDay
            val calendar = firstDay.calendar
            currentMonth = DateTime(calendar.time)
            val key = currentMonth.year.toString() + currentMonth.monthOfYear.toString()

            if (monthlyRecords.containsKey(key)) {
                renderMonthlySummary(monthlyRecords[key]!!)
            } else {
                loadMonthlyRecords()
            }

            // Selects the first day of the new month so the record list matches the highlighted
            // day.
            handleSelectedDate(currentMonth.toDate())
            selectionManager!!.toggleDay(com.applikeysolutions.cosmocalendar.model.Day(currentMonth.toDate()))
            binding.calendarView.update()

        }
    }

    private fun loadDailyRecords(date: Date) {
        val day = DateTime(date)

        // Local midnight to 23:59:59 of the requested day in epoch seconds, e.g. 2024-03-05
        // 00:00:00 through 23:59:59.
        val gteDate = day.hourOfDay().withMinimumValue().minuteOfHour().withMinimumValue().secondOfMinute().withMinimumValue().millisOfSecond().withMinimumValue().millis / 1000
        val lteDate = day.hourOfDay().withMaximumValue().minuteOfHour().withMaximumValue().secondOfMinute().withMaximumValue().millisOfSecond().withMaximumValue().millis / 1000
        service.api.getGroupChantRecord(group.id.toString(), gteDate, lteDate)
            .enqueue(object : Callback<List<GroupChantRecord>> {
                override fun onFailure(call: Call<List<GroupChantRecord>>, t: Throwable) {
                    errorAlert(activity, null, activity.getString(R.string.NetworkError))
                }

                override fun onResponse(call: Call<List<GroupChantRecord>>, response: Response<List<GroupChantRecord>>) {
                    if (response.errorBody() != null) {
                        errorAlert(activity, response.errorBody())
                    } else {
                        // Records are set up with the requested day and cached under its key; they
                        // are rendered only while that day is still selected.
                        val records = GroupChantRecord.setup(response.body()!!, date)
                        val key = day.toString("yyyyMMdd")
                        // Rendering is skipped if the user picked another day before this response
                        // arrived; the records are still cached below for later.
                        if (key == selectedDay.toString("yyyyMMdd")) {
                            renderRecordItems(records)
                        }

                        dailyRecords[key] = records
                    }
                }
            })
    }

    private fun renderMonthlySummary(record: MonthlyChantRecord) {
        // Dividing twice by 60 turns the total into hours, e.g. 5400 gives 1, and the remainder
        // gives minutes, (5400 - 3600) / 60 = 30, shown as "1h 30min".
        val chantTimeHour = (record.totalChantTime.div(60.0).div(60.0)).toInt()
        val chantTimeMin = (record.totalChantTime - (chantTimeHour * 60 * 60)).div(60.0).toInt()

        val summaryText: String
        // Japanese shows the count in units of 10,000 with one decimal, e.g. 123456 gives "12.3
        // 万遍"; other locales use thousands, giving "123.5 k Daimoku".
        if (Locale.getDefault().getLanguage() == "ja") {
            summaryText = "$chantTimeHour" + "時間 $chantTimeMin" + "分"
            binding.recordItem.setDetail(String.format(currentMonth.year.toString() + "年" + "%02d" + "月 合計", currentMonth.monthOfYear))
            binding.recordItem.setLabel(String.format("%.01f", record.totalChantCount.div(10000.0)) + " 万遍")

        } else {
            summaryText = "${chantTimeHour}h ${chantTimeMin}min"
            binding.recordItem.setDetail(DateUtils2.monthName(currentMonth.monthOfYear) + currentMonth.year)
            binding.recordItem.setLabel(String.format("%.01f", record.totalChantCount.div(1000.0)) + " k Daimoku")
        }

        binding.recordItem.setSummary(summaryText)
    }

    private fun renderRecordItems(records: List<GroupChantRecord>) {
        // Clearing first keeps exactly one summary item in the container per render.
        binding.recordContainer.removeAllViews()

        var totalChantTime: Long = 0
        var totalChantCount = 0

        val participatingUsers = mutableListOf<User>()
        // Sums time and count over every record; users are collected in record order and may
        // repeat.
        records.forEach { record ->
            totalChantTime += record.chantTime.toLong()
            totalChantCount += record.chantCount
            record.user?.let { participatingUsers.add(it) }
        }

        val v = LayoutInflater.from(activity).inflate(
            R.layout.item_performance_group, binding.recordContainer, false
        )
        // This local binding shadows the screen's binding, which is why the final addView goes
        // through this.binding.
        val binding = DataBindingUtil.bind<PerformanceGroupItemBinding>(v)!!

        // Shows the last record of the day, or null when the list is empty.
        binding.setRecord(records.lastOrNull())
        binding.setChantTime(DateUtils2.formatDuration(totalChantTime, activity))
        binding.setChantCount(activity.getString(R.string.times, totalChantCount))

        if (participatingUsers.isNotEmpty()) {
            binding.setFirstUser(participatingUsers[0])
        }

        // The second avatar is set only when it differs from the first, and the third only when it
        // differs from both, so a user appearing in adjacent slots is not drawn twice.
        if (participatingUsers.size > 1 && participatingUsers[0].id != participatingUsers[1].id) {
            binding.setSecondUser(participatingUsers[1])
        }

        if (participatingUsers.size > 2 && participatingUsers[0].id != participatingUsers[2].id &&
            participatingUsers[1].id != participatingUsers[2].id) {
            binding.setThirdUser(participatingUsers[2])
        }

        // Counts each distinct user once.
        binding.setUserCount(participatingUsers.distinctBy { it.id }.size)

        this.binding.recordContainer.addView(binding.root)
    }

    /**
     * A null date is ignored; selectedDay is set before any fetch so that loadDailyRecords'
     * response check matches this day.
     */
    private fun handleSelectedDate(date: Date?) {
        date?.let { d ->
            selectedDay = DateTime(d)
            val day = selectedDay
            val key = day.toString("yyyyMMdd")
            if (dailyRecords.containsKey(key)) {
                renderRecordItems(dailyRecords[key]!!)
            } else {
                loadDailyRecords(d)
            }
        }
    }

    /**
     * One shared listener that only dismisses, used for the dialog's Cancel button.
     */
    private object DismissListener: DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
