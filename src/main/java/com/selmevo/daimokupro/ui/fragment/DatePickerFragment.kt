/*
 * Shows a date picker preset to a caller-supplied epoch-millis date or to today, and publishes the
 * picked date as a localized string on dateSubject. create() packs the mode flag and the optional
 * date into arguments, and onCreateDialog reads them before resolveDate runs. onDateSet formats
 * the choice, then either emits it or, in calendar mode when isEarlier() is true, resets the
 * picker without emitting.
 */
package com.selmevo.daimokupro.ui.fragment

import android.app.DatePickerDialog
import android.app.Dialog
import android.os.Bundle
import android.widget.DatePicker
import androidx.fragment.app.DialogFragment
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.json.isEarlier
import org.joda.time.DateTime
import rx.Observable
import rx.subjects.PublishSubject
import java.util.Calendar
import java.util.Locale

class DatePickerFragment : DialogFragment(), DatePickerDialog.OnDateSetListener {

    companion object {
        val calendarArgKey = "arg_is_calendar"
        val dateArgKey = "arg_is_date"

        /**
         * isCalendar selects the default-themed dialog and turns on the isEarlier() check; a null
         * selectedDate leaves the key absent, which reads back as 0.
         */
        fun create(
            isCalendar: Boolean,
            selectedDate: Long? = null
        ): DatePickerFragment {
            val instance = DatePickerFragment()

            val args = Bundle().apply {
                putBoolean(calendarArgKey, isCalendar)
                if (selectedDate != null) putLong(dateArgKey, selectedDate)
            }

            instance.arguments = args

            return instance
        }
    }

    /**
     * Zero means no preset date, so resolveDate falls back to the current day; an actual epoch
     * value of 0 is treated the same way.
     */
    private var selectedDate: Long = 0

    /**
     * Exposed read-only, and emission goes through a cast to PublishSubject, which does not
     * replay, so only subscribers attached before the pick receive the string.
     */
    val dateSubject: Observable<String> = PublishSubject.create()

    private fun resolveDate(): Triple<Int, Int, Int> {
        if (selectedDate != 0L) {
            val selectedDateTime = DateTime(selectedDate)

            // DatePicker months are zero-based
            return Triple(
                selectedDateTime.year, selectedDateTime.monthOfYear - 1, selectedDateTime.dayOfMonth
            )
        }

        val calendar = Calendar.getInstance()

        val year = calendar.get(Calendar.YEAR)
        val month = calendar.get(Calendar.MONTH)
        val day = calendar.get(Calendar.DAY_OF_MONTH)

        return Triple(year, month, day)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val args = arguments!!
        selectedDate = args.getLong(dateArgKey, 0)

        val isCalendar = args.getBoolean(calendarArgKey, false)

        return if (isCalendar) DatePickerDialog(
            context!!,
            this,
            resolveDate().first,
            resolveDate().second,
            resolveDate().third
        ) else DatePickerDialog(
            context!!,
            R.style.MyDialogTheme,
            this,
            resolveDate().first,
            resolveDate().second,
            resolveDate().third
        )
    }

    override fun onDateSet(view: DatePicker?, year: Int, month: Int, dayOfMonth: Int) {
        val args = arguments!!
        val isCalendar = args.getBoolean(calendarArgKey, false)

        // view.month is zero-based, so a picked March (2) is written as 3; the Japanese locale
        // gives year年month月day日 and every other locale gives year-month-day, with month and day
        // formatted through the num string resource.
        val dateStr = if (Locale.getDefault().language == "ja")
            "${view!!.year}年${getString(R.string.num, view.month + 1)}月${getString(R.string.num, view.dayOfMonth)}日"
        else "${view!!.year}-${getString(R.string.num, view.month + 1)}-${
            getString(
                R.string.num, view.dayOfMonth
            )
        }"

        if (isCalendar && dateStr.isEarlier()) {
            return view.updateDate(resolveDate().first, resolveDate().second, resolveDate().third)
        }

        (dateSubject as PublishSubject<String>).onNext(dateStr)
    }
}
