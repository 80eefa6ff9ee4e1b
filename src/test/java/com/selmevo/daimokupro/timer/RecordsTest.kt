/*
 * Checks the Records tab's three pages and the record screens against records put on the server
 * before each test. The fixed times make every expected text derivable. Each seeded record shows
 * half its seconds as Daimoku, so 1800 s gives 900. An edited record is recounted at the signed-up
 * 100 a minute. Views are found by position or by a row's text, so these tests follow layout
 * order.
 */
package com.selmevo.daimokupro.timer

import android.view.ViewGroup
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.NumberPickerBinding
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.ui.activity.RecordDayActivity
import com.selmevo.daimokupro.ui.fragment.RecordDetailActivity
import com.selmevo.daimokupro.ui.fragment.RecordEditFragment
import com.selmevo.daimokupro.ui.fragment.TimeDialogFragment
import org.joda.time.DateTime
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test

/** Records on the server, pulled into Realm by the app's login: two today, one on another day, one a year ago. */
class RecordsTest : TimerAppTest() {

    private val today = DateTime.now().withTime(9, 0, 0, 0)
    /**
     * Day 1, or day 2 when today is the 1st, so this record is always on another day of the same
     * month.
     */
    private val other = today.withDayOfMonth(if (today.dayOfMonth == 1) 2 else 1)
    /**
     * A year back, so it shows only on the previous year's monthly page.
     */
    private val lastYear = today.minusYears(1)

    @Before
    fun records() {
        signUp(countPerMinutes = 100)
        recordsOnServer(today.millis to 1800, today.plusHours(2).millis to 600, other.millis to 3600, lastYear.millis to 7200)
    }

    private fun month(d: DateTime) = DateUtils2.monthName(d.monthOfYear) + d.year

    /** Twelve months of a year; the arrows change the year; a month opens on the Daily page. */
    @Test
    fun monthlyTotalsOfAYear() {
        val tab = recordsTab(launch())
        val monthly = page(tab, 0)
        // This month holds today's 1800 s and 600 s and the other day's 3600 s: 6000 s, or 1h
        // 40min.
        assertTrue("1h 40min" in texts(rowWith(monthly.recordContainer, month(today))))
        // One row per month, whatever the data.
        assertEquals(12, monthly.recordContainer.childCount)

        monthly.prevButton.performClick()
        advance(0)
        // The back arrow moves the page to the year before.
        assertEquals("${lastYear.year} month total", monthly.totalTitle.text.toString())
        rowWith(monthly.recordContainer, month(lastYear)).apply { assertTrue("2h 0min" in texts(this)) }.performClick()
        advance(0)

        // Tapping a month switches the pager to page 1, the Daily page.
        assertEquals(1, tab.binding.viewpager.currentItem)
        val daily = page(tab, 1)
        assertEquals(listOf(month(lastYear), "2h 0min", "3.6 k Daimoku"), texts(daily.recordItem.root).take(3))
    }

    /** One row a day with its time and count; a day of one record opens that record. */
    @Test
    fun dailyRecordsOfAMonth() {
        val main = launch()
        val daily = page(recordsTab(main), 1)
        // Today's two records share one row and the other day has its own. The year-old record
        // falls in another month.
        assertEquals(2, daily.performanceContainer.childCount)
        assertTrue(texts(rowWith(daily.performanceContainer, "1800 Daimoku")).containsAll(listOf("${other.dayOfMonth}", "1 h")))
        // 1800 s plus 600 s is 40 min; 900 plus 300 is 1200 Daimoku.
        assertTrue(texts(rowWith(daily.performanceContainer, "1200 Daimoku")).containsAll(listOf("${today.dayOfMonth}", "40 min")))

        rowWith(daily.performanceContainer, "1800 Daimoku").performClick()
        val detail = follow(main, RecordDetailActivity::class.java)
        // A day with a single record opens that record's detail directly, with no day list in
        // between.
        assertEquals(3600, detail.fragment.viewModel.record!!.chantTime)
    }

