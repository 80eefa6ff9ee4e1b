/*
 * Backs a data-bound screen for creating, editing and deleting chant records. It holds the chosen
 * start date, end date, chanted minutes and display strings, and opens picker dialogs whose
 * subjects write back into those bindable fields. Save and delete send requests through the
 * service API, mirror the server's answer into Realm, and then emit on finishedSubject. Every
 * request toggles the loading indicator once before sending and once more when its callback runs.
 * getMode decides whether the inline calendar is wired up, and isNewRecord chooses bulk creation
 * over single creation on save.
 */
package com.selmevo.daimokupro.viewmodel

import android.view.View
import androidx.databinding.Bindable
import androidx.fragment.app.FragmentActivity
import com.applikeysolutions.cosmocalendar.model.Day
import com.applikeysolutions.cosmocalendar.selection.SingleSelectionManager
import com.selmevo.daimokupro.databinding.CalendarDateBinding
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.json.ChantCountFormatter
import com.selmevo.daimokupro.json.parseDateToSeconds
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.json.toDate
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.getNow
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.base.BaseViewModel
import com.selmevo.daimokupro.ui.fragment.DatePickerFragment
import com.selmevo.daimokupro.ui.fragment.HourPickerDialogFragment
import com.selmevo.daimokupro.ui.fragment.TimeDialogFragment
import okhttp3.MediaType
import okhttp3.RequestBody
import org.joda.time.DateTime
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import java.util.Date
import java.util.Locale

/**
 * newRecord and record together set the mode; the edit, delete and summary paths dereference
 * record with !!, so they need a non-null record.
 */
class ChantRecordViewModel(private val newRecord: Boolean, val record: ChantRecord?, private var activity: FragmentActivity, private var binding: CalendarDateBinding) : BaseViewModel() {

    fun isNewRecord() : Boolean {
        return newRecord
    }

    /**
     * Only assigned in mode 0, and the date picker only uses it in that mode.
     */
    private var calendarSelectionManager: SingleSelectionManager? = null
    /**
     * Chosen duration in minutes, shared by all three pickers and every save path.
     */
    private var chantMinutes: Int = 0

    val durationClickListener = View.OnClickListener { v ->
        showDurationPicker()
    }

    val dateClickListener = View.OnClickListener { v ->
        val dateType = v.tag as String
        // The view's tag picks the target: "1" edits endDate, and any other tag edits the start
        // date.
        showDatePicker(dateType)
    }

    val countClickListener = View.OnClickListener { v ->
        showCountPicker()
    }

    /**
     * Exposed read-only; the emit sites cast it back to PublishSubject and send null after a
     * successful save or delete, and only current subscribers receive it.
     */
    val finishedSubject: Observable<Void> = PublishSubject.create()

    init {
        // Inline calendar exists only in mode 0; selecting a day sets date to that day, and paging
        // sets it to the new month's first day.
        if (getMode() == 0) {
            calendarSelectionManager = SingleSelectionManager({
                val selectedDay = binding.calendarView.selectedDays.first()
                this.date = DateUtils2.formatDate(selectedDay.calendar.time.time, false)
            })
            binding.calendarView.selectionManager = calendarSelectionManager
            binding.calendarView.setOnMonthChangeListener({
                this.date = DateUtils2.formatDate(it.firstDay.calendar.time.time, false)
            })

            // In mode 0 record is null, so today is preselected, and update() redraws the calendar
            // with the selection.
            val selectDay = if (record != null) Date(record.date) else Date()
            calendarSelectionManager!!.toggleDay(Day(selectDay))
            binding.calendarView.update()
        }
        if (record != null) {
            // chantTime is in seconds and integer division drops the remainder, so 5730 becomes 95
            // minutes.
            chantMinutes = record.chantTime / 60
        }
    }

    @Bindable
    var date: String = if (record != null) DateUtils2.formatDate(record.date, false) else getNow()
        set(value) {
            field = value
            // Each setter notifies the binding with its generated property id so bound views
            // refresh.
            notifyPropertyChanged(26)
        }

    /**
     * Locale-dependent placeholder, replaced by the duration picker or updateSummaryFromRecord.
     */
    @Bindable
    var summary: String =
            if (Locale.getDefault().language == "ja") {
                "0分 / 0 遍"
            } else {
                "0min / 0 Daimoku"
            }
        set(value) {
            field = value
            notifyPropertyChanged(22)
        }

    /**
     * End of the range for bulk creation; only createBulkRecords and the date picker read it.
     */
    @Bindable
    var endDate : String = getNow()
        set(value) {
            field = value
            notifyPropertyChanged(36)
        }

