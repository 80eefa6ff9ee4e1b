/*
 * Tests the drawer's peace proposals and web page. openFromDrawer signs in, fires a drawer item on
 * MainActivity and returns the intent that was started, which the test then uses to build the
 * target activity itself. The proposal test switches the list to Japanese, opens the 2020
 * proposal, reveals its read button by scrolling, marks it read and checks that readPeaceIds and
 * the list's "new" badge change to match. The web screens are also checked to finish when they are
 * built without an intent.
 */
package com.selmevo.daimokupro.liturgy

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.google.android.material.navigation.NavigationView
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.custom.CustomWebView
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.ui.activity.MainActivity
import com.selmevo.daimokupro.ui.activity.PeaceActivity
import com.selmevo.daimokupro.ui.activity.PeaceWebActivity
import com.selmevo.daimokupro.ui.activity.WebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The peace proposals and the web page, from the launcher's drawer. */
class PeaceTest : AppTest() {

    private fun openFromDrawer(item: Int): Intent {
        signedIn("Tester")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(item, 0)
        // Returns the intent that the drawer action started.
        return shadowOf(main).nextStartedActivity
    }

    /**
     * Runs the tasks queued on the main looper, such as showing the picker and applying its
     * choice, so that the next check sees them.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Depth-first search for a Button whose text equals the given text; null if there is none.
     */
    private fun button(view: View, text: String): View? = when {
        view is Button && view.text == text -> view
        view is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { button(view.getChildAt(it), text) }
        else -> null
    }

    /** Year and title of each proposal row, and whether its "new" badge shows. */
    private fun rows(list: ViewGroup) = (1 until list.childCount).map {
        val row = list.getChildAt(it) as ViewGroup
        Triple((row.getChildAt(0) as TextView).text.toString(), (row.getChildAt(1) as TextView).text.toString(),
            row.getChildAt(2).visibility == View.VISIBLE)
    }

    @Test
    fun browseTheProposalsInJapaneseThenReadOneAndMarkItRead() {
        val intent = openFromDrawer(R.id.menu_item5)
        assertEquals(PeaceActivity::class.java.name, intent.component!!.className)
        val controller = Robolectric.buildActivity(PeaceActivity::class.java, intent).setup()
        val peace = controller.get()
        val list = peace.findViewById<ViewGroup>(R.id.container)
        assertEquals(peace.getString(R.string.Lang_en), (list.getChildAt(0).findViewById<TextView>(R.id.lang)).text)
        // The English list has 21 proposals.
        assertEquals(21, rows(list).size)

        // the language row opens the picker; choose Japanese
        list.getChildAt(0).performClick()
        idle()
        button(peace.window.decorView, peace.getString(R.string.Lang_ja))!!.performClick()
        idle()
        assertEquals(peace.getString(R.string.Lang_ja), (list.getChildAt(0).findViewById<TextView>(R.id.lang)).text)
        val japanese = rows(list)
        // Only 10 proposals are listed in Japanese, the first being 2020, still marked new.
        assertEquals(10, japanese.size)
        assertEquals(Triple("2020", "人類共生の時代へ\n建設の鼓動", true), japanese[0])

        // read the 2020 proposal: its page on this machine, the read button once scrolled to the end
        list.getChildAt(1).performClick()
        val read = shadowOf(peace).nextStartedActivity
        assertEquals(PeaceWebActivity::class.java.name, read.component!!.className)
        // The list activity is paused and stopped, as if it were left, so that it can be restarted
        // afterwards.
        controller.pause().stop()
        val web = Robolectric.buildActivity(PeaceWebActivity::class.java, read).setup().get()
        val page = web.findViewById<CustomWebView>(R.id.custom_webView)
        // The loaded URL is the test server's base URL plus the peace_proposal_url string
        // formatted with "ja" and "2020".
        assertEquals(AppTest.server.baseUrl() + peace.getString(R.string.peace_proposal_url, "ja", "2020"), shadowOf(page).lastLoadedUrl)
        val readButton = web.findViewById<View>(R.id.read_button)
        assertEquals(View.INVISIBLE, readButton.visibility)
        // Scrolling the page makes the read button visible.
        page.scrollTo(0, 100)
        assertEquals(View.VISIBLE, readButton.visibility)
        readButton.performClick()
        // The 2020 proposal is stored as read under the id "1".
        assertEquals(setOf("1"), app.pref.readPeaceIds)

        // back on the list its "new" badge is gone
        controller.restart().resume()
        idle()
        assertEquals(listOf(false, true), rows(list).take(2).map { it.third })
    }

    @Test
    fun openTheDrawersWebPage() {
        val intent = openFromDrawer(R.id.menu_item8)
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        val web = Robolectric.buildActivity(WebActivity::class.java, intent).setup().get()
        assertEquals(server.baseUrl() + "pages/web", shadowOf(web.findViewById<WebView>(R.id.webview)).lastLoadedUrl)
    }

    @Test
    fun webScreensCloseWithoutAUrl() {
        // Built without an intent carrying a URL, both web screens finish at once.
        assertTrue(Robolectric.buildActivity(PeaceWebActivity::class.java).setup().get().isFinishing)
        assertTrue(Robolectric.buildActivity(WebActivity::class.java).setup().get().isFinishing)
    }
}
