/*
 * Exercises the timeline features end to end under Robolectric: writing, editing, deleting and
 * reporting posts, commenting, applause, image viewing, translation, and the Friends and Public
 * pages of MainActivity's Timeline tab. Fixtures are created on the server with raw calls made
 * under each user's token, and the screens are then built with Robolectric and driven by clicks.
 * Results are checked both in what the views show and in what the server stores. Helper extensions
 * find views by text or by binding, lay out the RecyclerView so its rows exist, and tap
 * action-sheet buttons between idles of the main looper. Because loading is asynchronous, each
 * check waits on a visible outcome before asserting.
 */
package com.selmevo.daimokupro.timeline

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.daimokupro.DAIMOKUPRO.R
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.base.call
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.base.signUp
import com.selmevo.daimokupro.databinding.ReportBindingBase
import com.selmevo.daimokupro.databinding.TimelineCommentBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.resource.realm.Block
import com.selmevo.daimokupro.premium.becomePremium
import com.selmevo.daimokupro.ui.activity.FileViewerActivity
import com.selmevo.daimokupro.ui.activity.MainActivity
import com.selmevo.daimokupro.ui.activity.PostActivity
import com.selmevo.daimokupro.ui.activity.PremiumActivity
import com.selmevo.daimokupro.ui.activity.ReportActivity
import com.selmevo.daimokupro.ui.activity.TimelineDetailActivity
import com.selmevo.daimokupro.ui.fragment.TimelineFragment
import com.selmevo.daimokupro.ui.fragment.TranslateDialogFragment
import com.selmevo.daimokupro.ui.fragment.ViewPagerTabFragment
import okhttp3.MediaType
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.joda.time.DateTimeUtils
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

class TimelineTest : AppTest() {

    /**
     * The intent has no extras, which opens the screen for a new post. The edit case instead
     * reuses the intent that the detail screen started.
     */
    private fun postScreen(): Activity {
        val intent = Intent(app, PostActivity::class.java)
        return Robolectric.buildActivity(PostActivity::class.java, intent).setup().get()
    }

    /**
     * Reads the first page of public posts in English through the app's own API client, so the
     * assertions see what the server stored rather than what a screen shows.
     */
    private fun publicPosts() = app.service.api.getTimelines(null, "en", 1, 20).execute().body()!!

    /** The user writes a post and taps Post; it lands on the stand-in and the screen closes. */
    @Test
    fun writePost() {
        signedIn("poster")
        val screen = postScreen()
        // The first touchable EditText is taken as the post body. The send control is menu_right
        // in the action bar's custom view, not in the content layout.
        screen.window.decorView.touchables.filterIsInstance<android.widget.EditText>().first().setText("A good day of chanting")
        screen.supportActionBar().customView.findViewById<TextView>(R.id.menu_right).performClick()
        // Waiting for the screen to finish puts the server check after the post request.
        waitFor { screen.isFinishing }
        // Filtering by author name keeps the check to this test's post.
        val posts = publicPosts().filter { it.user!!.name == "poster" }
        assertEquals(listOf("A good day of chanting"), posts.map { it.content })
    }

    /** The category the user taps on the post screen is stored with the post. */
    @Test
    fun postWithTappedCategory() {
        signedIn("tl-grateful")
        val screen = postScreen()
        // Tapping cat2_Btn before writing is expected to store category 2 with the post.
        screen.findViewById<View>(R.id.cat2_Btn).performClick()
        screen.window.decorView.touchables.filterIsInstance<EditText>().first().setText("Thanks to all")
        screen.supportActionBar().customView.findViewById<TextView>(R.id.menu_right).performClick()
        waitFor { screen.isFinishing }
        // single() fails on zero posts or on several, so exactly one post must have been sent.
        assertEquals(2, publicPosts().single { it.user!!.name == "tl-grateful" }.category)
    }

