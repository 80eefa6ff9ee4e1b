/*
 * Robolectric tests of the journal flows: browsing by month, writing an entry for a picked date,
 * refusing blank text, editing and then deleting, a save failing because the server already
 * removed the entry, and the quick journal offered after a timer session. Entries are seeded
 * through api, then app.service.login() runs and the test waits on Journal.cachedCount so the
 * Realm cache is filled before any screen opens. Screens are reached the way a user would reach
 * them: the drawer item, the "+" button or a row tap, with follow() giving the activity that was
 * started. Each outcome is checked both on the server through api.getJournals and in the Realm
 * cache.
 */
package com.selmevo.daimokupro.journal

import android.app.Dialog
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import com.google.android.material.navigation.NavigationView
import com.selmevo.daimokupro.base.body
import com.selmevo.daimokupro.databinding.CommentInputBinding
import com.selmevo.daimokupro.databinding.FragmentRecordDialogBinding
import com.selmevo.daimokupro.databinding.StatsDetailBinding
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.resource.realm.Journal
import com.selmevo.daimokupro.timer.TimerAppTest
import com.selmevo.daimokupro.ui.activity.CreateJournalActivity
import com.selmevo.daimokupro.ui.activity.JournalActivity
import com.selmevo.daimokupro.ui.activity.MainActivity
import com.selmevo.daimokupro.ui.fragment.HomeFragment
import com.selmevo.daimokupro.ui.fragment.JournalDialogFragment
import com.selmevo.daimokupro.ui.fragment.JournaledDialogFragment
import com.selmevo.daimokupro.ui.fragment.RecordDialogFragment
import org.joda.time.DateTime
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

class JournalTest : TimerAppTest() {

    /**
     * The server takes the date in whole seconds, so the integer division truncates; for example
     * 1_700_000_000_999 ms is sent as 1_700_000_000.
     */
    private fun journalOnServer(text: String, date: DateTime) {
        api.createJournal(body(JSONObject().put("text", text).put("date", date.millis / 1000))).execute()
    }

