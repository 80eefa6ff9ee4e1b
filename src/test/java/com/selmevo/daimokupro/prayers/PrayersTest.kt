package com.selmevo.daimokupro.prayers

import android.app.Activity
import android.view.View
import android.widget.CheckBox
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import cn.pedant.SweetAlert.SweetAlertDialog
import com.airbnb.lottie.LottieAnimationView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.account.AccountTest
import com.selmevo.daimokupro.adapter.ChantAdapter
import com.selmevo.daimokupro.adapter.CommentAdapter
import com.selmevo.daimokupro.adapter.GoalPagerAdapter
import com.selmevo.daimokupro.adapter.PrayAdapter
import com.selmevo.daimokupro.base.body
import com.selmevo.daimokupro.base.idleUntil
import com.selmevo.daimokupro.base.keepLogin
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.ui.activity.GoalListActivity
import com.selmevo.daimokupro.ui.activity.GoalListEditActivity
import com.selmevo.daimokupro.ui.activity.MainActivity
import com.selmevo.daimokupro.ui.activity.MyPageActivity
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import android.content.Intent
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.selmevo.daimokupro.ui.activity.GoalEditActivity
import com.selmevo.daimokupro.ui.activity.GoalShowActivity
import com.selmevo.daimokupro.ui.activity.GoalDetailActivity
import com.selmevo.daimokupro.ui.activity.GoalSettingActivity
import android.widget.Spinner
import android.widget.Switch
import android.app.AlertDialog
import android.app.DatePickerDialog
import android.content.DialogInterface
import androidx.appcompat.app.AppCompatActivity
import com.selmevo.daimokupro.premium.becomePremium
import com.selmevo.daimokupro.ui.activity.PremiumActivity
import com.selmevo.daimokupro.ui.fragment.TranslateDialogFragment
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.json.JSONObject
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowDialog
import io.realm.Realm
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

class PrayersTest : AccountTest() {

    /** An empty title is refused with a notice; a titled item is created on the stand-in and in Realm. */
    @Test
    fun createsPrayerItem() {
        signedIn("Aiko")
        val screen = Robolectric.buildActivity(GoalEditActivity::class.java).setup().get()
        val create = screen.views(TextView::class.java).first { it.text == "Create" }
        create.performClick()
        idle()
        assertTrue(dialogText().contains("Please enter a title."))

        val fields = screen.views(EditText::class.java)
        fields[0].setText("Health of my mother")
        fields[1].setText("Every morning")
        create.performClick()
        idleUntil { screen.isFinishing }

        val mine = app.service.api.getMyChantItems(1, 20).execute().body()!!
        assertEquals(listOf("Health of my mother" to "Every morning"), mine.map { it.title to it.memo })
        Realm.getDefaultInstance().use { r ->
            assertEquals("Health of my mother", r.where(ChantItem::class.java).findFirst()!!.title)
        }
    }

    private fun item(title: String, status: Int = 0, open: Int = 0, start: Long = 1_700_000_000, target: Long = start): ChantItem =
            app.service.api.createChantItem(body(JSONObject().put("title", title)
            .put("memo", "").put("prayer_status", status).put("open_status", open).put("start_date", start)
            .put("target_date", target).put("is_show_on_home", true))).execute().body()!!

    private fun opened(cls: Class<out Activity>, item: ChantItem) = Robolectric.buildActivity(cls,
            Intent(app, cls).putExtra("extra_chant_item", toJson(item))).setup().get()

    /** The owner renames an item from the edit screen; the stand-in and Realm take the new title, the dates stay. */
    @Test
    fun editsPrayerItem() {
        signedIn("Aiko")
        val screen = opened(GoalEditActivity::class.java, item("Old title"))
        screen.views(EditText::class.java)[0].setText("New title")
        screen.views(TextView::class.java).first { it.text == "Save" }.performClick()
        idleUntil { screen.isFinishing }
        val edited = app.service.api.getMyChantItems(1, 20).execute().body()!!.single()
        assertEquals("New title", edited.title)
        // the stored dates are kept (to the day), not replaced by today
        assertTrue(Math.abs(edited.startDate - 1_700_000_000) < 86_400 && Math.abs(edited.targetDate - 1_700_000_000) < 86_400)
    }

