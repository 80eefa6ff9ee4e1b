package com.selmevo.daimokupro.timer

import android.app.AlertDialog
import android.view.WindowManager
import com.selmevo.daimokupro.base.body
import com.selmevo.daimokupro.custom.ChartView
import com.selmevo.daimokupro.databinding.FragmentRecordDialogBinding
import com.selmevo.daimokupro.databinding.StatsDetailBinding
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.ui.fragment.RecordDialogFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.json.JSONObject
import org.junit.Test
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowSystemClock
import java.time.Duration

class TimerTest : TimerAppTest() {

    /**
     * The scroll area starts and stops the timer, with the screen kept on; the count follows
     * the user's 100 per minute and the ring today's 3-minute target.
     */
    @Test
    fun timerCountsTheSessionAndTellsOthers() {
        signUp(countPerMinutes = 100)
        api.createTotalTarget(body(JSONObject().put("title", "Daily").put("start_date", 0).put("end_date", 4_000_000_000)
            .put("daily_target_minutes", 3).put("status", 1))).execute()
        app.service.login()
        waitFor { TotalTarget.onSetTotalTarget != null }
        val main = launch()
        val home = content<StatsDetailBinding>(main)
        assertTrue(main.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON != 0)

        home.scrollView.performClick()
        waitFor { api.getCurrentPrayers(1, 20).execute().body()!!.any { it.prayer!!.id == app.service.pref.userId } }
        advance(90_500)
        assertEquals("00:01:30", home.footerText.text.toString())
        assertEquals("150 Daimoku", home.header.text.toString())
        assertEquals("00:01:30", toolbar(main).timer.text.toString())
        assertEquals(50f, ChartView::class.java.getDeclaredField("rate").apply { isAccessible = true }.get(home.chart))

        home.scrollView.performClick()
        waitFor { api.getCurrentPrayers(1, 20).execute().body()!!.none { it.prayer!!.id == app.service.pref.userId } }
        advance(5_000)
        assertEquals("00:01:30", home.footerText.text.toString())
    }

    /** A finger's tap in the middle of Home's scroll area starts the timer; Home's model lets go of it once its view is gone. */
    @Test
    fun tapOnTheScrollAreaStartsTheTimer() {
        signUp()
        val main = launch()
        val home = content<StatsDetailBinding>(main)
        tap(home.scrollView)
        advance(2_000)
        assertTrue(app.service.pref.isChanting)
        recordsTab(main)
        advance(5_000)
        assertEquals("00:00:02", home.goal!!.timeText)
    }

    /** The header asks first; only Yes discards the session. */
    @Test
    fun resetDiscardsTheSessionOnlyWhenConfirmed() {
        signUp()
        val main = launch()
        val home = content<StatsDetailBinding>(main)
        home.scrollView.performClick()
        advance(60_500)

        home.header.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        advance(1_000)
        assertEquals("00:01:01", home.footerText.text.toString())

        home.header.performClick()
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        advance(0)
        assertEquals("00:00:00", home.footerText.text.toString())
        assertEquals(0L, app.service.getCount())
    }

    /** The footer stops the timer and offers the session; Save stores it on the server and in Realm. */
    @Test
    fun sessionIsSavedAsAChantRecord() {
        signUp(countPerMinutes = 100)
        val main = launch()
        val home = content<StatsDetailBinding>(main)
        home.scrollView.performClick()
        advance(90_500)

        home.footerText.performClick()
        val dialog = bindingOf<FragmentRecordDialogBinding>(shown<RecordDialogFragment>(main))
        assertEquals("150", dialog.countField.text.toString())
        assertTrue(dialog.startButton.isEnabled)
        dialog.startButton.performClick()

        waitFor { ChantRecord.cachedCount() == 1 }
        val saved = api.getMyChantRecord().execute().body()!!.single()
        assertEquals(90, saved.chantTime)
        assertEquals(150, saved.chantCount)
        assertEquals(90, ChantRecord.cachedResource().single().chantTime)
        assertEquals("00:00:00", home.footerText.text.toString())
    }

    /**
     * Checks: nothing to save opens no dialog; the count stops at 0; an empty count and a zero
     * time fall back to the timer's values.
     */
    @Test
    fun recordDialogFallsBackToTheTimersValues() {
        signUp()
        val main = launch()
        val home = content<StatsDetailBinding>(main)
        home.footerText.performClick()
        advance(0)
        assertTrue(main.supportFragmentManager.fragments.none { it is RecordDialogFragment })

        home.scrollView.performClick()
        advance(60_500)
        home.footerText.performClick()
        val dialog = bindingOf<FragmentRecordDialogBinding>(shown<RecordDialogFragment>(main))
        dialog.countField.setText("0")
        dialog.countDownButton.performClick()
        advance(0)
        assertEquals("0", dialog.countField.text.toString())
        dialog.countField.setText("")
        dialog.minuteDownButton.performClick()
        dialog.startButton.performClick()

        waitFor { ChantRecord.cachedCount() == 1 }
        val saved = api.getMyChantRecord().execute().body()!!.single()
        assertEquals(60, saved.chantTime)
        assertEquals(30, saved.chantCount)
    }

    /**
     * Check: a session longer than 15:00:00 cannot be saved; Save follows the time set in the
     * dialog, back below 15:00:00 and over it again.
     */
    @Test
    fun sessionOverFifteenHoursCannotBeSaved() {
        signUp()
        val main = launch()
        val home = content<StatsDetailBinding>(main)
        home.scrollView.performClick()
        ShadowSystemClock.advanceBy(Duration.ofHours(15))
        advance(1_500)

        home.footerText.performClick()
        val dialog = bindingOf<FragmentRecordDialogBinding>(shown<RecordDialogFragment>(main))
        advance(0)
        assertFalse(dialog.startButton.isEnabled)
        dialog.hourDownButton.performClick()
        advance(0)
        assertTrue(dialog.startButton.isEnabled)
        dialog.hourUpButton.performClick()
        advance(0)
        assertFalse(dialog.startButton.isEnabled)
    }
}