    @Bindable
    var totalTime : String =
            if (Locale.getDefault().language == "ja") {
                "0時間"
            } else {
                "0h"
            }
        set(value) {
            field = value
            notifyPropertyChanged(85)
        }

    private fun showDatePicker(dateType: String) {
        // Opens the picker at the current value of the edited field; both strings must parse, as
        // !! throws otherwise.
        val date = if (dateType == "1") toDate(endDate)!! else toDate(date)!!

        val fragmet = DatePickerFragment.create(false, date.time)
        fragmet.dateSubject.subscribe({ next ->
            if (dateType == "1") {
                this.endDate = next
            } else {
                this.date = next
                // Keeps the calendar highlight in step with a date chosen from the dialog.
                if (getMode() == 0) {
                    calendarSelectionManager!!.toggleDay(Day(toDate(this.date)))
                    binding.calendarView.update()
                }
            }

            // A pick that leaves the start after the end drags endDate to equal it, so the range
            // stays ordered after each pick.
            if (this.date.isNotEmpty() && this.endDate.isNotEmpty()) {
                if (toDate(this.date)!!.time > toDate(endDate)!!.time) {
                    this.endDate = this.date
                }
            }
        }, ignoreDateError)
        fragmet.show(activity.supportFragmentManager, "")
    }

    private fun showCountPicker() {

        // The picker starts at the current minutes, and its result updates chantMinutes and the
        // formatted totalTime.
        val fragment = HourPickerDialogFragment.newInstance(chantMinutes)
        fragment.valueSubject.subscribe({ minutes ->
            chantMinutes = minutes
            notifyPropertyChanged(9)
            this.totalTime = ChantCountFormatter.format(minutes)
        }, ignoreCountError)
        fragment.show(activity.supportFragmentManager, "")
    }

    /**
     * Drops picker errors; in RxJava 1, subscribing without an error handler would throw on error
     * instead.
     */
    private object ignoreCountError : Action1<Throwable> {
        override fun call(t: Throwable?) {}
    }

    private fun buildCountSummary(time: String):String {
        // Joins a time string with the record's stored count using grouping separators, then
        // appends the localized word.
        return String.format("%s / %,d", time, record!!.chantCount) + activity.getString(com.daimokupro.DAIMOKUPRO.R.string.Daimoku)
    }

    private fun showDurationPicker() {
        // Splits the minutes into hours and remainder for the dialog, so 95 becomes 1 and 35.
        val timeDialogFragment = TimeDialogFragment.newInstance(chantMinutes / 60, chantMinutes - (chantMinutes / 60 * 60))
        // The dialog emits display text and total minutes; the shown count is minutes times
        // countPerMinutes, so 30 minutes at 10 per minute shows 300.
        timeDialogFragment.subject.subscribe({ (summary, minutes) ->

            chantMinutes = minutes
            notifyPropertyChanged(9)

            val user = me!!
            if (Locale.getDefault().language == "ja") {
                this.summary = String.format("%s / %,d 遍", summary, minutes * user.countPerMinutes)
            } else {
                this.summary = String.format("%s / %,d Daimoku", summary, minutes * user.countPerMinutes)
            }

        }, ignoreDurationError)
        timeDialogFragment.show(activity.supportFragmentManager, "")
    }

    private object ignoreDateError : Action1<Throwable> {
        override fun call(t: Throwable?) {
        }
    }

    private object ignoreDurationError : Action1<Throwable> {
        override fun call(t: Throwable?) {
        }
    }

    /**
     * New records go to the bulk endpoint covering date through endDate; otherwise a single record
     * is created.
     */
    val saveClickListener = View.OnClickListener {
        if (isNewRecord()) {
            createBulkRecords()
        } else {
            createRecord()
        }
    }

    val deleteClickListener = View.OnClickListener {
        deleteRecord()
    }

