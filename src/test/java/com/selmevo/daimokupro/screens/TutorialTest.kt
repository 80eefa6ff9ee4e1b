/*
 * Walks TutorialActivity page by page with its Next button and checks that each title sits on the
 * pager page at that index. It then checks that the final Next starts registration, finishes the
 * tutorial and clears the onboarding flag. A second tutorial instance checks that Back only
 * finishes it. find and pageOf search the view tree, so the checks rest on text and layout rather
 * than on ids inside the pages.
 */
package com.selmevo.daimokupro.screens

import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.ui.activity.RegisterActivity
import com.selmevo.daimokupro.ui.activity.TutorialActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** Five tutorial pages; "Next" on the last one opens sign-up; Back closes the app. */
class TutorialTest : AppTest() {

    @Test
    fun nextWalksTheFivePagesThenOpensRegisterAndBackClosesTheApp() {
        val tutorial = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        val pager = tutorial.findViewById<ViewPager>(R.id.pager)
        // Next is found by its label, as any Button in the window.
        val next = find(tutorial.window.decorView) { it is Button && it.text == tutorial.getString(R.string.Next) }!!
        val titles = listOf(R.string.OnBoarding_P1Title, R.string.OnBoarding_P2Title, R.string.OnBoarding_P3Title,
            R.string.OnBoarding_P4Title, R.string.OnBoarding_P5Title).map { tutorial.getString(it) }
        // Five presses: the first four move through the pages, and the fifth, on the last page,
        // opens registration; before each press no screen may have started.
        for (page in 0 until 5) {
            assertEquals(page, pager.currentItem)
            val shown = find(pager) { it is TextView && it.text == titles[page] }
            // A ViewPager keeps neighbouring pages laid out, so finding the title is not enough:
            // the page holding it must start at page × pager width, e.g. page 2 at twice the
            // width.
            assertTrue("page ${page + 1} shows its title", shown != null && pageOf(shown, pager).left == page * pager.width)
            assertNull(shadowOf(tutorial).nextStartedActivity)
            next.performClick()
            // Idling the main looper lets the page change posted by the click run before the next
            // check.
            shadowOf(android.os.Looper.getMainLooper()).idle()
        }
        assertEquals(RegisterActivity::class.java.name, shadowOf(tutorial).nextStartedActivity.component!!.className)
        assertTrue(tutorial.isFinishing)
        assertFalse(app.pref.isOnBoardingRequired)

        val again = Robolectric.buildActivity(TutorialActivity::class.java).setup().get()
        again.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK))
        assertTrue(again.isFinishing)
        // Back finishes the tutorial without starting another screen, which closes the app when
        // the tutorial is the task's only screen.
        assertNull(shadowOf(again).nextStartedActivity)
    }

    private fun pageOf(view: View, pager: ViewPager): View {
        var v = view
        // Climbs parents until the pager's direct child; a view outside the pager would reach the
        // root and fail the cast.
        while (v.parent !== pager) v = v.parent as View
        return v
    }

    private fun find(view: View, match: (View) -> Boolean): View? {
        if (match(view)) return view
        // Depth-first in child order, returning the first view that matches.
        if (view is ViewGroup) for (i in 0 until view.childCount) find(view.getChildAt(i), match)?.let { return it }
        return null
    }
}