    /** Another user's item shows; praying for it counts on the stand-in and is kept in Realm. */
    @Test
    fun praysForSomeonesItem() {
        signedIn("Bo")
        val made = item("Bo's exam")
        signedIn("Aiko")
        val screen = opened(GoalShowActivity::class.java, made) as GoalShowActivity
        assertTrue(screen.views(TextView::class.java).any { it.text == "Bo's exam" })
        screen.views(LottieAnimationView::class.java).last().performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == "You prayed for this item." }
        assertEquals(1, app.service.api.getChantItems(made.id.toString()).execute().body()!!.prayedCount)
        assertTrue(MyPray.selected(made.id, "chant_item"))
    }

    /** An item started 5 days ago with 5 more to go (dates in seconds) shows 5 days passed and 5 left, a completed one its day. */
    @Test
    fun showsDaysPassedAndLeft() {
        signedIn("Ada")
        val now = System.currentTimeMillis() / 1000
        val screen = opened(GoalShowActivity::class.java, item("Ada's span", start = now - 5 * 86_400 - 3_600, target = now + 5 * 86_400 + 3_600))
        assertEquals(listOf("5 day", "5 day"), listOf("Days passed", "Days left").map { label -> screen.formRow(label).texts().single { it != label } })
        // an item made Completed shows the day it was completed (the server keeps it in seconds)
        val done = opened(GoalShowActivity::class.java, item("Ada's done", status = 1))
        assertEquals(DateUtils2.formatDate(now * 1000, true), done.formRow("Completed on").texts().single { it != "Completed on" })
    }

    /** The chosen defaults and list order are saved to Preferences on Save. */
    @Test
    fun savesPrayerDefaults() {
        signedIn("Aiko")
        val screen = Robolectric.buildActivity(GoalSettingActivity::class.java).setup().get()
        val spinners = screen.views(Spinner::class.java)
        assertEquals(6, spinners.size)
        spinners[1].setSelection(1)
        spinners[3].setSelection(1)
        idle()
        screen.views(TextView::class.java).first { it.text == "Save" }.performClick()
        idleUntil { screen.isFinishing }
        assertEquals(1 to 1, app.pref.prayerStatusIndex to app.pref.sortByIndex)
    }

    private fun detailTab(item: ChantItem, index: Int) = Robolectric.buildActivity(GoalDetailActivity::class.java,
            Intent(app, GoalDetailActivity::class.java).putExtra("extra_chant_item", toJson(item)).putExtra("extra_index", index))
            .setup().get().also { idle() }

    private fun sharedTab(item: ChantItem) = detailTab(item, 2)

    /** The user's own item cannot be shared; someone else's is shared and its sharer listed on the stand-in. */
    @Test
    fun sharesSomeonesItem() {
        signedIn("Aiko")
        sharedTab(item("Mine")).clickRow("Share this item")
        idle()
        assertEquals("This item cannot be shared.", ShadowToast.getTextOfLatestToast())

        signedIn("Bo")
        val made = item("Bo's exam")
        val (_, aiko) = signedIn("Cai")
        sharedTab(made).clickRow("Share this item")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Prayer item shared." }
        assertEquals(listOf(aiko.id), app.service.api.getSharingUsersFor(made.id.toString(), 1, 20).execute().body()!!.map { it.user!!.id })
    }

    /** The Prayers tab of the launcher; page i of its pager (0 Mine, 1 Friends, 2 Public). */
    private fun prayersTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_prayers).performClick()
        idle()
        return main
    }

    private fun MainActivity.page(i: Int): View {
        val pager = views(ViewPager::class.java).single()
        pager.currentItem = i
        idle()
        return (pager.adapter as GoalPagerAdapter).getItem(i).view!!
    }

    private fun View.texts() = findAll(TextView::class.java).map { it.text.toString() }

    /** The Mine page lists the user's items in progress; the toolbar status picker shows those of another status. */
    @Test
    fun filtersMyItemsByStatus() {
        signedIn("Dai")
        item("Dai going", 0)
        item("Dai done", 1)
        val main = prayersTab()
        val mine = main.page(0)
        idleUntil { "Dai going" in mine.texts() }
        assertTrue("Dai done" !in mine.texts())
        main.findViewById<View>(R.id.status_container).performClick()
        idle()
        main.clickRow("Completed")
        idleUntil { "Dai done" in mine.texts() }
        assertTrue("Dai going" !in mine.texts())
    }

    /** The goal list screen pages the same lists, the user's items first. */
    @Test
    fun goalListScreenShowsMyItems() {
        signedIn("Dai")
        item("Dai going", 0)
        val screen = Robolectric.buildActivity(GoalListActivity::class.java).setup().get()
        val mine = (screen.views(ViewPager::class.java).single().adapter as GoalPagerAdapter).getItem(0).view!!
        idleUntil { "Dai going" in mine.texts() }
    }

    /** The Friends page lists the items of the user's friends, not those of other users. */
    @Test
    fun listsFriendsItems() {
        val (eriToken, eri) = signedIn("Eri")
        signedIn("Gen")
        item("Gen's stranger wish")
        signedIn("Fumi")
        item("Fumi's friend wish")
        app.service.api.sendMyRequests(body(JSONObject().put("to_user_id", eri.id))).toBlocking().value()
        keepLogin(eriToken, eri)
        val request = app.service.api.getMyReceivedRequests(1, 20).execute().body()!!.single()
        app.service.api.acceptMyReceivedRequest(request.id).toBlocking().value()

        val friends = prayersTab().page(1)
        idleUntil { "Fumi's friend wish" in friends.texts() }
        assertTrue("Gen's stranger wish" !in friends.texts())
    }

    /** The Public page lists public items only; the search runs on submit, not while typing. */
    @Test
    fun searchesPublicItems() {
        signedIn("Hana")
        app.pref.sortConditionIndex = 1
        item("Hana river", open = 1)
        item("Hana lake", open = 1)
        item("Hana private river", open = 0)
        val public = prayersTab().page(2)
        idleUntil { "Hana lake" in public.texts() }
        assertTrue("Hana private river" !in public.texts())
        val search = public.findAll(SearchView::class.java).single()
        search.setQuery("river", false)
        Thread.sleep(200) // time for a search round trip, if typing sent one
        idle()
        assertTrue("Hana lake" in public.texts())
        search.setQuery("river", true)
        idleUntil { "Hana lake" !in public.texts() }
        assertEquals(listOf(true, false), listOf("Hana river", "Hana private river").map { it in public.texts() })
    }

    /**
     * Once the page's list shows only titles given, scrolls it to its end until it holds them all
     * (else waitFor times out).
     */
    private fun View.scrollUntilListed(titles: List<String>) {
        val list = findAll(RecyclerView::class.java).first()
        val shown = { (list.adapter as ChantAdapter).items.map { it.title } }
        idleUntil { shown().isNotEmpty() && titles.containsAll(shown()) }
        idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); shown().sorted() == titles.sorted() }
    }

    /**
     * Paging after a reload from the first page: scrolled to its end, the Mine page shows
     * all 23 items of a newly picked status, and the Public page all 23 matches of a search.
     */
    @Test
    fun listsPageAgainAfterFilterAndSearch() {
        signedIn("Kei", JSONObject().put("country", "2")) // alone in the Public page's country
        val rivers = (10..32).map { "Kei river $it" }.onEach { item(it, open = 1) }
        val lakes = (10..32).map { "Kei lake $it" }.onEach { item(it, status = 1, open = 1) }
        val main = prayersTab()
        val mine = main.page(0)
        mine.scrollUntilListed(rivers)
        main.findViewById<View>(R.id.status_container).performClick()
        idle()
        main.clickRow("Completed")
        mine.scrollUntilListed(lakes)

        val public = main.page(2)
        public.scrollUntilListed(rivers + lakes)
        public.findAll(SearchView::class.java).single().setQuery("river", true)
        public.scrollUntilListed(rivers)
    }

    /** The owner deletes an item from the edit screen; it is gone from the stand-in and Realm. */
    @Test
    fun deletesPrayerItem() {
        signedIn("Iku")
        val made = item("Iku's old wish")
        val screen = opened(GoalEditActivity::class.java, made)
        screen.clickRow("Delete this item")
        idleUntil { screen.isFinishing }
        assertEquals(404, app.service.api.getChantItems(made.id.toString()).execute().code())
        assertEquals(null, ChantItem.getChantItem(made.id))
    }

    /** The PRAYED tab lists who prayed for the item; a row opens that user's profile. */
    @Test
    fun listsWhoPrayed() {
        signedIn("Jun")
        val made = item("Jun's trip")
        signedIn("Kei")
        app.service.api.prayChantItem(made.id.toString()).toBlocking().value()
        signedIn("Lin")
        val screen = detailTab(made, 0)
        idleUntil { screen.views(TextView::class.java).any { it.text == "Kei" } }
        screen.clickRow("Kei")
        idleUntil { shadowOf(screen).peekNextStartedActivity() != null }
        val profile = shadowOf(screen).nextStartedActivity
        assertEquals(MyPageActivity::class.java.name, profile.component!!.className)
        assertTrue(profile.extras.toString().contains("Kei"))
    }

    /** Paging: scrolling the PRAYED list to its end adds the second page, and each person shows once. */
    @Test
    fun prayedListPagesWithoutRepeats() {
        signedIn("Zen")
        val made = item("Zen's voyage")
        val prayed = (1..21).map { signedIn("Prayer $it").also { app.service.api.prayChantItem(made.id.toString()).toBlocking().value() }.second.id }
        val list = detailTab(made, 0).views(RecyclerView::class.java).single { it.adapter is PrayAdapter }
        val adapter = list.adapter as PrayAdapter
        idleUntil { adapter.itemCount >= 20 }
        list.scrollToPosition(adapter.itemCount - 1)
        idleUntil { adapter.itemCount > 20 }
        Thread.sleep(200) // time for a further page, if one were asked for
        idle()
        assertEquals(prayed.sorted(), (0 until adapter.itemCount).map { adapter.getItemKey(it)!! }.sorted())
    }

    private fun comments(item: ChantItem) = app.service.api.getCommentsFor(item.id.toString(), 1, 20).execute().body()!!

    /** The comment dialog the COMMENTED tab opened: its input and OK button. */
    private fun commentDialog(): Pair<EditText, View> {
        idle()
        val dialog = ShadowDialog.getLatestDialog()!!
        return dialog.window!!.decorView.findAll(EditText::class.java).single() to dialog.findViewById(R.id.ok_button)
    }

    /** A blank comment is refused; a comment posted from the COMMENTED tab is listed and counted on the item. */
    @Test
    fun commentsOnItem() {
        signedIn("Mao")
        val made = item("Mao's garden")
        signedIn("Nao")
        val screen = detailTab(made, 1)
        screen.clickRow("Comment on this item")
        val (blank, blankOk) = commentDialog()
        blank.setText("   ")
        blankOk.performClick()
        idle()
        assertEquals("Please enter a comment.", ShadowToast.getTextOfLatestToast())
        assertTrue(comments(made).isEmpty())

        screen.clickRow("Comment on this item")
        val (input, ok) = commentDialog()
        input.setText("Growing well")
        ok.performClick()
        assertFalse(ok.isEnabled) // check: no second send while this one is on its way
        idleUntil { screen.views(TextView::class.java).any { it.text == "Growing well" } }
        val again = opened(GoalShowActivity::class.java, app.service.api.getChantItems(made.id.toString()).execute().body()!!)
        assertEquals("1", again.commentedFigure())
    }

    /** The row of the screen's list that shows text. */
    private fun Activity.row(text: String): View =
            views(RecyclerView::class.java).flatMap { rv -> (0 until rv.childCount).map { rv.getChildAt(it) } }
                    .first { row -> row.findAll(TextView::class.java).any { it.text == text } }

    /** The user replies to a comment, then edits and deletes their own through its options sheet. */
    @Test
    fun repliesEditsAndDeletesComments() {
        signedIn("Oki")
        val made = item("Oki's harvest")
        app.service.api.commentChantItem(body(JSONObject().put("text", "First thought")
                .put("commentable_type", "ChantItem").put("commentable_id", made.id))).toBlocking().value()
        val first = comments(made).single()
        signedIn("Pei")
        val screen = detailTab(made, 1)
        idleUntil { screen.views(TextView::class.java).any { it.text == "First thought" } }
        screen.row("First thought").findViewById<View>(R.id.reply_button).performClick()
        commentDialog().let { (input, ok) -> input.setText("My reply"); ok.performClick() }
        idleUntil { screen.views(TextView::class.java).any { it.text == "My reply" } }
        val reply = comments(made).single { it.text == "My reply" }
        assertEquals(first.id, reply.replyToComment!!.id)

        screen.row("My reply").findViewById<View>(R.id.overflow_button).performClick()
        idle()
        screen.clickRow("Edit")
        commentDialog().let { (input, ok) -> input.setText("My edited reply"); ok.performClick() }
        idleUntil { screen.views(TextView::class.java).any { it.text == "My edited reply" } }
        assertEquals("My edited reply", comments(made).single { it.id == reply.id }.text)

        screen.row("My edited reply").findViewById<View>(R.id.overflow_button).performClick()
        idle()
        screen.clickRow("Delete")
        idleUntil { comments(made).size == 1 }
        assertEquals(listOf("First thought"), comments(made).map { it.text })
    }

    /** On a long list of comments: a new comment is listed first, and the oldest comment's Reply, scrolled to, takes a real tap clear of "Comment on this item". */
    @Test
    fun commentsOnLongList() {
        signedIn("Quin")
        val made = item("Quin's road")
        (1..23).forEach { app.service.api.commentChantItem(body(JSONObject().put("text", "Step $it")
                .put("commentable_type", "ChantItem").put("commentable_id", made.id))).toBlocking().value() }
        signedIn("Rin")
        val screen = detailTab(made, 1)
        val list = screen.views(RecyclerView::class.java).single { it.adapter is CommentAdapter }
        idleUntil { list.childCount > 0 }
        screen.clickRow("Comment on this item")
        commentDialog().let { (input, ok) -> input.setText("Newest"); ok.performClick() }
        idleUntil { list.getChildAt(0)?.findAll(TextView::class.java)?.any { it.text == "Newest" } == true }

        idleUntil { list.scrollToPosition(list.adapter!!.itemCount - 1); screen.views(TextView::class.java).any { it.text == "Step 1" } }
        tap(screen.row("Step 1").findViewById(R.id.reply_button))
        commentDialog().let { (input, ok) -> input.setText("Back to the start"); ok.performClick() }
        idleUntil { comments(made).any { it.text == "Back to the start" } }
        assertEquals("Step 1", comments(made).single { it.text == "Back to the start" }.replyToComment!!.text)
    }

    /**
     * A user who shared an item is listed on the SHARED tab with its pray control shown, cannot
     * pray for themselves there, and unshares it; the stand-in no longer lists them.
     */
    @Test
    fun unsharesItem() {
        signedIn("Qin")
        val made = item("Qin's journey")
        signedIn("Ren")
        app.service.api.shareChantItem(made.id.toString()).toBlocking().value()
        val screen = sharedTab(app.service.api.getChantItems(made.id.toString()).execute().body()!!)
        idleUntil { screen.views(TextView::class.java).any { it.text == "Ren" } }
        var pray: View = screen.row("Ren").findAll(LottieAnimationView::class.java).single()
        while (!pray.hasOnClickListeners()) pray = pray.parent as View
        assertTrue(pray.isShown)
        pray.performClick()
        assertEquals("You cannot pray for yourself.", ShadowToast.getTextOfLatestToast())
        screen.clickRow("Share this item")
        idleUntil { ShadowToast.getTextOfLatestToast() == "Sharing stopped." }
        assertTrue(app.service.api.getSharingUsersFor(made.id.toString(), 1, 20).execute().body()!!.isEmpty())
        assertEquals(0, app.service.api.getChantItems(made.id.toString()).execute().body()!!.sharedCount)
    }

    /** Unticking an item hides it from Home and ticking it again shows it, on the stand-in and in Realm. */
    @Test
    fun choosesHomeItems() {
        signedIn("Sai")
        val made = item("Sai's home wish")
        runRealmTransaction { it.copyToRealmOrUpdate(made) } // as the Mine list keeps it
        val screen = Robolectric.buildActivity(GoalListEditActivity::class.java).setup().get()
        val check = screen.views(CheckBox::class.java).single()
        val onHome = { app.service.api.getChantItems(made.id.toString()).execute().body()!!.isShowOnHome }
        assertTrue(check.isChecked)
        val stored = { ChantItem.getChantItem(made.id)!!.isShowOnHome }
        check.performClick()
        idleUntil { !stored() }
        assertEquals(false, onHome())
        check.performClick()
        idleUntil { stored() }
        assertEquals(true, onHome())
    }

    /**
     * Checks: a server error is shown from its message and the box keeps the tap; ticking it
     * back to the stored value sends no request (no second error).
     */
    @Test
    fun homeItemErrorAndUnchangedBox() {
        signedIn("Tao")
        val made = item("Tao's gone wish")
        runRealmTransaction { it.copyToRealmOrUpdate(made) }
        app.service.api.deleteChantItem(made.id.toString()).toBlocking().value()
        val screen = Robolectric.buildActivity(GoalListEditActivity::class.java).setup().get()
        val check = screen.views(CheckBox::class.java).single()
        val alerts = { ShadowDialog.getShownDialogs().count { (it as? SweetAlertDialog)?.titleText == "Chant item not found" } }
        check.performClick()
        idleUntil { alerts() == 1 }
        assertEquals(false, check.isChecked)
        check.performClick()
        Thread.sleep(200) // time for a round trip, if one were sent
        idle()
        assertEquals(1, alerts())
    }

    private var tapped = false

    /** Taps the pray button (throttled to one tap a second) and waits for the toast. */
    private fun tapPray(screen: Activity, toast: String) {
        if (tapped) Thread.sleep(1100)
        tapped = true
        ShadowToast.reset()
        screen.views(LottieAnimationView::class.java).last().performClick()
        idleUntil { ShadowToast.getTextOfLatestToast() == toast }
    }

    /** Rule: a prayer can be withdrawn within 10 s; after that, praying again is refused and the count holds. */
    @Test
    fun prayerUndoOnlyWithinTenSeconds() {
        signedIn("Tai")
        val made = item("Tai's exam")
        signedIn("Uma")
        val screen = opened(GoalShowActivity::class.java, made)
        val count = { app.service.api.getChantItems(made.id.toString()).execute().body()!!.prayedCount }
        tapPray(screen, "You prayed for this item.")
        tapPray(screen, "Prayer withdrawn.")
        assertEquals(0, count())
        tapPray(screen, "You prayed for this item.")
        runRealmTransaction { it.where(MyPray::class.java).findFirst()!!.createdAt -= 11_000 } // 11 s later
        tapPray(screen, "You cannot pray for this item.")
        assertEquals(1, count())
    }

    /** The form row labelled label on the edit screen. */
    private fun Activity.formRow(label: String) = views(TextView::class.java).first { it.text == label }.parent as View

    /**
     * Checks: making an item public asks first (Cancel starts no save); a second tap while the
     * first save is on its way sends no second item.
     */
    @Test
    fun publicItemAsksFirstAndSavesOnce() {
        signedIn("Vic")
        val screen = Robolectric.buildActivity(GoalEditActivity::class.java).setup().get()
        screen.views(EditText::class.java)[0].setText("Vic's open wish")
        screen.formRow("Visibility").findAll(Switch::class.java).single().performClick()
        val create = screen.views(TextView::class.java).first { it.text == "Create" }
        val answer = { button: Int ->
            create.performClick()
            assertTrue(dialogText().contains("A public prayer item can be seen by everyone. Continue?"))
            (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
            idle()
        }
        answer(DialogInterface.BUTTON_NEUTRAL)
        assertFalse(ShadowDialog.getLatestDialog().isShowing) // no loading dialog: no save started
        answer(DialogInterface.BUTTON_POSITIVE)
        answer(DialogInterface.BUTTON_POSITIVE)
        idleUntil { screen.isFinishing }
        assertEquals(listOf("Vic's open wish" to 1), app.service.api.getMyChantItems(1, 20).execute().body()!!.map { it.title to it.openStatus })
    }

    /** Check: a target date picked before the start date is reset to the start date, on screen and on the stand-in. */
    @Test
    fun targetBeforeStartIsReset() {
        signedIn("Wen")
        val screen = Robolectric.buildActivity(GoalEditActivity::class.java).setup().get()
        screen.views(EditText::class.java)[0].setText("Wen's dated wish")
        val date = { label: String -> screen.formRow(label).findAll(EditText::class.java).single() }
        date("Target date").performClick()
        idle()
        (ShadowDialog.getLatestDialog() as DatePickerDialog).run { updateDate(2020, 0, 1); getButton(DialogInterface.BUTTON_POSITIVE).performClick() }
        idle()
        assertEquals(date("Start date").text.toString(), date("Target date").text.toString())
        screen.views(TextView::class.java).first { it.text == "Create" }.performClick()
        idleUntil { screen.isFinishing }
        val saved = app.service.api.getMyChantItems(1, 20).execute().body()!!.single()
        assertEquals(saved.startDate, saved.targetDate)
    }

    /**
     * Translation on comment and prayer-item rows: a user who isn't premium is sent to the premium screen;
     * a premium user gets the translate dialog instead.
     */
    @Test
    fun translateOnRowsNeedsPremium() {
        val (_, xia) = signedIn("Xia")
        val made = item("Xia's wish", open = 1)
        app.service.api.commentChantItem(body(JSONObject().put("text", "Xia's note")
                .put("commentable_type", "ChantItem").put("commentable_id", made.id))).toBlocking().value()
        val (_, me) = signedIn("Yan")
        // the translate controls of a comment row (COMMENTED tab) and of a prayer-item row (Xia's profile)
        fun controls(): List<Pair<AppCompatActivity, View>> {
            val comments = detailTab(made, 1) as AppCompatActivity
            val profile = Robolectric.buildActivity(MyPageActivity::class.java, Intent(app, MyPageActivity::class.java)
                    .putExtra(MyPageActivity.extraUserKey, toJson(xia))).setup().get()
            profile.views(ViewPager::class.java).single().currentItem = 1 // the profile's prayer items page
            idleUntil { listOf(comments to "Xia's note", profile to "Xia's wish").all { (a, t) -> a.views(TextView::class.java).any { it.text == t } } }
            // a comment row's translate control is its binding's likeButton, the view with id icon
            return listOf(comments to comments.row("Xia's note").findViewById(R.id.icon),
                    profile to profile.row("Xia's wish").findViewById(R.id.translate_container))
        }
        for ((screen, control) in controls()) {
            control.performClick()
            assertEquals(PremiumActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        }
        becomePremium(me.id)
        for ((screen, control) in controls()) {
            control.performClick()
            idle()
            assertNull(shadowOf(screen).nextStartedActivity)
            assertEquals(1, screen.supportFragmentManager.fragments.count { it is TranslateDialogFragment })
        }
    }
}
