/*
 * Backs a screen that records a daimoku session: a base date, an hours/minutes/seconds time and a
 * count, held as bindable strings that click listeners step, reset or fill from picker dialogs.
 * Each setter calls notifyPropertyChanged so bound views refresh, and the three time setters also
 * refresh withinLimit. The start listener parses the fields, falls back to the initial time and
 * count, and emits base-date millis, total seconds and count on timeSubject; reset emits null on
 * resetSubject. Both subjects are exposed as Observable and cast back to PublishSubject to emit,
 * so only current subscribers receive values.
 */
package com.selmevo.daimokupro.viewmodel

import android.view.View
import androidx.databinding.Bindable
import androidx.fragment.app.FragmentActivity
import com.selmevo.daimokupro.BR
import com.selmevo.daimokupro.json.DateUtils2.formatFullDate
import com.selmevo.daimokupro.json.toDate
import com.selmevo.daimokupro.ui.fragment.DatePickerFragment
import com.selmevo.daimokupro.ui.fragment.HourDialogFragment
import com.selmevo.daimokupro.ui.base.BaseViewModel
import org.joda.time.DateTime
import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject
import java.util.Date

class DaimokuCounterViewModel(
    time: String,
    count: String,
    private val activity: FragmentActivity
) : BaseViewModel() {

    /**
     * Indexed at parts 0 to 2 after splitting on ":", without a length check, so it must contain
     * three colon-separated numbers.
     */
    private val initialTime = time
    private val initialCount = count
    /**
     * The source of date; every change here is followed by reformatting date so the bound text
     * stays in step.
     */
    private var baseDate = DateTime(Date())

    /**
     * Passed as the onError action so a picker error is swallowed rather than raised by the
     * subscription.
     */
    private object IgnoreTimePickerError : Action1<Throwable> { override fun call(e: Throwable) = Unit }
    private object IgnoreDatePickerError : Action1<Throwable> { override fun call(e: Throwable) = Unit }

    val timeSubject: Observable<Triple<Long, Long, Int>> = PublishSubject.create()
    val resetSubject: Observable<Void> = PublishSubject.create()

    @Bindable
    var date = baseDate
        .toDate().time
        .formatFullDate()
        set(value) {
            field = value
            notifyPropertyChanged(BR.date)
        }

    @Bindable
    var hours = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BR.hours)
            // The limit check reads hours, minutes and seconds, so any change to them must refresh
            // it too.
            notifyPropertyChanged(BR.withinLimit)
        }

    @Bindable
    var minutes = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BR.minutes)
            notifyPropertyChanged(BR.withinLimit)
        }

    @Bindable
    var seconds = "0"
        set(value) {
            field = value
            notifyPropertyChanged(BR.seconds)
            notifyPropertyChanged(BR.withinLimit)
        }

    @Bindable
    var count = count
        set(value) {
            field = value
            notifyPropertyChanged(BR.count)
        }

    val nextDayListener = View.OnClickListener {
        baseDate = baseDate.plusDays(1)
        date = baseDate.toDate().time.formatFullDate()
    }

    val prevDayListener = View.OnClickListener {
        baseDate = baseDate.minusDays(1)
        date = baseDate.toDate().time.formatFullDate()
    }

    val hourListener = View.OnClickListener {
        showTimePicker(hours.toInt(), 0)
    }

    // The view's tag selects the field: 1 for minutes, anything else for seconds
    val daimokuListener = View.OnClickListener { view ->
        val tag = (view.tag as String).toInt()
        showTimePicker(
            if (tag == 1) minutes.toInt() else seconds.toInt(),
            tag
        )
    }

    val hourUpListener = View.OnClickListener {
        val hour = hours.toInt()
        // Wraps 23 to "0", unpadded, while other steps are zero-padded: 5 becomes "06", 9 becomes
        // "10".
        hours = if (hour == 23) "0" else "%02d".format(hour + 1)
    }

    val hourDownListener = View.OnClickListener {
        val hour = hours.toInt()
        // Wraps 0 back to 23.
        hours = if (hour == 0) "23" else "%02d".format(hour - 1)
    }

    val minuteUpListener = View.OnClickListener {
        val minute = minutes.toInt()
        // Wraps 59 to "0"; the same wrap applies to seconds below.
        minutes = if (minute == 59) "0" else "%02d".format(minute + 1)
    }

    val minuteDownListener = View.OnClickListener {
        val minute = minutes.toInt()
        minutes = if (minute == 0) "59" else "%02d".format(minute - 1)
    }

    val secondUpListener = View.OnClickListener {
        val second = seconds.toInt()
        seconds = if (second == 59) "0" else "%02d".format(second + 1)
    }

    val secondDownListener = View.OnClickListener {
        val second = seconds.toInt()
        seconds = if (second == 0) "59" else "%02d".format(second - 1)
    }

    val countUpListener = View.OnClickListener {
        this.count = (this.count.toInt() + 1).toString()
    }

    val countDownListener = View.OnClickListener {
        val previous = this.count.toInt()
        // Keeps the count from going below zero.
        if (previous != 0) {
            this.count = (previous - 1).toString()
        }
    }

    val nowListener = View.OnClickListener {
        baseDate = DateTime(Date())
        date = baseDate.toDate().time.formatFullDate()
    }

    val splitListener = View.OnClickListener { splitInitialTime() }

    val countResetListener = View.OnClickListener { this.count = initialCount }

    val resetListener = View.OnClickListener {
        (resetSubject as PublishSubject<Void>).onNext(null)
    }

    val startListener = View.OnClickListener {
        var selectedHours = hours.toInt()
        var selectedMinutes = minutes.toInt()
        var selectedSeconds = seconds.toInt()

        // Nothing entered: fall back to the initial time
        if (selectedHours == 0 && selectedMinutes == 0 && selectedSeconds == 0) {
            // With initialTime "00:30:00" this gives 0 h, 30 min, 0 s.
            selectedHours = initialTime.split(":")[0].toInt()
            selectedMinutes = initialTime.split(":")[1].toInt()
            selectedSeconds = initialTime.split(":")[2].toInt()
        }

        // An empty count becomes "0", which later selects initialCount.
        if (this.count.isEmpty()) {
            this.count = "0"
        }

        // Strip digit separators and the unit label from the entered count
        this.count = this.count
            .replace(".", "")
            .replace(",", "")
            .replace("\u202f", "")
            .replace(" ", "")
            .replace("\u2019", "")
            .replace("Daimoku", "")
            .trim()

        // Any parse failure of the count lands in the empty catch, so nothing is emitted.
        try {
            // A zero count is replaced by initialCount; the time is sent in seconds, so 1:02:03
            // becomes 3723.
            val safeCount = if (this.count.toInt() == 0) initialCount.toInt() else this.count.toInt()
            (timeSubject as PublishSubject<Triple<Long, Long, Int>>).onNext(
                Triple(
                    baseDate.millis,
                    (selectedHours * 3600 + selectedMinutes * 60 + selectedSeconds).toLong(),
                    safeCount
                )
            )
        } catch (e: Exception) {
        }
    }

    // type: 0 = hours, 1 = minutes, 2 = seconds
    private fun showTimePicker(value: Int, type: Int) {
        // The dialog's upper bound is 23 for hours and 59 for minutes and seconds; the chosen
        // value is stored zero-padded in the field picked by type.
        val dialog = HourDialogFragment.newInstance(if (type == 0) 23 else 59, value)
        dialog.subject.subscribe(Action1 {
            when (type) {
                0 -> hours = "%02d".format(it)
                1 -> minutes = "%02d".format(it)
                2 -> seconds = "%02d".format(it)
            }
        }, IgnoreTimePickerError)
        // Shown with an empty tag on the activity's fragment manager.
        dialog.show(activity.supportFragmentManager, "")
    }

    private fun showDatePicker() {
        // Opens on the current base date; a picked date replaces baseDate and reformats date.
        val dialog = DatePickerFragment.create(false, baseDate.millis)
        dialog.dateSubject.subscribe(Action1 {
            baseDate = DateTime(it.toDate())
            date = baseDate.toDate().time.formatFullDate()
        }, IgnoreDatePickerError)
        dialog.show(activity.supportFragmentManager, "")
    }

    /**
     * Overwrites all three fields with the initial time's parts as written, without reformatting.
     */
    fun splitInitialTime() {
        hours = initialTime.split(":")[0]
        minutes = initialTime.split(":")[1]
        seconds = initialTime.split(":")[2]
    }

    val dateListener = View.OnClickListener { showDatePicker() }

    // True when the entered time is at most 15:00:00
    fun isWithinLimit() : Boolean {
        // Above 15 hours fails outright; exactly 15 passes only with zero minutes and seconds, so
        // 15:00:00 is true, 15:00:01 false and 14:59:59 true.
        val initial =  (hours.toInt() > 15)
        if (initial) {
            return false
        } else if (hours.toInt() == 15) {
            return when {
                minutes.toInt() != 0 -> false
                seconds.toInt() != 0 -> false
                else -> true
            }
        } else {
            return true
        }

    }
}
