/*
 * Drives the chanting-now flow through the UI against the server: another user starts a current
 * prayer, then the test signs up, opens the main screen and follows the toolbar count into the
 * list. Rows are found through the RecyclerView's attached view holders. Each tap is confirmed on
 * both sides, by the server's prayed_count and by the local MyPray flag. The steps must run in
 * this order, since each tap's result depends on the state the previous tap left.
 */
package com.selmevo.daimokupro.timer

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.PrayerListAdapter
import com.selmevo.daimokupro.base.call
import com.selmevo.daimokupro.databinding.StatsDetailBinding
import com.selmevo.daimokupro.databinding.ViewholderUserBinding
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.selmevo.daimokupro.ui.activity.ChantUserListActivity
import com.selmevo.daimokupro.viewholder.CurrentPrayerViewHolder
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowToast

class ChantingNowTest : TimerAppTest() {

    /**
     * single() throws if the window holds no RecyclerView or more than one.
     */
    private fun recycler(list: ChantUserListActivity) = all(list.window.decorView).filterIsInstance<RecyclerView>().single()

    /** The pray button of the row of the user with this id. */
    private fun prayButton(list: ChantUserListActivity, userId: String): View {
        val rows = recycler(list)
        val adapter = rows.adapter as PrayerListAdapter
        val holder = (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }
            .first { it is CurrentPrayerViewHolder && adapter.getItem(it.bindingAdapterPosition).prayer!!.id == userId }
        return ((holder as CurrentPrayerViewHolder).binding as ViewholderUserBinding).buttonPrayed.button
    }

    /**
     * Reads prayed_count from the user's detail with the given token, so the check sees the
     * server's count rather than the app's.
     */
    private fun prayedCount(token: String, userId: String) = JSONObject(call(token, "GET", "v4/users/$userId/detail")).getInt("prayed_count")

    /**
     * The toolbar counts who is chanting now and opens the list; a prayer for one of them
     * reaches the server. Checks: no prayer for yourself; a prayer can be undone within 10 s,
     * after that the same person is locked.
     */
    @Test
    fun prayForSomeoneChantingNow() {
        val (token, id) = otherUser()
        call(token, "POST", "v4/current_prayers")
        signUp()
        val main = launch()
        content<StatsDetailBinding>(main).scrollView.performClick()
        val bar = toolbar(main)
        waitFor { bar.prayers.text.toString() == "1" }
        bar.prayersView.performClick()
        val list = follow(main, ChantUserListActivity::class.java)
        // Two rows: the other user and the signed-up user, whose own row is tapped next.
        waitFor { recycler(list).childCount == 2 }

        prayButton(list, app.service.pref.userId).performClick()
        assertEquals(list.getString(R.string.Home_PrayedYourselfError), ShadowToast.getTextOfLatestToast())

        prayButton(list, id).performClick()
        waitFor { prayedCount(token, id) == 1 && MyPray.selected(id.toInt(), "user") }
        advance(1_000)
        // A second tap about a second after the first, inside the 10 s window, undoes the prayer
        // on the server and locally.
        prayButton(list, id).performClick()
        waitFor { prayedCount(token, id) == 0 && !MyPray.selected(id.toInt(), "user") }

        advance(1_000)
        prayButton(list, id).performClick()
        waitFor { MyPray.selected(id.toInt(), "user") }
        // Moves every stored MyPray back by 11 000 ms, past the 10 s window, so the next tap falls
        // after it.
        runRealmTransaction { it.where(MyPray::class.java).findAll().forEach { p -> p.createdAt -= 11_000 } }
        advance(1_000)
        prayButton(list, id).performClick()
        advance(0)
        assertEquals(list.getString(R.string.Prayer_UnablePrayUser), ShadowToast.getTextOfLatestToast())
        // The locked tap changed nothing on the server: the count stays at the 1 from the prayer
        // made just before.
        assertEquals(1, prayedCount(token, id))
    }
}