    private fun createBulkRecords() {

        toggleLoading(activity)

        val endDate = toDate(this.endDate)!!
        val startDate = toDate(this.date)!!

        // Whole days between the two dates, floored; a same-day range gives 0, which still yields
        // one record in the loop.
        val day: Long = (endDate.time - startDate.time) / (24 * 3600000)

        // 一括一旦一年まで
        if (day > 365) {
            if (!activity.isFinishing) {
                toast(activity, activity.getString(com.daimokupro.DAIMOKUPRO.R.string.Record_BulkErrorAleart))
            }
            toggleLoading(activity)
            return
        }

        // 72000秒以上の入力はさせない
        val minute: Double = this.chantMinutes.toDouble() / (day + 1) * 60 * 60
        if (minute > 72000) {
            toggleLoading(activity)
            return
        }

        val hour = minute / 60
        val user = me!!
        // toInt below truncates any fractional part of the count.
        val count: Double = hour * user.countPerMinutes

        // Turns the Japanese year, month and day markers into dashes so DateTime.parse can read
        // the start date.
        val dateStr = date.replace("年", "-", false)
                .replace("月", "-", false)
                .replace("日", "", false)
        val requestParams = ArrayList<HashMap<String, Any>>()

        // One entry per day, starting at the start date, each with the same time and count;
        // chant_date is in epoch seconds.
        for (d in 0..day.toInt()) {
            val date = DateTime.parse(dateStr).plusDays(d).toDate()
            val param = java.util.HashMap<String ,Any>()
            param["chant_date"] = date.time / 1000
            param["chant_time"] = minute.toInt()
            param["count"] = count.toInt()
            param["chant_type"] = 0
            requestParams.add(param)
        }

        val callback = object : Callback<List<ChantRecord>> {

            override fun onFailure(call: Call<List<ChantRecord>>, t: Throwable) {
                if (!activity.isFinishing) {
                    toggleLoading(activity)
                    errorAlert(activity, null, activity.getString(com.daimokupro.DAIMOKUPRO.R.string.NetworkError))
                }
            }

            override fun onResponse(call: Call<List<ChantRecord>>, response: Response<List<ChantRecord>>) {

                if (!activity.isFinishing) {
                    toggleLoading(activity)
                }

                if (response.errorBody() != null) {
                    errorAlert(activity, response.errorBody())
                    return
                }

                if (response.body() != null) {
                    runRealmTransaction({
                        // Returned records are matched to request entries by position, so the
                        // answer is expected in request order; local values overwrite the server's
                        // fields before the upsert.
                        response.body()!!.forEachIndexed{ idx, r ->

                            r.chantDate = requestParams[idx]["chant_date"] as Long
                            r.chantTime = requestParams[idx]["chant_time"] as Int
                            r.chantCount = requestParams[idx]["count"] as Int
                            r.chantType = 0
                            it.copyToRealmOrUpdate(r)
                        }
                    })
                }
                (finishedSubject as PublishSubject<Void>).onNext(null)
            }
        }
        // The server expects the list wrapped under the "records" key.
        val obj = hashMapOf<String, Any>(Pair("records", requestParams))
        service.api.createBulkRecords(obj).enqueue(callback)
    }

    private fun createRecord() {
        toggleLoading(activity)

        val hour = chantMinutes / 60
        // Equals chantMinutes * 60, built from hours and remainder: 95 minutes gives 3600 + 35 *
        // 60 = 5700 seconds, checked against the 72000-second cap.
        val chantSeconds = hour * 3600 + (chantMinutes - hour * 60) * 60

        // 72000秒以上の入力はさせない
        if (chantSeconds > 72000) {
            toggleLoading(activity)
            return
        }

        // Chosen day plus the current clock time, converted to seconds.
        val chantDate = parseDateToSeconds(date + DateUtils2.formatClockTime(Date().time))

        val user = me!!
        // Integer arithmetic, so 5700 seconds at 10 per minute gives 950.
        val chantCount = chantSeconds * user.countPerMinutes / 60

        val obj = JSONObject().put("chant_date", chantDate).put("chant_time", chantSeconds).put("count", chantCount).put("chant_type", 0)
        val requestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())