    /** Check: empty content is refused with a toast and nothing is posted. */
    @Test
    fun emptyPostIsRefused() {
        signedIn("silent")
        val screen = postScreen()
        screen.supportActionBar().customView.findViewById<TextView>(R.id.menu_right).performClick()
        // The toast is read straight after the click with no idle, so the refusal must happen
        // within the click itself.
        assertEquals(screen.getString(R.string.Timeline_PostError), ShadowToast.getTextOfLatestToast())
        assertFalse(screen.isFinishing)
        assertTrue(publicPosts().none { it.user!!.name == "silent" })
    }

    /** On a post's detail screen the user types a comment and sends it; it lands on the post. */
    @Test
    fun commentOnPost() {
        signedIn("commenter")
        // The post is created under the user's own token before the screen opens, so the detail
        // screen loads it like any existing post.
        val id = post(myToken, "Hello")
        val screen = detail(id)
        settle() // the first page is in: a comment's reload is not dropped as overlapping it
        val input = screen.findViewById<EditText>(R.id.input)
        val send = screen.findViewById<View>(R.id.send_button)
        // check: a whitespace-only comment is not sent
        input.setText("   ")
        send.performClick()
        // Idling lets the dialog that the blank comment raises be shown. The empty stored list
        // below shows that no request was made.
        ShadowLooper.idleMainLooper()
        assertTrue(ShadowDialog.getLatestDialog()!!.isShowing)
        assertTrue(storedComments(id).isEmpty())
        input.setText("Well said")
        // check: a second tap while the first is on its way sends nothing more
        send.performClick()
        // The two taps come with no idle between them. The later check for exactly one stored
        // comment proves the second tap sent nothing.
        send.performClick()
        waitFor { screen.commentTexts() == listOf("Well said") }
        assertEquals(listOf("Well said"), storedComments(id).map { it.getString("text") })
    }

    /**
     * A plain OkHttp client, used only to download the uploaded image by the URL the viewer holds.
     */
    private val http = OkHttpClient()

    /**
     * This is a getter, so it reads the token of the user signed in at the time of each call.
     */
    private val myToken get() = app.pref.accessToken!!

    /**
     * Creates a post directly on the server under the given token and returns the id from the
     * response body.
     */
    private fun post(token: String, content: String, lang: String = "en", category: Int = 0) =
        JSONObject(call(token, "POST", "v5/timelines", JSONObject().put("content", content).put("category", category).put("lang", lang))).getInt("id")

    /**
     * The comment names its target by type Timeline and the post id.
     */
    private fun comment(token: String, postId: Int, text: String) =
        call(token, "POST", "v4/comments", JSONObject().put("text", text).put("commentable_type", "Timeline").put("commentable_id", postId))

    private fun stored(path: String) = JSONObject(call(myToken, "GET", path))
    /**
     * Turns the JSONArray into a Kotlin list of objects so that map, single and size can be used
     * on it.
     */
    private fun storedComments(postId: Int) = JSONArray(call(myToken, "GET", "v4/timelines/$postId/comments")).let { a -> (0 until a.length()).map { a.getJSONObject(it) } }

    /** The detail screen of a post, opened as a timeline row opens it. */
    private fun detail(postId: Int): TimelineDetailActivity {
        // The extra is the post as JSON, built from the app's own getTimelineInfo call, in the
        // same form that friendsTimeline sees a row tap pass on.
        val intent = Intent(app, TimelineDetailActivity::class.java)
            .putExtra(TimelineDetailActivity.timelineKey, app.service.api.getTimelineInfo(postId.toString()).execute().body()!!.toJson())
        return Robolectric.buildActivity(TimelineDetailActivity::class.java, intent).setup().get()
    }

    /**
     * Comment rows are children of commentContainer, not of a RecyclerView. Each child is bound
     * again to read its fields, and !! fails on a child without a binding.
     */
    private fun TimelineDetailActivity.comments(): List<TimelineCommentBinding> = binding.commentContainer.let { c ->
        (0 until c.childCount).map { DataBindingUtil.bind<TimelineCommentBinding>(c.getChildAt(it))!! }
    }
    private fun TimelineDetailActivity.commentTexts() = comments().map { it.text.text.toString() }

