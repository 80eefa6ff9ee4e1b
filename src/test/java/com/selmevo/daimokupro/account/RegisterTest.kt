/*
 * Covers RegisterActivity. The first test fills the form, picks a photo and saves, then waits for
 * the screen to close and reads the new account back through the app's API. The second test checks
 * that a user already kept in prefs preselects their own country. The third checks that Save is
 * disabled until a name is entered and that the per-minute slider and its label clamp to 30..150.
 */
package com.selmevo.daimokupro.account

import android.widget.Button
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import com.selmevo.daimokupro.model.resource.Me
import com.selmevo.daimokupro.ui.activity.RegisterActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric

class RegisterTest : AccountTest() {

    /** Name, country, division, per-minute count and a cropped photo make the account. */
    @Test
    fun signUpWithPhoto() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        activity.views(EditText::class.java)[0].setText("Kaori")
        val (country, division) = activity.views(Spinner::class.java)
        // Country position 2 is saved as "3" and division position 3 as 3, as asserted below.
        country.setSelection(2)
        division.setSelection(3)
        activity.views(SeekBar::class.java)[0].progress = 90
        pickPhoto(activity)
        activity.views(Button::class.java).first { it.text == "Save" }.performClick()

        // Sign-up and upload are asynchronous, and the screen finishes only when they are done, so
        // finishing marks the point at which the account can be checked.
        waitFor { activity.isFinishing }
        assertTrue(app.pref.isLoggedIn())
        // The user id comes from the prefs that sign-up filled, so this also checks that the id
        // was stored.
        val me = app.service.api.syncMyInfo(app.pref.getUserId()).execute().body()!!
        assertEquals("Kaori", me.name)
        assertEquals("3", me.country)
        assertEquals(3, me.division)
        assertEquals(90, me.countPerMinutes)
        assertTrue(me.iconUrlString.isNotEmpty())
    }

    /** A user already stored (the form opened again after the sign-up) keeps their own country. */
    @Test
    fun storedUserKeepsTheirCountry() {
        // The stored country "5" is expected to select spinner position 4.
        app.pref.setMe(Me().apply { name = "Kaori"; country = "5" })
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        assertEquals(4, activity.views(Spinner::class.java)[0].selectedItemPosition)
    }

    /** Checks: no save without a name; the per-minute slider stays within 30..150. */
    @Test
    fun nameRequiredAndPerMinuteClamped() {
        val activity = Robolectric.buildActivity(RegisterActivity::class.java).setup().get()
        val save = activity.views(Button::class.java).first { it.text == "Save" }
        // Save starts disabled because the name field is empty.
        assertFalse(save.isEnabled)
        activity.views(EditText::class.java)[0].setText("K")
        // The enabled state follows the text change only after the looper runs.
        idle()
        assertTrue(save.isEnabled)
        val bar = activity.views(SeekBar::class.java)[0]
        // The label is found by its initial text "60", before the slider moves, so the same view
        // can be checked after each change.
        val label = activity.views(TextView::class.java).first { it.text == "60" }
        // 10 is clamped up to 30, and then 180 is clamped down to 150. Both the bar and its label
        // follow the clamped value.
        bar.progress = 10
        idle()
        assertEquals(30, bar.progress)
        assertEquals("30", label.text)
        bar.progress = 180
        idle()
        assertEquals(150, bar.progress)
        assertEquals("150", label.text)
    }
}
