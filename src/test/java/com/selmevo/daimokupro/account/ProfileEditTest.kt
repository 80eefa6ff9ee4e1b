/*
 * Covers ProfileEditActivity. The first test opens it from my page for a result, changes every
 * field, the birthday and the photo, and saves. It then reads the saved profile back through the
 * app's API and hands the result back to my page. The second test checks how the "+" and "-"
 * buttons and the per-minute slider clamp to the range 30..150. Because the save and the reload
 * are asynchronous, the test waits on the success toast, on the clock and on the looper.
 */
package com.selmevo.daimokupro.account

import android.app.DatePickerDialog
import android.content.DialogInterface
import android.widget.EditText
import android.widget.SeekBar
import android.widget.Spinner
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.ui.activity.MyPageActivity
import com.selmevo.daimokupro.ui.activity.ProfileEditActivity
import com.selmevo.daimokupro.ui.activity.base.BaseActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class ProfileEditTest : AccountTest() {

    /** From my page's edit button, every field and the photo change and are saved. */
    @Test
    fun editMyProfile() {
        // The user's id is kept so the saved profile can be read back from the server once the
        // edit screen has closed.
        val id = signedIn("Kaori").second.id
        val page = Robolectric.buildActivity(MyPageActivity::class.java).setup().get()
        page.findViewById<android.view.View>(R.id.menu_right).performClick()
        // The edit screen is started for a result, so it must carry profileEditCode as its request
        // code for my page to act on the answer.
        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(BaseActivity.profileEditCode, started.requestCode)
        // The edit activity is built from the same intent that my page started.
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java, started.intent).setup().get()

        // The destructuring depends on the layout order of the EditTexts: name, bio, then
        // district.
        val (name, bio, district) = edit.views(EditText::class.java)
        name.setText("Kaori M")
        bio.setText("Morning and evening")
        district.setText("Shinjuku")
        val (country, division, gender) = edit.views(Spinner::class.java)
        // The spinner positions map to the stored values asserted below: country position 4 is
        // saved as "5", division position 5 as 5, and gender position 1 as 1, which is shown as
        // "Female".
        country.setSelection(4)
        division.setSelection(5)
        gender.setSelection(1)
        // The progress is set to 100 and "+" is then pressed once, which gives the 101 asserted
        // for countPerMinutes.
        edit.views(SeekBar::class.java)[0].progress = 100
        edit.findViewById<TextView>(R.id.count_next).performClick()
        // the birthday through the date picker
        edit.views(TextView::class.java).first { it.hasOnClickListeners() && it.text.isEmpty() && it.id == -1 }.performClick()
        idle()
        val picker = ShadowDialog.getLatestDialog() as DatePickerDialog
        // DatePickerDialog months are zero-based, and only the year 1990 is checked afterwards.
        picker.updateDate(1990, 4, 3)
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        pickPhoto(edit)
        idle()
        assertEquals("Female", (gender.selectedView as TextView).text)
        edit.views(TextView::class.java).first { it.text == "Save" }.performClick()

        waitFor { ShadowToast.getTextOfLatestToast() == edit.getString(R.string.Setting_SuccessAlert) }
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(edit.isFinishing)
        // The result code the screen sets is profileEditCode itself, not RESULT_OK.
        assertEquals(BaseActivity.profileEditCode, shadowOf(edit).resultCode)
        // The body is read synchronously with execute(), as the signed-in user.
        val me = app.service.api.syncMyInfo(id).execute().body()!!
        assertEquals(listOf("Kaori M", "Morning and evening", "Shinjuku", "5", 5, 1, 101),
                listOf(me.name, me.description, me.district, me.country, me.division, me.gender, me.countPerMinutes))
        assertTrue(me.parseBirthday()!!.contains("1990"))
        assertTrue(me.iconUrlString.startsWith("https://"))
        // back on my page, the new profile shows
        shadowOf(page).receiveResult(started.intent, BaseActivity.profileEditCode, null)
        idle()
        assertTrue(page.views(TextView::class.java).any { it.text == "Kaori M" })
    }

    /** Checks: "+" stops at 150, "-" at 30, and the slider stays within 30..150. */
    @Test
    fun perMinuteStaysWithin30And150() {
        // The count starts at the maximum of 150, so "+" has nowhere to go.
        signedIn("Kaori", JSONObject().put("count_per_minutes", 150))
        val edit = Robolectric.buildActivity(ProfileEditActivity::class.java).setup().get()
        val bar = edit.views(SeekBar::class.java)[0]
        edit.findViewById<TextView>(R.id.count_next).performClick()
        assertEquals(150, bar.progress)
        // From 31, the first "-" reaches 30 and the second must leave it at 30.
        bar.progress = 31
        edit.findViewById<TextView>(R.id.count_prev).performClick()
        edit.findViewById<TextView>(R.id.count_prev).performClick()
        assertEquals(30, bar.progress)
        // A value below the range is pulled back to 30 once the looper runs, and the view model's
        // string is set to "30" as well.
        bar.progress = 5
        idle()
        assertEquals(30, bar.progress)
        assertEquals("30", edit.viewModel.countPerMinutes)
    }
}