    /** The drawer's Journal item, as a user taps it on the launcher. */
    private fun openJournal(): JournalActivity {
        val main = launch()
        // performIdentifierAction runs the same handler as a tap on the drawer item menu_item4.
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.menu_item4, 0)
        return follow(main, JournalActivity::class.java)
    }

    /**
     * Each child of container is one journal row, read as its visible texts, such as [text,
     * month-day]; empty labels are dropped so that the assertions compare only the words shown.
     */
    private fun rows(journal: JournalActivity): List<List<String>> {
        val container = journal.findViewById<ViewGroup>(R.id.container)
        return (0 until container.childCount).map { texts(container.getChildAt(it)).filter { t -> t.isNotEmpty() } }
    }

    private fun editText(editor: CreateJournalActivity) = editor.findViewById<View>(android.R.id.content).let { root ->
        fun find(v: View): EditText? = if (v is EditText) v else if (v is ViewGroup) (0 until v.childCount).firstNotNullOfOrNull { find(v.getChildAt(it)) } else null
        find(root)!!
    }

    private fun submit(editor: CreateJournalActivity) {
        // The save control is inside the action bar's custom view, not in the activity layout, so
        // it is found there under menu_right.
        editor.supportActionBar!!.customView.findViewById<View>(R.id.menu_right).performClick()
    }

    /** The month's journals are listed under the calendar; paging back shows the month before. */
    @Test
    fun journalIsBrowsedMonthByMonth() {
        signUp()
        val now = DateTime.now()
        journalOnServer("Grateful for today", now)
        journalOnServer("Last month's note", now.minusMonths(1))
        // Logging in again pulls the seeded entries into the cache; waiting for a count of 2 keeps
        // the list from being read while it is still empty.
        app.service.login()
        waitFor { Journal.cachedCount() == 2 }

        val journal = openJournal()
        // Only the current month's entry is listed, shown with its month-day label.
        assertEquals(listOf(listOf("Grateful for today", DateUtils2.formatMonthDay(now.millis))), rows(journal))

        val calendar = journal.findViewById<ViewGroup>(R.id.calendar_view)
        (calendar.getChildAt(0) as ViewGroup).getChildAt(0).performClick()
        advance(0)
        assertEquals(listOf(listOf("Last month's note", DateUtils2.formatMonthDay(now.minusMonths(1).millis))), rows(journal))
    }

    /** "+" opens the editor; a picked date and the text are saved on the server and in Realm. */
    @Test
    fun journalEntryIsWrittenForADate() {
        signUp()
        val journal = openJournal()
        journal.findViewById<View>(R.id.image_button).performClick()
        val editor = follow(journal, CreateJournalActivity::class.java)
        val text = editText(editor)
        text.setText("Chanted with my family")
        // Start of day, so the picked date matches the saved date exactly after conversion to
        // seconds.
        val day = DateTime.now().minusDays(3).withTimeAtStartOfDay()
        ((text.parent as ViewGroup).getChildAt(0) as TextView).performClick()
        pickDate(editor, day)
        submit(editor)

        waitFor { Journal.cachedCount() == 1 }
        val saved = api.getJournals().execute().body()!!.single()
        assertEquals("Chanted with my family", saved.text)
        assertEquals(day.millis / 1000, saved.date)
        // The Realm copy stores the same seconds value as the server.
        assertEquals(day.millis / 1000, Journal.cachedJournals().single().date)
        assertTrue(editor.isFinishing)
    }

    /** Check: whitespace-only text is refused with a toast and nothing is sent. */
    @Test
    fun blankJournalIsRefused() {
        signUp()
        val journal = openJournal()
        journal.findViewById<View>(R.id.image_button).performClick()
        val editor = follow(journal, CreateJournalActivity::class.java)
        editText(editor).setText("   ")
        submit(editor)
        // The clock is advanced so the toast has time to appear before it is read.
        advance(100)
        assertEquals(editor.getString(R.string.Journal_NoText), ShadowToast.getTextOfLatestToast())
        assertTrue(api.getJournals().execute().body()!!.isEmpty())
        // The editor stays open so the user can correct the text.
        assertFalse(editor.isFinishing)
    }

    /** Tapping a row opens it for editing; the edit is saved; delete removes it everywhere. */
    @Test
    fun journalEntryIsEditedThenDeleted() {
        signUp()
        journalOnServer("First draft", DateTime.now())
        app.service.login()
        waitFor { Journal.cachedCount() == 1 }
        val journal = openJournal()
        journal.findViewById<ViewGroup>(R.id.container).getChildAt(0).performClick()
        // advance(0) runs the posted work from the row tap before the next activity is looked up.
        advance(0)
        val editor = follow(journal, CreateJournalActivity::class.java)
        val text = editText(editor)
        assertEquals("First draft", text.text.toString())
        text.setText("Second draft")
        submit(editor)
        waitFor { editor.isFinishing }
        assertEquals("Second draft", api.getJournals().execute().body()!!.single().text)
        assertEquals("Second draft", Journal.cachedJournals().single().text)

        advance(1_000)
        journal.findViewById<ViewGroup>(R.id.container).getChildAt(0).performClick()
        val again = follow(journal, CreateJournalActivity::class.java)
        // The delete control is the fourth child of the text field's parent; the assertion checks
        // that it is visible when an existing entry is opened.
        val delete = (editText(again).parent as ViewGroup).getChildAt(3)
        assertEquals(View.VISIBLE, delete.visibility)
        delete.performClick()
        waitFor { Journal.cachedCount() == 0 }
        assertEquals(again.getString(R.string.Journal_Deleted), ShadowToast.getTextOfLatestToast())
        assertTrue(api.getJournals().execute().body()!!.isEmpty())
        // The editor is only checked as finishing after two more seconds have passed, once the
        // toast has been shown.
        advance(2_000)
        assertTrue(again.isFinishing)
    }

    /** Error path: an entry already removed on the server shows the server's message; nothing changes. */
    @Test
    fun editOfARemovedEntryShowsTheServersMessage() {
        signUp()
        journalOnServer("Old words", DateTime.now())
        app.service.login()
        waitFor { Journal.cachedCount() == 1 }
        val journal = openJournal()
        journal.findViewById<ViewGroup>(R.id.container).getChildAt(0).performClick()
        val editor = follow(journal, CreateJournalActivity::class.java)
        // The entry is removed on the server while the editor is open; toBlocking().value() waits
        // for the RxJava call to finish.
        api.deleteJournal(Journal.cachedJournals().single().id).toBlocking().value()
        editText(editor).setText("New words")
        submit(editor)
        // The title of the latest SweetAlertDialog must match the server's message; as? leaves
        // null while some other dialog, or none, is the latest.
        waitFor { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.titleText == "Journal not found" }
        assertFalse(editor.isFinishing)
        // The cache keeps the old text because the failed save changes nothing locally.
        assertEquals("Old words", Journal.cachedJournals().single().text)
    }

    /** Saves a one-minute session from the home timer, which offers the quick journal. */
    private fun saveSession(): MainActivity {
        signUp()
        val main = launch()
        val home = content<StatsDetailBinding>(main)
        home.scrollView.performClick()
        // 60.5 seconds passes the one-minute mark with half a second to spare.
        advance(60_500)
        home.footerText.performClick()
        bindingOf<FragmentRecordDialogBinding>(shown<RecordDialogFragment>(main)).startButton.performClick()
        // The session counts as saved once exactly one ChantRecord is cached.
        waitFor { ChantRecord.cachedCount() == 1 }
        return main
    }

    /**
     * single() fails unless exactly one HomeFragment is attached to the activity.
     */
    private fun home(main: MainActivity) = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>().single()

    private fun quickJournal(main: MainActivity): Dialog {
        advance(0)
        // The quick journal may be attached to the activity's manager or to the home fragment's
        // child manager, so both are searched; last() takes the most recently added one.
        return (main.supportFragmentManager.fragments + home(main).childFragmentManager.fragments)
            .filterIsInstance<JournalDialogFragment>().last().dialog!!
    }

    /** After a record is saved, the quick journal is stored for that session and confirmed. */
    @Test
    fun quickJournalFollowsASavedRecord() {
        val main = saveSession()
        val dialog = quickJournal(main)
        val input = bindingOf<CommentInputBinding>(dialog)
        input.text.setText("A calm hour")
        input.actionButton.performClick()
        waitFor { Journal.cachedCount() == 1 }

        assertFalse(dialog.isShowing)
        val saved = api.getJournals().execute().body()!!.single()
        assertEquals("A calm hour", saved.text)
        // The journal is dated with the saved session's chantDate, not with the time it was
        // written.
        assertEquals(ChantRecord.cachedResource().single().chantDate, saved.date)
        advance(0)
        // The confirmation is a JournaledDialogFragment in the home fragment's child manager, and
        // it must be showing.
        assertTrue(home(main).childFragmentManager.fragments.filterIsInstance<JournaledDialogFragment>().single().dialog!!.isShowing)
    }

    /** Check: an empty quick journal keeps the dialog open and sends nothing. */
    @Test
    fun emptyQuickJournalKeepsTheDialogOpen() {
        val main = saveSession()
        val dialog = quickJournal(main)
        bindingOf<CommentInputBinding>(dialog).actionButton.performClick()
        advance(100)
        // The dialog stays showing after an empty submit.
        assertTrue(dialog.isShowing)
        assertTrue(api.getJournals().execute().body()!!.isEmpty())
    }
}