    /**
     * Collects, depth first and in child order, the text of every TextView under the view. Other
     * leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> listOf()
    }

    /** What the rows of a timeline page show. */
    private fun shown(page: TimelineFragment): List<String> {
        val list: RecyclerView = page.listBinding.recyclerview
        // A RecyclerView binds rows only when it is laid out. It is measured with zero
        // (unspecified) specs, then laid out over 1000 by 20000 pixels so that enough rows are
        // bound to be read.
        list.measure(0, 0); list.layout(0, 0, 1000, 20000)
        return texts(list)
    }

    /** Clicks the visible button of an action sheet (or any view) showing text. */
    private fun Activity.tap(text: String) {
        // A local recursive search for the first matching TextView. isShown skips matching views
        // that are hidden or sit under hidden parents.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text && v.isShown) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // The idle before the click lets a just-opened sheet attach, and the idle after it runs
        // what the click posted.
        ShadowLooper.idleMainLooper()
        // !! fails the test when no shown view has the text.
        find(window.decorView)!!.performClick()
        ShadowLooper.idleMainLooper()
    }

    /** The launcher, logged in, on the Timeline tab; returns its Friends and Public pages. */
    private fun timelineTab(): Pair<MainActivity, ViewPagerTabFragment> {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_timeline).performClick()
        ShadowLooper.idleMainLooper()
        // single() requires exactly one ViewPagerTabFragment in the activity.
        return main to main.supportFragmentManager.fragments.filterIsInstance<ViewPagerTabFragment>().single()
    }

    /**
     * Among the pager's child fragments, picks the one whose argTypeKey argument equals the type's
     * value.
     */
    private fun ViewPagerTabFragment.page(type: TimelineFragment.TimelineType) = childFragmentManager.fragments
        .filterIsInstance<TimelineFragment>().single { it.requireArguments().getInt(TimelineFragment.argTypeKey) == type.value }

    /** The Friends page of the Timeline tab lists friends' posts only; a pull within the same minute is ignored. */
    @Test
    fun friendsTimeline() {
        val (friend, friendUser) = signUp("tl-friend")
        val (stranger, _) = signUp("tl-stranger")
        signedIn("tl-me")
        call(friend, "POST", "v4/friend_submits", JSONObject().put("to_user_id", app.pref.userId))
        JSONArray(call(myToken, "GET", "v4/friend_submits/requested")).let { a ->
            (0 until a.length()).forEach { call(myToken, "POST", "v4/friend_submits/${a.getJSONObject(it).getString("id")}/accept") }
        }
        post(friend, "News from a friend")
        post(stranger, "News from a stranger")
        val page = timelineTab().second.page(TimelineFragment.TimelineType.Friend)
        waitFor { "News from a friend" in shown(page) }
        assertTrue("tl-friend" in shown(page))
        assertFalse("News from a stranger" in shown(page))

        // pull-to-refresh: ignored within the same minute, done a minute later
        post(friend, "Later news")
        // PagedListFragment's private loading flag is read by reflection, so the refresh checks
        // begin with no page load in flight.
        val loading = com.selmevo.daimokupro.ui.fragment.base.PagedListFragment::class.java.getDeclaredField("loading").apply { isAccessible = true }
        waitFor { loading.get(page) == false } // the next page the list asked for on its own has come
        val refresh: SwipeRefreshLayout = page.listBinding.refreshLayout
        // SwipeRefreshLayout keeps its listener in the private field mListener. Taking it out lets
        // the test call onRefresh as a pull would, after first setting isRefreshing as the gesture
        // does.
        val pull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }.get(refresh) as SwipeRefreshLayout.OnRefreshListener
        refresh.isRefreshing = true
        pull.onRefresh()
        // The spinner is already off right after the call, with no new load, which shows that the
        // pull within the same minute was ignored.
        assertFalse(refresh.isRefreshing)
        try {
            // Joda time is moved 61 seconds ahead, just past one minute, so the next pull counts
            // as later. The finally block restores the system clock even when the wait fails.
            DateTimeUtils.setCurrentMillisOffset(61_000)
            refresh.isRefreshing = true
            pull.onRefresh()
            waitFor { "Later news" in shown(page) }
        } finally {
            DateTimeUtils.setCurrentMillisSystem()
        }
        // distinct().single() fails if any author other than the friend appears among the loaded
        // items.
        assertEquals(friendUser.id, page.mViewModel.items.map { it.user!!.id }.distinct().single())
        // a tap on a row opens the post's detail screen
        val row = page.listBinding.recyclerview.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        val opened = shadowOf(page.requireActivity()).nextStartedActivity
        assertEquals(TimelineDetailActivity::class.java.name, opened.component!!.className)
        // The extra is the post's JSON, so the check looks for the content inside that string.
        assertTrue("Later news" in opened.getStringExtra(TimelineDetailActivity.timelineKey)!!)
        // check on a row: translating sends a user who isn't premium to the premium screen
        row.findViewById<View>(R.id.translate_container).performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(page.requireActivity()).nextStartedActivity.component!!.className)
    }

    /**
     * The first visit of the Public page asks, in a dialog that can't be cancelled, for the
     * language; the choice picks the posts, also after a restart.
     */
    @Test
    fun publicTimelineByLanguage() {
        val (other, _) = signUp("tl-polyglot")
        post(other, "Hello in English", "en")
        post(other, "Bonjour en francais", "fr")
        signedIn("tl-reader")
        val (main, tab) = timelineTab()
        // Page index 1 is the Public page, and showing it is what raises the language prompt.
        main.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        ShadowLooper.idleMainLooper()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        assertFalse(shadowOf(dialog).isCancelable)
        // The preference records the prompt as soon as it shows, before any answer is given.
        assertTrue(app.pref.hasShownLanguagePrompt())
        // the device's language (en) until the user answers; then all languages
        val page = tab.page(TimelineFragment.TimelineType.Public)
        waitFor { "Hello in English" in shown(page) }
        assertFalse("Bonjour en francais" in shown(page))
        // glo_btn picks all languages, and ok_button confirms the choice.
        dialog.findViewById<View>(R.id.glo_btn).performClick()
        dialog.findViewById<View>(R.id.ok_button).performClick()
        waitFor { shown(page).containsAll(listOf("Hello in English", "Bonjour en francais")) }
        // the answer holds when the app is started again
        val (restarted, restartedTab) = timelineTab()
        restarted.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        val again = restartedTab.page(TimelineFragment.TimelineType.Public)
        waitFor { shown(again).containsAll(listOf("Hello in English", "Bonjour en francais")) }
        // the device's language only, from the filter above the list, whose language part the
        // language button opens
        val choice = page.binding.headerContainer.findViewById<View>(R.id.current_container)
        assertFalse(choice.isShown)
        page.binding.headerContainer.findViewById<View>(R.id.lang_button).performClick()
        assertTrue(choice.isShown)
        // current_container limits the list to the device language, en, so the French post drops
        // out.
        choice.performClick()
        waitFor { "Bonjour en francais" !in shown(page) && "Hello in English" in shown(page) }
    }

    /** A category tapped in the public list's filter narrows the list; All brings every category back. */
    @Test
    fun publicTimelineByCategory() {
        val (other, _) = signUp("tl-sorter")
        post(other, "A first thought", category = 0)
        post(other, "A thank you", category = 2)
        signedIn("tl-browser")
        val (main, tab) = timelineTab()
        main.findViewById<ViewPager>(R.id.viewpager).currentItem = 1
        ShadowLooper.idleMainLooper()
        // The language prompt is confirmed at once so the page can load.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.ok_button).performClick()
        val page = tab.page(TimelineFragment.TimelineType.Public)
        waitFor { shown(page).containsAll(listOf("A first thought", "A thank you")) } // the first load, before a filter's
        val filter = page.binding.headerContainer
        // The category buttons are reached only after expand_button opens the filter.
        filter.findViewById<View>(R.id.expand_button).performClick()
        filter.findViewById<View>(R.id.cat2_Btn).performClick()
        waitFor { shown(page).contains("A thank you") && "A first thought" !in shown(page) }
        filter.findViewById<View>(R.id.all_Btn).performClick()
        waitFor { shown(page).containsAll(listOf("A first thought", "A thank you")) }
    }

    /** Check: comments of a user I blocked are hidden. */
    @Test
    fun commentsOfBlockedUsersAreHidden() {
        val (author, _) = signUp("tl-author")
        val (rude, rudeUser) = signUp("tl-rude")
        val (kind, _) = signUp("tl-kind")
        signedIn("tl-blocker")
        val id = post(author, "Shared thoughts")
        comment(rude, id, "Rude words")
        comment(kind, id, "Kind words")
        // The block is made on the server only, so the app learns of it through the foreground
        // refresh that the next line starts.
        call(myToken, "POST", "v4/users/${rudeUser.id}/block")
        // the app comes to the foreground and loads my blocks
        Robolectric.buildActivity(MainActivity::class.java).setup()
        // Block ids are cached as Int, hence the toInt.
        waitFor { rudeUser.id.toInt() in Block.cachedResources() }
        val screen = detail(id)
        waitFor { "Kind words" in screen.commentTexts() }
        // Checking the full list only after the kind comment has appeared shows that the rude
        // comment was hidden, not merely still loading.
        assertEquals(listOf("Kind words"), screen.commentTexts())
    }

    /** Only my own comment has the menu; Edit puts it in the input and sends the change, Delete removes it. */
    @Test
    fun editAndDeleteOwnComment() {
        val (other, _) = signUp("tl-talker")
        signedIn("tl-editor")
        val id = post(other, "Topic")
        comment(other, id, "Their comment")
        comment(myToken, id, "My first words")
        val screen = detail(id)
        waitFor { screen.comments().size == 2 }
        // partition splits the two rows by text, putting my comment in mine and the other user's
        // in theirs.
        val (mine, theirs) = screen.comments().partition { it.text.text.toString() == "My first words" }
        assertEquals(View.GONE, theirs.single().overflowButton.visibility)
        mine.single().overflowButton.performClick()
        screen.tap(screen.getString(R.string.Edit))
        val input = screen.findViewById<EditText>(R.id.input)
        assertEquals("My first words", input.text.toString())
        input.setText("My second words")
        screen.findViewById<View>(R.id.send_button).performClick()
        // A set of exactly two texts shows that Send after Edit changed the existing comment
        // instead of adding a third.
        waitFor { screen.commentTexts().toSet() == setOf("Their comment", "My second words") }
        assertEquals(setOf("Their comment", "My second words"), storedComments(id).map { it.getString("text") }.toSet())

        // After the edit, the row is found again by its new text.
        screen.comments().single { it.text.text.toString() == "My second words" }.overflowButton.performClick()
        screen.tap(screen.getString(R.string.Delete))
        waitFor { screen.commentTexts() == listOf("Their comment") }
        assertEquals(listOf("Their comment"), storedComments(id).map { it.getString("text") })
    }

    /** Check: a comment menu closed with Cancel leaves the next comment a new one. */
    @Test
    fun cancelledCommentMenuKeepsNextCommentNew() {
        signedIn("tl-hesitant")
        val id = post(myToken, "Topic")
        comment(myToken, id, "Kept words")
        val screen = detail(id)
        waitFor { screen.comments().size == 1 }
        screen.comments().single().overflowButton.performClick()
        // After Cancel, the send must create a second comment; the two stored comments show the
        // first one was left as it was.
        screen.tap(screen.getString(R.string.Cancel))
        screen.findViewById<EditText>(R.id.input).setText("New words")
        screen.findViewById<View>(R.id.send_button).performClick()
        waitFor { storedComments(id).size == 2 }
        assertEquals(setOf("Kept words", "New words"), storedComments(id).map { it.getString("text") }.toSet())
    }

    /** Applause on a post toggles on and off; a comment's applause lands too. */
    @Test
    fun applaudPostAndComment() {
        val (other, _) = signUp("tl-speaker")
        signedIn("tl-clapper")
        val id = post(other, "Applaud me")
        comment(other, id, "Me too")
        val screen = detail(id)
        waitFor { screen.comments().size == 1 }
        val applause = screen.binding.timelineItem.applauseButton
        applause.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.Timeline_SendApplause) }
        assertEquals(1, stored("v4/timelines/$id").getInt("applause_count"))
        assertTrue(stored("v4/timelines/$id").getBoolean("is_applaused"))
        applause.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == screen.getString(R.string.Timeline_UnApplaused) }
        assertEquals(0, stored("v4/timelines/$id").getInt("applause_count"))
        assertFalse(stored("v4/timelines/$id").getBoolean("is_applaused"))

        screen.comments().single().buttonAppl.button.performClick()
        // The third toast overall: two come from toggling the post's applause, and one from the
        // comment's.
        waitFor { ShadowToast.shownToastCount() == 3 }
        assertEquals(1, storedComments(id).single().getInt("applause_count"))
        assertTrue(storedComments(id).single().getBoolean("is_applaused"))
    }

    /** The author's edit menu opens the post for editing; Delete asks first, then removes the post. */
    @Test
    fun editAndDeleteOwnPost() {
        val (other, _) = signUp("tl-neighbour")
        signedIn("tl-owner")
        // menu_right in the custom action bar view is the post menu on the detail screen and the
        // send control on PostActivity. On a post the user did not write it is INVISIBLE, not
        // GONE.
        val menu = { a: Activity -> a.supportActionBar().customView.findViewById<View>(R.id.menu_right) }
        assertEquals(View.INVISIBLE, menu(detail(post(other, "Not mine"))).visibility)

        val id = post(myToken, "Frist draft")
        val screen = detail(id)
        menu(screen).performClick()
        screen.tap(screen.getString(R.string.Timeline_EditButtonTitle))
        val editIntent = shadowOf(screen).nextStartedActivity
        // The intent the detail screen started is built with Robolectric, so the edit form can be
        // driven.
        val edit = Robolectric.buildActivity(PostActivity::class.java, editIntent).setup().get()
        val text = edit.window.decorView.touchables.filterIsInstance<EditText>().first()
        assertEquals("Frist draft", text.text.toString())
        text.setText("First draft")
        menu(edit).performClick()
        waitFor { edit.isFinishing }
        assertEquals("First draft", stored("v4/timelines/$id").getString("content"))

        menu(screen).performClick()
        screen.tap(screen.getString(R.string.Timeline_DeleteButtonTitle))
        // nothing is deleted before the confirmation
        assertEquals(id, stored("v4/timelines/$id").getInt("id"))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        waitFor { screen.isFinishing }
        // Once the post is deleted, the server's response no longer has an id.
        assertFalse(stored("v4/timelines/$id").has("id"))
    }

    /** Reporting a post asks first, then needs a description; the report lands at the stand-in. */
    @Test
    fun reportPost() {
        val (other, _) = signUp("tl-offender")
        signedIn("tl-reporter")
        val id = post(other, "Something improper")
        val screen = detail(id)
        screen.binding.timelineItem.reportButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the work that the confirmation posted, which starts ReportActivity.
        ShadowLooper.idleMainLooper()
        val reportIntent = shadowOf(screen).nextStartedActivity
        assertEquals(ReportActivity::class.java.name, reportIntent.component!!.className)
        val report = Robolectric.buildActivity(ReportActivity::class.java, reportIntent).setup().get()
        // The send button is reached through the binding of the content view's first child and its
        // included button layout.
        val send = DataBindingUtil.bind<ReportBindingBase>(report.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.includedButtonCommonLayout.button
        assertFalse(send.isEnabled)
        report.window.decorView.touchables.filterIsInstance<EditText>().single().setText("Not kind")
        // Idling runs the work that typing posted, before the button is checked again.
        ShadowLooper.idleMainLooper()
        assertTrue(send.isEnabled)
        send.performClick()
        waitFor { report.isFinishing }
        // server.rows reads the stored reports directly, and the description sits nested under
        // body.
        val stored = server.rows("reports").single { it.get("timeline_id").asString == id.toString() }
        assertEquals("Not kind", stored.getAsJsonObject("body").get("report_description").asString)
    }

    /** A post's image opens full screen. */
    @Test
    fun imageFullScreen() {
        signedIn("tl-photographer")
        val id = post(myToken, "With a photo")
        // Four bytes are enough, because the check compares the downloaded bytes rather than
        // decoding an image.
        val photo = byteArrayOf(1, 2, 3, 4)
        // The multipart field is timeline_image with a JPEG media type.
        // RequestBody.create(MediaType, ByteArray) is the OkHttp 3 form.
        val part = MultipartBody.Part.createFormData("timeline_image", "timeline_image.jpg", RequestBody.create(MediaType.parse("image/jpeg"), photo))
        app.service.api.uploadTimelineImage(id.toString(), part).toBlocking().value()
        val screen = detail(id)
        screen.binding.timelineItem.image.performClick()
        val viewer = Robolectric.buildActivity(FileViewerActivity::class.java, shadowOf(screen).nextStartedActivity).setup().get()
        val pager = viewer.findViewById<ViewPager>(R.id.pager)
        assertEquals(1, pager.adapter!!.count)
        val url = (pager.adapter as com.selmevo.daimokupro.ui.activity.FileViewerPagerAdapter).photos.single()
        // Downloading the viewer's URL and comparing the bytes shows that it points at the
        // uploaded file; use closes the response.
        http.newCall(Request.Builder().url(url).build()).execute().use { assertEquals(photo.toList(), it.body()!!.bytes().toList()) }
        viewer.findViewById<View>(R.id.close_button).performClick()
        assertTrue(viewer.isFinishing)
    }

    /** Translation is for premium users only; for them the dialog asks the stand-in, which can't translate, and the error shows. */
    @Test
    fun translateNeedsPremium() {
        val (other, _) = signUp("tl-foreigner")
        val me = signedIn("tl-translator").second
        val screen = detail(post(other, "Guten Tag", "de"))
        screen.binding.timelineItem.translateContainer.performClick()
        assertEquals(PremiumActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)

        becomePremium(me.id)
        screen.binding.timelineItem.translateContainer.performClick()
        ShadowLooper.idleMainLooper()
        // A null next activity shows that a premium user is not sent to the premium screen.
        assertNull(shadowOf(screen).nextStartedActivity)
        val dialog = screen.supportFragmentManager.fragments.filterIsInstance<TranslateDialogFragment>().single()
        dialog.binding.okButton.performClick()
        // OK is disabled right after the tap, while the request is in flight.
        assertFalse(dialog.binding.okButton.isEnabled)
        // The translation fails on this server, so the test waits for a SweetAlertDialog titled
        // NetworkError. The post text stays untranslated.
        waitFor { (ShadowDialog.getLatestDialog() as? SweetAlertDialog)?.titleText == screen.getString(R.string.NetworkError) }
        assertEquals("Guten Tag", screen.binding.timelineItem.text.text.toString())
    }

    /**
     * The cast fails for an activity that is not an AppCompatActivity, and !! fails when there is
     * no action bar.
     */
    private fun Activity.supportActionBar() = (this as androidx.appcompat.app.AppCompatActivity).supportActionBar!!
}
