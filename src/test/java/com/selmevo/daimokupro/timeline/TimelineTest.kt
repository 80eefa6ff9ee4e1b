package com.selmevo.daimokupro.timeline

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.base.logIn
import com.selmevo.daimokupro.ui.activity.PostActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowToast

class TimelineTest : AppTest() {

    private fun postScreen(): Activity {
        val intent = Intent(app, PostActivity::class.java)
        return Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()
    }

    private fun publicPosts() = app.service.api.getTimelines(null, "en", 1, 20).execute().body()!!

    /** H3: the user writes a post and taps Post; it lands on the stand-in and the screen closes. */
    @Test
    fun writePost() {
        logIn("poster")
        val screen = postScreen()
        screen.window.decorView.touchables.filterIsInstance<android.widget.EditText>().first().setText("A good day of chanting")
        screen.supportActionBar().customView.findViewById<TextView>(R.id.menu_right).performClick()
        waitFor { screen.isFinishing }
        val posts = publicPosts().filter { it.user!!.name == "poster" }
        assertEquals(listOf("A good day of chanting"), posts.map { it.content })
    }

    /** H3 check: empty content is refused with a toast and nothing is posted. */
    @Test
    fun emptyPostIsRefused() {
        logIn("silent")
        val screen = postScreen()
        screen.supportActionBar().customView.findViewById<TextView>(R.id.menu_right).performClick()
        assertEquals(screen.getString(R.string.Timeline_PostError), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertTrue(publicPosts().none { it.user!!.name == "silent" })
    }

    /** H5: on a post's detail screen the user types a comment and sends it; it lands on the post. */
    @Test
    fun commentOnPost() {
        logIn("commenter")
        val body = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), "{\"content\":\"Hello\",\"category\":0,\"lang\":\"en\"}")
        val post = app.service.api.postTimeline(body).execute().body()!!
        val intent = Intent(app, com.selmevo.daimokupro.ui.activity.TimelineDetailActivity::class.java)
            .putExtra(com.selmevo.daimokupro.ui.activity.TimelineDetailActivity.timelineKey, com.selmevo.daimokupro.json.toJson(post))
        val screen = Robolectric.buildActivity(com.selmevo.daimokupro.ui.activity.TimelineDetailActivity::class.java, intent).setup().get()
        val comments = { app.service.api.getCommentsByItem(post.id.toString(), 1, 20).execute().body()!! }
        // H5 check: a whitespace-only comment is not sent
        screen.findViewById<android.widget.EditText>(R.id.input).setText("   ")
        screen.findViewById<android.view.View>(R.id.send_button).performClick()
        org.robolectric.shadows.ShadowLooper.idleMainLooper()
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog()!!.isShowing)
        assertTrue(comments().isEmpty())
        screen.findViewById<android.widget.EditText>(R.id.input).setText("Well said")
        screen.findViewById<android.view.View>(R.id.send_button).performClick()
        waitFor { comments().isNotEmpty() }
        assertEquals(listOf("Well said"), comments().map { it.text })
    }

    private fun Activity.supportActionBar() = (this as androidx.appcompat.app.AppCompatActivity).supportActionBar!!
}
