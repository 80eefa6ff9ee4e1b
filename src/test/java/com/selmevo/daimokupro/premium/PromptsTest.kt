package com.selmevo.daimokupro.premium

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.adapter.PrayerListAdapter
import com.selmevo.daimokupro.base.call
import com.selmevo.daimokupro.databinding.ButtonCardBinding
import com.selmevo.daimokupro.databinding.FragmentRecordDialogBinding
import com.selmevo.daimokupro.databinding.StatsDetailBinding
import com.selmevo.daimokupro.databinding.ViewholderUserBinding
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.timer.TimerAppTest
import com.selmevo.daimokupro.ui.activity.ChantUserListActivity
import com.selmevo.daimokupro.ui.activity.MainActivity
import com.selmevo.daimokupro.ui.activity.WebActivity
import com.selmevo.daimokupro.ui.fragment.AskDialogFragment
import com.selmevo.daimokupro.ui.fragment.RecordDialogFragment
import com.selmevo.daimokupro.ui.fragment.ReviewDialogFragment
import com.selmevo.daimokupro.viewholder.CurrentPrayerViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** The rating prompt after saved records (Home) and the prompts of the current-chanters list. */
class PromptsTest : TimerAppTest() {

    private val storePage = "market://details?id=com.daimokupro.DAIMOKUPRO"

    /** The dialog of the last prompt of type F the screen showed, if any. */
    private inline fun <reified F : DialogFragment> prompt(activity: FragmentActivity) =
        activity.supportFragmentManager.fragments.filterIsInstance<F>().lastOrNull()?.dialog

    /** Chants a minute on Home and saves it from the timer's footer, as a user does. */
    private fun saveSession(main: MainActivity, home: StatsDetailBinding) {
        val saved = ChantRecord.cachedCount()
        home.scrollView.performClick()
        advance(60_500)
        home.footerText.performClick()
        bindingOf<FragmentRecordDialogBinding>(shown<RecordDialogFragment>(main)).startButton.performClick()
        waitFor { ChantRecord.cachedCount() == saved + 1 }
        advance(0)
    }

    /** Home: every second saved record asks for a review; its button opens the store page. */
    @Test
    fun ratingPromptAfterSavedRecords() {
        signUp()
        val main = launch()
        val home = content<StatsDetailBinding>(main)
        saveSession(main, home)
        assertNull(prompt<ReviewDialogFragment>(main))
        saveSession(main, home)
        val review = prompt<ReviewDialogFragment>(main)!!
        assertEquals(1, app.pref.reviewCount)

        review.findViewById<View>(R.id.review_button).performClick()
        assertEquals(storePage, shadowOf(main).nextStartedActivity.dataString)
    }

    /** Checks (Home): no prompt after 5 showings, and none for a premium user. */
    @Test
    fun noRatingPromptAfterFiveOrForPremium() {
        signUp()
        val main = launch()
        val home = content<StatsDetailBinding>(main)
        app.pref.recordCount = 1
        app.pref.reviewCount = 5
        saveSession(main, home)
        assertNull(prompt<ReviewDialogFragment>(main))

        becomePremium(app.pref.userId)
        app.pref.recordCount = 1
        app.pref.reviewCount = 0
        saveSession(main, home)
        assertNull(prompt<ReviewDialogFragment>(main))
        assertEquals(2, app.pref.recordCount)
    }

    // ---------------------------------------------------------------- current chanters

    private fun chantersList(): Pair<ChantUserListActivity, View> {
        val (token, id) = otherUser()
        call(token, "POST", "v4/current_prayers")
        signUp()
        val start = Intent(app, ChantUserListActivity::class.java).putExtra(ChantUserListActivity.countExtraKey, "1")
        val list = Robolectric.buildActivity(ChantUserListActivity::class.java, start).setup().get()
        val rows = all(list.window.decorView).filterIsInstance<RecyclerView>().single()
        // the list's answer lands through the main looper: wait for the rows before looking them up
        waitFor { (0 until rows.childCount).any { rows.getChildViewHolder(rows.getChildAt(it)) is CurrentPrayerViewHolder } }
        val adapter = rows.adapter as PrayerListAdapter
        val row = (0 until rows.childCount).map { rows.getChildViewHolder(rows.getChildAt(it)) }
            .first { it is CurrentPrayerViewHolder && adapter.getItem(it.bindingAdapterPosition).prayer!!.id == id }
        return list to ((row as CurrentPrayerViewHolder).binding as ViewholderUserBinding).buttonPrayed.button
    }

    /** A prayer (or its undo) for the chanter; each counts one, and the prompt check follows it. */
    private fun pray(button: View) {
        advance(1_000)
        val sent = app.pref.chantCount
        button.performClick()
        waitFor { advance(200); app.pref.chantCount == sent + 1 }
    }

    /**
     * Current chanters: the 10th prayer thanks and asks for a review (store page); at 300 and
     * 600 "Do you like it?": yes leads to the store page, no to the feedback/donation web page.
     */
    @Test
    fun promptsInTheChantersList() {
        val (list, button) = chantersList()
        app.pref.chantCount = 9
        pray(button)
        prompt<ReviewDialogFragment>(list)!!.findViewById<View>(R.id.review_button).performClick()
        assertEquals(storePage, shadowOf(list).nextStartedActivity.dataString)

        app.pref.chantCount = 299
        pray(button)
        prompt<AskDialogFragment>(list)!!.findViewById<View>(R.id.yes_button).performClick()
        advance(0)
        bindingOf<ButtonCardBinding>(prompt<AskDialogFragment>(list)!!).middleButton.performClick()
        assertEquals(storePage, shadowOf(list).nextStartedActivity.dataString)

        app.pref.chantCount = 599
        pray(button)
        prompt<AskDialogFragment>(list)!!.findViewById<View>(R.id.no_button).performClick()
        advance(0)
        bindingOf<ButtonCardBinding>(prompt<AskDialogFragment>(list)!!).middleButton.performClick()
        val web = shadowOf(list).nextStartedActivity
        assertEquals(WebActivity::class.java.name, web.component!!.className)
        assertEquals(app.service.config.webPageUrl, web.getStringExtra(WebActivity.extraUrl))
        assertEquals(3, app.pref.promptShownCount)
    }

    /** Check (current chanters): after 5 prompts none is shown again. */
    @Test
    fun noChantersPromptAfterFive() {
        val (list, button) = chantersList()
        app.pref.promptShownCount = 5
        app.pref.chantCount = 9
        pray(button)
        assertNull(prompt<ReviewDialogFragment>(list))
    }
}