    /** The total between two picked dates; the range is kept in Preferences for the next time. */
    @Test
    fun totalForAChosenPeriod() {
        val main = launch()
        val all = page(recordsTab(main), 2)
        all.startDay.performClick()
        pickDate(main, today.withDayOfMonth(1))
        all.endDay.performClick()
        pickDate(main, today.plusDays(2))
        // The range runs from the 1st to two days after today. It takes in the three records of
        // this month but not the year-old one: 6000 s, and 900 + 300 + 1800 = 3000, shown as 3.0
        // k.
        assertEquals("1h 40min", all.periodTime.text.toString())
        assertEquals("3.0 k Daimoku", all.periodCount.text.toString())
        // The stored bounds are at the start of the day, not at the picked 9:00.
        assertEquals(today.withDayOfMonth(1).withTimeAtStartOfDay().millis, app.service.pref.startMillis)
        assertEquals(today.plusDays(2).withTimeAtStartOfDay().millis, app.service.pref.endMillis)

        // A fresh launch reads the range back from Preferences.
        val again = page(recordsTab(launch()), 2)
        assertEquals(all.startDay.text.toString(), again.startDay.text.toString())
        assertEquals("1h 40min", again.periodTime.text.toString())
    }

    /** Check: an end before the start is reset to the start. */
    @Test
    fun periodEndBeforeStartIsResetToTheStart() {
        val main = launch()
        val all = page(recordsTab(main), 2)
        all.startDay.performClick()
        pickDate(main, today.withDayOfMonth(10))
        all.endDay.performClick()
        pickDate(main, today.withDayOfMonth(5))
        assertEquals(all.startDay.text.toString(), all.endDay.text.toString())
        // The reset is stored, not only shown.
        assertEquals(app.service.pref.startMillis, app.service.pref.endMillis)
    }

    /** A day of several records lists each with its clock time, duration and count; a row opens it. */
    @Test
    fun allRecordsOfOneDay() {
        val main = launch()
        rowWith(page(recordsTab(main), 1).performanceContainer, "1200 Daimoku").performClick()
        val day = follow(main, RecordDayActivity::class.java)
        val rows = day.findViewById<ViewGroup>(R.id.container)
        assertEquals(2, rows.childCount)
        // 09:00 and 11:00 come from today at 9:00 and two hours later.
        assertTrue(texts(rowWith(rows, "09:00")).containsAll(listOf("30 min", "900 Daimoku")))
        assertTrue(texts(rowWith(rows, "11:00")).containsAll(listOf("10 min", "300 Daimoku")))

        rowWith(rows, "11:00").performClick()
        val detail = follow(day, RecordDetailActivity::class.java)
        assertEquals(600, detail.fragment.viewModel.record!!.chantTime)
    }

    /** A record's duration is changed and saved (server, Realm); another is deleted. */
    @Test
    fun recordIsEditedOrDeleted() {
        val main = launch()
        val daily = page(recordsTab(main), 1)
        rowWith(daily.performanceContainer, "1800 Daimoku").performClick()
        val edit = follow(main, RecordDetailActivity::class.java)
        // The id lets the same record be found on the server after the edit and after the delete.
        val id = edit.fragment.viewModel.record!!.id
        (formOf(edit.fragment).getChildAt(3) as ViewGroup).getChildAt(3).performClick()
        bindingOf<NumberPickerBinding>(shown<TimeDialogFragment>(edit)).apply {
            hourNumber.value = 2
            minNumber.value = 0
            confirmButton.performClick()
        }
        edit.supportActionBar!!.customView.findViewById<TextView>(R.id.menu_right).performClick()
        waitFor { edit.isFinishing }
        val edited = api.getMyChantRecord().execute().body()!!.single { it.id == id }
        assertEquals(7200, edited.chantTime)
        // The count is recomputed from the new duration at the signed-up rate: 120 min × 100 =
        // 12000. The date is kept, in seconds.
        assertEquals(12000, edited.chantCount)
        assertEquals(other.millis / 1000, edited.chantDate)
        assertEquals(7200, ChantRecord.cachedRecord(id)!!.chantTime)

        advance(1_000)
        rowWith(daily.performanceContainer, "1800 Daimoku").performClick()
        val delete = follow(main, RecordDetailActivity::class.java)
        (formOf(delete.fragment).getChildAt(0) as ViewGroup).getChildAt(1).performClick()
        waitFor { delete.isFinishing }
        assertFalse(api.getMyChantRecord().execute().body()!!.any { it.id == id })
        // The delete also removes the record from Realm.
        assertEquals(null, ChantRecord.cachedRecord(id))
    }

    /**
     * The fragment's root wraps a column of form sections; the edit and delete steps pick their
     * views in it by index.
     */
    private fun formOf(fragment: RecordEditFragment) = (fragment.view as ViewGroup).getChildAt(0) as ViewGroup
}
