package com.selmevo.daimokupro.timer

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.NumberPickerBinding
import com.selmevo.daimokupro.databinding.NumberPickerBinding2
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.ui.activity.RecordEditActivity
import com.selmevo.daimokupro.ui.fragment.HourPickerDialogFragment
import com.selmevo.daimokupro.ui.fragment.RecordEditFragment
import com.selmevo.daimokupro.ui.fragment.TimeDialogFragment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class RecordEditTest : TimerAppTest() {

    /** The record form of page i (0 Individual, 1 Bulk): its views in layout order, by mode section. */
    class Form(root: View) {
        private val column = (root as ViewGroup).getChildAt(0) as ViewGroup
        private fun text(section: Int, i: Int) = (column.getChildAt(section) as ViewGroup).getChildAt(i) as TextView
        val save = (column.getChildAt(0) as ViewGroup).getChildAt(0) as Button
        val duration get() = text(1, 3)
        val start get() = text(2, 1)
        val end get() = text(2, 3)
        val hours get() = text(2, 5)
        val calendar get() = (column.getChildAt(1) as ViewGroup).getChildAt(4) as ViewGroup
    }

    /** The Records tab's right toolbar button opens the form; page i is chosen on its tab strip. */
    private fun openForm(page: Int): Pair<RecordEditActivity, Form> {
        val main = launch()
        main.findViewById<View>(R.id.tab_records).performClick()
        advance(0)
        toolbar(main).nextButton.performClick()
        val edit = follow(main, RecordEditActivity::class.java)
        edit.findViewById<ViewGroup>(R.id.tabs).let { (it.getChildAt(0) as ViewGroup).getChildAt(page).performClick() }
        advance(0)
        val fragment = edit.supportFragmentManager.fragments.filterIsInstance<RecordEditFragment>()[page]
        return edit to Form(fragment.view!!)
    }

    /** The first calendar cell of this day: the shown month's, as 12 never ends the month before. */
    private fun day(calendar: ViewGroup, day: String): View = all(calendar).first { it is TextView && it.text == day }

    /** A day on the calendar and a duration; Save stores one record on the server and in Realm. */
    @Test
    fun pastDaimokuIsRecordedForOneDay() {
        signUp(countPerMinutes = 100)
        val (edit, form) = openForm(0)
        assertFalse(form.save.isEnabled)

        day(form.calendar, "12").performClick()
        form.duration.performClick()
        val picker = bindingOf<NumberPickerBinding>(shown<TimeDialogFragment>(edit))
        picker.hourNumber.value = 1
        picker.minNumber.value = 30
        picker.confirmButton.performClick()
        advance(0)
        assertEquals("1 h 30 min / 9,000 Daimoku", form.duration.text.toString())
        assertTrue(form.save.isEnabled)
        form.save.performClick()
        waitFor { edit.isFinishing }
        val saved = api.getMyChantRecord().execute().body()!!.single()
        assertEquals(5400, saved.chantTime)
        assertEquals(9000, saved.chantCount)
        assertEquals(12, DateTime(saved.chantDate * 1000).dayOfMonth)
        assertEquals(5400, ChantRecord.cachedResource().single().chantTime)
    }

    /** A start, an end and the total hours; Save spreads them, one record a day. */
    @Test
    fun pastDaimokuIsRecordedInBulk() {
        signUp(countPerMinutes = 100)
        val (edit, form) = openForm(1)
        val start = DateTime(2026, 3, 1, 0, 0)
        form.start.performClick()
        pickDate(edit, start)
        form.end.performClick()
        pickDate(edit, start.plusDays(2))
        form.hours.performClick()
        bindingOf<NumberPickerBinding2>(shown<HourPickerDialogFragment>(edit)).apply {
            hourNumber.value = 6
            confirmButton.performClick()
        }
        advance(0)
        assertEquals("6h", form.hours.text.toString())
        form.save.performClick()

        waitFor { edit.isFinishing }
        val saved = api.getMyChantRecord().execute().body()!!
        assertEquals(listOf(1, 2, 3), saved.map { DateTime(it.chantDate * 1000).dayOfMonth })
        assertTrue(saved.all { it.chantTime == 7200 && it.chantCount == 12000 })
        assertEquals(3, ChantRecord.cachedCount())
    }

    /**
     * Checks: an end before the start moves up to the start; a range over 365 days gives a
     * toast; more than 72000 s a day is refused. Nothing reaches the server, and the form is left
     * usable, with no loading dialog over it.
     */
    @Test
    fun bulkRangeAndHoursAreChecked() {
        signUp()
        val (edit, form) = openForm(1)
        form.start.performClick()
        pickDate(edit, DateTime(2026, 3, 10, 0, 0))
        form.end.performClick()
        pickDate(edit, DateTime(2026, 3, 5, 0, 0))
        assertEquals(form.start.text.toString(), form.end.text.toString())

        form.hours.performClick()
        bindingOf<NumberPickerBinding2>(shown<HourPickerDialogFragment>(edit)).apply {
            hourNumber.value = 21
            confirmButton.performClick()
        }
        form.save.performClick()
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })

        form.start.performClick()
        pickDate(edit, DateTime(2025, 3, 1, 0, 0))
        form.save.performClick()
        assertEquals(edit.getString(R.string.Record_BulkErrorAleart), ShadowToast.getTextOfLatestToast())
        assertFalse(ShadowDialog.getShownDialogs().any { it.isShowing })

        waitFor { true }
        assertFalse(edit.isFinishing)
        assertTrue(api.getMyChantRecord().execute().body()!!.isEmpty())
    }
}
