/*
 * Launches MainActivity with Robolectric and checks where it sends the user. A logged-out user
 * gets a new-task intent to the tutorial until onboarding is done, then one to registration. A
 * logged-in user stays on Home. The second test creates a chant record and a current prayer
 * through the app's API, so Home's toolbar has a world count and a chanter count to show. texts
 * gathers only visible TextViews, so hidden labels cannot satisfy the checks.
 */
package com.selmevo.daimokupro.screens

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.ui.activity.MainActivity
import com.selmevo.daimokupro.ui.activity.RegisterActivity
import com.selmevo.daimokupro.ui.activity.TutorialActivity
import com.selmevo.daimokupro.ui.fragment.HomeFragment
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The launcher sends a logged-out user to the tutorial or sign-up, a logged-in one home. */
class LaunchTest : AppTest() {

    /**
     * Each call builds a fresh MainActivity, so the second launch reads the onboarding state the
     * tutorial saved.
     */
    private fun launch() = Robolectric.buildActivity(MainActivity::class.java).setup().get()

    @Test
    fun loggedOutUserGoesToTheTutorialAndOnceItIsDoneToRegister() {
        val tutorialIntent = shadowOf(launch()).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, tutorialIntent.component!!.className)
        // The NEW_TASK bit is tested with a mask because other flags may be set as well.
        assertTrue(tutorialIntent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)

        // skipping the tutorial marks onboarding done
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java, tutorialIntent).setup().get()
        // The skip control is the right-hand item in the action bar's custom view.
        tutorial.supportActionBar!!.customView.findViewById<View>(R.id.menu_right).performClick()
        assertEquals(RegisterActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component!!.className)

        // With onboarding now done, the same launch goes to registration instead of the tutorial.
        val registerIntent = shadowOf(launch()).nextStartedActivity
        assertEquals(RegisterActivity::class.java.name, registerIntent.component!!.className)
        assertTrue(registerIntent.flags and Intent.FLAG_ACTIVITY_NEW_TASK != 0)
    }

    @Test
    fun loggedInUserLandsOnHomeWithTheWorldCounts() {
        signedIn("Tester")
        // chant_date is in epoch seconds; a count of 2,500,000 is what the toolbar later shows as
        // "2.500" followed by the Million label.
        val record = JSONObject().put("chant_date", System.currentTimeMillis() / 1000).put("chant_time", 600)
            .put("count", 2_500_000)
        assertTrue(app.service.api.createChantRecord(
            RequestBody.create(MediaType.parse("application/json"), record.toString())).execute().isSuccessful)
        // Blocks until the server answers, so one user is chanting before Home asks for the count.
        app.service.api.createCurrentPrayer().toBlocking().value() // chanting now

        val main = launch()
        // Null means MainActivity started nothing, so a logged-in user is not redirected.
        assertNull(shadowOf(main).nextStartedActivity)
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.container) is HomeFragment)
        // The counts arrive asynchronously; once the chanter count reads "1", the toolbar has been
        // filled and can be read.
        waitFor { main.findViewById<TextView>(R.id.prayers).text.toString() == "1" }
        val shown = texts(main.findViewById(R.id.toolbar))
        assertTrue(shown.toString(), shown.contains(main.getString(R.string.Deposit_WorldDaimokuCount)))
        assertTrue(shown.toString(), shown.contains("2.500 " + main.getString(R.string.Million)))
    }

    /**
     * Recurses depth-first; a group that is not visible hides its whole subtree, because its
     * children are never visited.
     */
    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> listOf()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }
}
