/*
 * Covers MyPageActivity for the signed-in user and for the case with no user. The first test
 * stores the profile on the server through signedIn and writes chant records and a target to the
 * local Realm. It then builds the activity and reads the counts and texts it shows, and follows
 * the Settings shortcut. The Realm rows have to be written before the activity is built so the
 * page can count them. The second test builds the page with no login and no user extra, and checks
 * that it reports an error and then finishes.
 */
package com.selmevo.daimokupro.account

import android.view.View
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.ui.activity.MyPageActivity
import com.selmevo.daimokupro.ui.activity.SettingActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

class MyPageTest : AccountTest() {

    /** My page shows the profile, the counts of what is stored on the phone, and shortcuts. */
    @Test
    fun showsMyProfileStatsAndShortcuts() {
        // The expected line "Algeria / Women's division / Not set" is rendered from country "3"
        // and division 2 sent here.
        signedIn("Kaori", JSONObject().put("country", "3").put("division", 2).put("description", "Chanting daily"))
        runRealmTransaction {
            // chantDate is in seconds, hence the division by 1000. The ids must differ because
            // copyToRealmOrUpdate replaces a row that has the same id, and two distinct records
            // make the expected count "2".
            it.copyToRealmOrUpdate(ChantRecord().apply { id = 1; chantDate = System.currentTimeMillis() / 1000; chantTime = 600 })
            it.copyToRealmOrUpdate(ChantRecord().apply { id = 2; chantDate = System.currentTimeMillis() / 1000; chantTime = 300 })
            // A single target, so "Targets" is expected to read "1".
            it.copyToRealmOrUpdate(TotalTarget().apply { id = 3; name = "Spring" })
        }
        val page = Robolectric.buildActivity(MyPageActivity::class.java).setup().get()

        // The counts are filled in after setup returns, so the test polls for Records before it
        // reads the other counts.
        waitFor { page.textAfter("Records") == "2" }
        assertEquals("1", page.textAfter("Targets"))
        // Views that are not shown are dropped, so only what is visible on the page has to contain
        // the profile texts.
        val texts = page.views(TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        assertTrue(texts.containsAll(listOf("Kaori", "Chanting daily", "Algeria / Women's division / Not set")))
        (page.views(TextView::class.java).first { it.text == "Settings" }.parent as View).performClick()
        // nextStartedActivity takes the intent off Robolectric's queue, so a second read would not
        // see it again.
        assertEquals(SettingActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    /** Check: with nobody logged in and no user handed in, the page says so and closes. */
    @Test
    fun withoutAUserThePageCloses() {
        // No signedIn call and no user extra, so the page has no user to show.
        val page = Robolectric.buildActivity(MyPageActivity::class.java).setup().get()
        // The failure is reported with the NetworkError string as a toast.
        assertEquals(page.getString(R.string.NetworkError), ShadowToast.getTextOfLatestToast())
        // The main looper's clock is moved on one second so that a delayed finish can run before
        // isFinishing is checked.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(page.isFinishing)
    }
}