        val api = service.api
        // The callback carries the seconds, so the stored record matches what was sent.
        api.createChantRecord(requestBody).enqueue(ChantCreateCallback(chantSeconds))


    }

    private fun deleteRecord () {
        toggleLoading(activity)

        // Subscribes on the IO scheduler and delivers to the main thread, so both handlers below
        // run there.
        service.api.deleteChantRecord(record!!.id.toString()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // Deletes locally only if the record is still cached, then looks it up again by id
            // inside the transaction.
            val result = ChantRecord.cachedRecord(record.id)
            result?.let {
                runRealmTransaction({
                    it.where(ChantRecord::class.java).equalTo("id", result.id).findFirst()?.deleteFromRealm()
                })
            }
            if (!activity.isFinishing) {
                toggleLoading(activity)
                toast(activity, activity.getString(com.daimokupro.DAIMOKUPRO.R.string.Record_DeleteAleart))
            }

            (finishedSubject as PublishSubject<Void>).onNext(null)
        }, {
            if (!activity.isFinishing) {
                toggleLoading(activity)
            }
            // HTTP errors show the server's error body; any other failure shows the generic
            // network message.
            if (it is HttpException) {
                errorAlert(activity, (it as HttpException).response()?.errorBody())
            } else {
                errorAlert(activity, null, activity.getString(com.daimokupro.DAIMOKUPRO.R.string.NetworkError))
            }
        })
    }

    fun updateSummaryFromRecord () {
        // Splits chantTime seconds into hours and leftover minutes, so 5700 gives 1 and 35.
        val hour = record!!.chantTime / 3600
        val minuit = (record.chantTime - hour * 3600) / 60

        val timeString = activity.getString(com.daimokupro.DAIMOKUPRO.R.string.hour_min, hour, minuit)
        summary = buildCountSummary(timeString)
    }

    /**
     * record takes precedence: an existing record is mode 2 even when newRecord is true, a new
     * entry is mode 1, and anything else is mode 0.
     */
    fun getMode() : Int {
        if (record != null) {
            return 2
        }
        if (newRecord) {
            return 1
        }
        return 0
    }

    fun updateRecord () {
        toggleLoading(activity)

        val hour = this.chantMinutes / 60
        // Same minutes-to-seconds conversion and 72000 cap as createRecord.
        val second = hour * 60 * 60 + (this.chantMinutes - hour * 60) * 60

        if (second > 72000) {
            toggleLoading(activity)
            return
        }

        // Keeps the record's original time of day and replaces only the date part.
        val chantDate = parseDateToSeconds(date + DateUtils2.formatClockTime(record!!.date))
        val user = me!!
        val chantCount = second * user.countPerMinutes / 60

        val obj = JSONObject()
                .put("chant_date", chantDate)
                .put("chant_time", second)
                .put("count", chantCount)
                .put("chant_type", 0)
        val requestBody = RequestBody.create(MediaType.parse("application/json"), obj.toString())

        val api = service.api
        api.editChantRecord(record.id.toString(), requestBody).enqueue(ChantUpdateCallback(second))
    }

    /**
     * Stores the values it sent rather than the server's, recomputing chantDate from date and the
     * clock time when the response arrives.
     */
    private inner class ChantCreateCallback (val second: Int) : Callback<ChantRecord> {

        override fun onFailure(call: Call<ChantRecord>, t: Throwable) {
            if (!activity.isFinishing) {
                toggleLoading(activity)
                errorAlert(activity, null, activity.getString(com.daimokupro.DAIMOKUPRO.R.string.NetworkError))
            }
        }

        override fun onResponse(call: Call<ChantRecord>, response: Response<ChantRecord>) {
            if (!activity.isFinishing) {
                toggleLoading(activity)
            }
            // A non-null errorBody marks an unsuccessful HTTP status; the alert shows it and
            // finishedSubject is not signalled.
            if (response.errorBody() != null) {
                errorAlert(activity, response.errorBody())
                return
            }

            if (response.body() != null) {
                runRealmTransaction({
                    val newRecord = response.body()!!
                    newRecord.chantDate = parseDateToSeconds(date + DateUtils2.formatClockTime(Date().time))
                    newRecord.chantTime = second
                    newRecord.chantCount = second * me!!.countPerMinutes / 60
                    newRecord.chantType = 0
                    it.copyToRealmOrUpdate(newRecord)
                })
            }
            (finishedSubject as PublishSubject<Void>).onNext(null)
        }
    }

    private inner class ChantUpdateCallback (val second: Int) : Callback<ChantRecord> {

        /**
         * Unlike creation, failure here only hides the loader and shows no alert.
         */
        override fun onFailure(call: Call<ChantRecord>, t: Throwable) {
            if (!activity.isFinishing) {
                toggleLoading(activity)
            }
        }

        override fun onResponse(call: Call<ChantRecord>, response: Response<ChantRecord>) {
            if (!activity.isFinishing) {
                toggleLoading(activity)
            }

            if (response.errorBody() != null) {
                errorAlert(activity, response.errorBody())
                return
            }

            if (response.body() != null) {
                runRealmTransaction({
                    // Updates the record held by this view model and upserts it, so the response
                    // body itself is not stored.
                    val record = record!!
                    record.chantDate = parseDateToSeconds(date + DateUtils2.formatClockTime(record.date))
                    record.chantTime = second
                    record.chantCount = second * me!!.countPerMinutes / 60
                    record.chantType = 0
                    it.copyToRealmOrUpdate(record)
                })
            }
            (finishedSubject as PublishSubject<Void>).onNext(null)
        }
    }

    /**
     * False until a picker sets a nonzero duration or the edited record had at least 60 seconds.
     */
    fun hasChantTime () : Boolean {
        return chantMinutes != 0
    }
}
