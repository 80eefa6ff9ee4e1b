/*
 * Tests the liturgy screen: opening it through Home's button, which is found by its content
 * description; the English gongyo tab showing 24 page images; the rin button restarting a player
 * that is still sounding; and, under Japanese qualifiers, a pager that opens on its last page.
 * knowRin must be called before LiturgyActivity is built, so that the shadow player knows the rin
 * resource and the player the screen creates is stored in rin for the state checks.
 */
package com.selmevo.daimokupro.liturgy

import android.media.MediaPlayer
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.viewpager.widget.ViewPager
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.ui.activity.LiturgyActivity
import com.selmevo.daimokupro.ui.activity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

/** The liturgy pages from Home's liturgy button, and the rin bell. */
class LiturgyTest : AppTest() {

    /**
     * Stays null until the create listener set in knowRin receives a player.
     */
    private var rin: MediaPlayer? = null

    /** The rin sound as the shadow media player knows it; remembers the player the screen creates. */
    private fun knowRin() {
        // MediaInfo(2000, 0) gives the rin sound a duration of 2000 ms and no preparation delay.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://${app.packageName}/${R.raw.rin}"),
            ShadowMediaPlayer.MediaInfo(2000, 0))
        ShadowMediaPlayer.setCreateListener { player, _ -> rin = player }
    }

    /**
     * Depth-first collection of every ImageView under the view, in child order.
     */
    private fun images(view: View): List<ImageView> = when (view) {
        is ImageView -> listOf(view)
        is ViewGroup -> (0 until view.childCount).flatMap { images(view.getChildAt(it)) }
        else -> listOf()
    }

    /** The fragment a FragmentPagerAdapter shows at the pager's current item. */
    private fun shown(fragments: FragmentManager, pager: ViewPager): Fragment =
        fragments.findFragmentByTag("android:switcher:${pager.id}:${pager.currentItem}")!!

    @Test
    fun readTheGongyoPagesAndRingTheBell() {
        signedIn("Tester")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val home = main.supportFragmentManager.findFragmentById(R.id.container)!!.requireView()
        val start = ArrayList<View>()
        // The button is matched by its content description; single() requires exactly one match.
        home.findViewsWithText(start, main.getString(R.string.Liturgy_title), View.FIND_VIEWS_WITH_CONTENT_DESCRIPTION)
        start.single().performClick()
        // Robolectric does not start the next activity on its own, so the recorded intent is used
        // to build LiturgyActivity.
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(LiturgyActivity::class.java.name, intent.component!!.className)

        knowRin()
        val liturgy = Robolectric.buildActivity(LiturgyActivity::class.java, intent).setup().get()
        // English: the gongyo tab first, 24 pages one under the other
        val pages = images(shown(liturgy.supportFragmentManager, liturgy.findViewById(R.id.viewpager)).requireView())
        assertEquals(24, pages.size)
        // The page images are waited on until every one of them has a drawable.
        waitFor { pages.all { it.drawable != null } }

        liturgy.findViewById<View>(R.id.rin_button).performClick()
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(rin).state)
        // rung again while it sounds: stopped, prepared again and started
        liturgy.findViewById<View>(R.id.rin_button).performClick()
        // After the second tap the player is back in the STARTED state, not left stopped.
        assertEquals(ShadowMediaPlayer.State.STARTED, shadowOf(rin).state)
    }

    @Test
    @Config(qualifiers = "ja")
    fun inJapaneseTheGongyoTabPagesFromItsLastPage() {
        knowRin()
        val liturgy = Robolectric.buildActivity(LiturgyActivity::class.java).setup().get()
        val pager = liturgy.findViewById<ViewPager>(R.id.viewpager)
        // In Japanese the outer pager opens on tab 1, not tab 0.
        assertEquals(1, pager.currentItem)
        val tab = shown(liturgy.supportFragmentManager, pager)
        val pages = tab.requireView().findViewById<ViewPager>(R.id.pager)
        assertEquals(12, pages.adapter!!.count)
        // With 12 pages, index 11 is the last one, and it shows liturgy_ja_p1, so the pages are
        // read starting from the end of the pager.
        assertEquals(11, pages.currentItem)
        val page = images(shown(tab.childFragmentManager, pages).requireView()).single()
        assertEquals(R.drawable.liturgy_ja_p1, shadowOf(page.drawable).createdFromResId)
    }
}
