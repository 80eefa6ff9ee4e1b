/*
 * Drives the group screens under Robolectric and checks both what they show and what the server
 * holds afterwards. The private helpers fall into two kinds. Some seed or read server state over
 * authenticated calls made with a user's token (newGroup, join, chanted, roles, group). Others
 * build activities from intents and find their views (detail, next, sheet, rows, members,
 * memberRow). Most tests sign up other users first, then call me, open a screen, wait for its
 * presenter's items to load, act on it, and wait until the screen or the server reflects the
 * action. The tag keeps each test's group and user names apart, so a search finds only that test's
 * rows.
 */
package com.selmevo.daimokupro.groups

import android.app.Activity
import android.app.AlertDialog
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.SearchView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.viewpager.widget.ViewPager
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.account.AccountTest
import com.selmevo.daimokupro.base.call
import com.selmevo.daimokupro.base.idleUntil
import com.selmevo.daimokupro.base.signUp
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.databinding.ItemGroupBinding
import com.selmevo.daimokupro.databinding.RadioFormBinding
import com.selmevo.daimokupro.databinding.ViewholderMemberBinding
import com.selmevo.daimokupro.databinding.ViewholderUserListBinding
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.ui.activity.GoalDetailActivity
import com.selmevo.daimokupro.ui.activity.GoalShowActivity
import com.selmevo.daimokupro.ui.activity.GoalEditActivity
import com.selmevo.daimokupro.ui.activity.GroupDetailActivity
import com.selmevo.daimokupro.ui.activity.GroupEditActivity
import com.selmevo.daimokupro.ui.activity.GroupListActivity
import com.selmevo.daimokupro.ui.activity.GroupMemberActivity
import com.selmevo.daimokupro.ui.activity.GroupUserListActivity
import com.selmevo.daimokupro.ui.activity.PostActivity
import com.selmevo.daimokupro.ui.activity.ReportActivity
import com.selmevo.daimokupro.ui.activity.TimelineDetailActivity
import com.selmevo.daimokupro.ui.fragment.ChantListFragment
import com.selmevo.daimokupro.ui.fragment.GroupListFragment
import com.selmevo.daimokupro.ui.fragment.MemberListFragment
import com.selmevo.daimokupro.ui.fragment.TimelineFragment
import com.selmevo.daimokupro.ui.fragment.UserListFragment
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.viewholder.GroupViewHolder
import com.selmevo.daimokupro.viewholder.MemberViewHolder
import com.selmevo.daimokupro.viewholder.UserListViewHolder
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

class GroupsTest : AccountTest() {

    /**
     * Plain client with no token, used only to download uploaded images so their bytes can be
     * compared with the local file that was picked.
     */
    private val http = OkHttpClient()
    /**
     * Base-36 text of nanoTime. JUnit builds a new instance for each test method, so each test
     * gets its own suffix. The searches below count results exactly (2, 1, 3), so they rely on it.
     */
    private val tag = java.lang.Long.toString(System.nanoTime(), 36)

    /**
     * Creates the group as the token's user and returns the id from the response. open defaults to
     * 1; the tests pass 0 for a group that public lists must leave out.
     */
    private fun newGroup(token: String, name: String, open: Int = 1, description: String = "") =
        JSONObject(call(token, "POST", "v4/domei_shodais", JSONObject().put("name", name).put("description", description).put("open_status", open))).getString("id")

    /**
     * Joins as the token's user with an empty body; the roles read afterwards show the joiner with
     * role 0.
     */
    private fun join(token: String, id: String) = call(token, "POST", "v4/domei_shodais/$id/join", JSONObject())

    /**
     * Records one chant dated now in Unix seconds. For example, chanted(ken, 1500, 900) is 1500
     * daimoku over 900 seconds, which the detail shows as "1500".
     */
    private fun chanted(token: String, count: Int, seconds: Int) = call(token, "POST", "v5/chant_records",
        JSONObject().put("chant_date", System.currentTimeMillis() / 1000).put("chant_time", seconds).put("count", count))

    /** The members of a group as the stand-in holds them: user name to role. */
    private fun roles(token: String, id: String): Map<String, Int> = JSONArray(call(token, "GET", "v4/domei_shodais/$id/members")).let { a ->
        (0 until a.length()).associate { a.getJSONObject(it).getJSONObject("user").getString("name") to a.getJSONObject(it).getInt("user_role") }
    }

    /** The user in the app, with their token. */
    private fun me(name: String): String = signedIn(name).first

    /**
     * Reads the group synchronously through the app's own API, so it uses the signed-in session.
     * The !! fails the test when the response has no body.
     */
    private fun group(id: String): DomeiShodaiGroup = app.service.api.getDaimokuGroupInfo(id).execute().body()!!

    /**
     * Opens the detail the way the list does, with the group as JSON in EXTRA_GROUP. The group is
     * fetched just before, so role and counts reflect all setup done up to this call.
     */
    private fun detail(id: String): GroupDetailActivity = Robolectric.buildActivity(GroupDetailActivity::class.java,
        Intent(app, GroupDetailActivity::class.java).putExtra(GroupDetailActivity.EXTRA_GROUP, toJson(group(id)))).setup().get()

    private fun <T : Activity> next(from: Activity, cls: Class<T>): T {
        // Robolectric removes the intent from its queue when read, so each started activity can be
        // taken only once.
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(cls.name, intent.component!!.className)
        // Built from the same intent, so the extras the source screen put in reach the new
        // activity.
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    /** Clicks the action sheet's button with this label. */
    private fun Activity.sheet(label: String) {
        // Idling first lets the sheet opened by the previous click appear before its buttons are
        // searched. Idling after lets the click's handler run before the caller looks for started
        // activities.
        idle()
        // Throws if no button has this label, which fails the test.
        views(Button::class.java).first { it.text == label }.performClick()
        idle()
    }

    /** The bindings of the list's shown rows of holder type H. */
    private fun <H> rows(f: PagedListFragment<*>, type: Class<H>): List<H> {
        val list = f.listBinding.recyclerview
        // The list has no parent to lay it out, so it is measured and laid out at 1000 by 5000.
        // findViewHolderForAdapterPosition returns null for positions without a laid-out holder,
        // and mapNotNull drops those, so rows below that height are not returned.
        list.measure(0, 0); list.layout(0, 0, 1000, 5000)
        // The filter drops holders of other types, such as headers, so callers get only rows of H.
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }.filter { type.isInstance(it) }.map { type.cast(it) }
    }

    /**
     * Buttons and EditTexts subclass TextView, so their labels and input are included, which the
     * sheet and detail checks rely on.
     */
    private fun texts(v: View) = v.findAll(TextView::class.java).map { it.text.toString() }

    private fun members(activity: GroupUserListActivity): MemberListFragment {
        // single fails if the activity holds no member list or more than one; the wait makes sure
        // rows exist before memberRow looks them up.
        val f = activity.supportFragmentManager.fragments.filterIsInstance<MemberListFragment>().single()
        waitFor { f.presenter!!.items.isNotEmpty() }
        return f
    }

    /**
     * Matches on the exact shown name and throws if no shown row has it.
     */
    private fun memberRow(f: MemberListFragment, name: String) = rows(f, MemberViewHolder::class.java)
        .map { it.binding as ViewholderMemberBinding }.first { it.nameText.text.toString() == name }

    /** My groups show with my role (Joined); public groups exclude closed ones and are searched on submit. */
    @Test
    fun browsesMyAndPublicGroupsWithSearch() {
        // Ken's user value is not needed here.
        val (ken, _) = signUp("Ken")
        newGroup(ken, "Lotus $tag")
        // Carries the same tag as Lotus, so the search's expected count of 2 holds only if closed
        // groups are left out.
        newGroup(ken, "Closed $tag", open = 0)
        val token = me("Aiko")
        newGroup(token, "Mine $tag")

        val list = Robolectric.buildActivity(GroupListActivity::class.java).setup().get()
        val pager = list.findViewById<ViewPager>(R.id.viewpager)
        val mine = pager.adapter!!.instantiateItem(pager, 0) as GroupListFragment
        // Only Aiko's own group belongs in her list; single below fails if any other group shows.
        waitFor { rows(mine, GroupViewHolder::class.java).isNotEmpty() }
        val row = texts(rows(mine, GroupViewHolder::class.java).single().itemView)
        assertTrue(row.contains("Mine $tag") && row.contains(list.getString(R.string.Group_JoinButtonJoined)))

        pager.currentItem = 1
        val public = pager.adapter!!.instantiateItem(pager, 1) as GroupListFragment
        waitFor { public.presenter!!.items.isNotEmpty() } // the first page before the search
        // submit = true runs the search at once rather than on a later submit.
        public.view!!.findAll(SearchView::class.java).single().setQuery(tag, true)
        // Lotus and Mine match the tag; Closed must not, so the count is exactly 2.
        waitFor { public.presenter!!.items.size == 2 }
        val shown = rows(public, GroupViewHolder::class.java).map { texts(it.itemView) }
        assertTrue(shown.any { it.contains("Lotus $tag") && it.contains(list.getString(R.string.Group_JoinButtonJoin)) })
        // Aiko created Mine, so the public list must mark it Joined, not Join.
        assertTrue(shown.any { it.contains("Mine $tag") && it.contains(list.getString(R.string.Group_JoinButtonJoined)) })
    }

    /** Joining from the list waits for the confirmation; a member leaves from the detail menu and the screen closes. */
    @Test
    fun joinsAfterConfirmingAndLeavesFromDetail() {
        val (ken, _) = signUp("Ken")
        val id = newGroup(ken, "Lotus $tag")
        me("Aiko")
        val list = Robolectric.buildActivity(GroupListActivity::class.java).setup().get()
        val pager = list.findViewById<ViewPager>(R.id.viewpager)
        pager.currentItem = 1
        val public = pager.adapter!!.instantiateItem(pager, 1) as GroupListFragment
        waitFor { public.presenter!!.items.isNotEmpty() }
        public.view!!.findAll(SearchView::class.java).single().setQuery(tag, true)
        // Only Lotus carries this test's tag.
        waitFor { public.presenter!!.items.size == 1 }
        val row = rows(public, GroupViewHolder::class.java).single()
        (row.binding as ItemGroupBinding).row.performClick()
        assertTrue(dialogText().contains(list.getString(R.string.Group_JoinMessage)))
        assertEquals(mapOf("Ken" to 1), roles(ken, id))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == list.getString(R.string.Group_JoinedMessage) }
        // After confirming, Aiko is a member with role 0, next to Ken's 1.
        assertEquals(mapOf("Ken" to 1, "Aiko" to 0), roles(ken, id))

        // Tapping the whole item, unlike its join area, opens the detail.
        row.itemView.performClick()
        val detail = next(list, GroupDetailActivity::class.java)
        detail.findViewById<View>(R.id.menu_right).performClick()
        detail.sheet(detail.getString(R.string.Leave))
        waitFor { detail.isFinishing }
        // Leaving removes Aiko on the server, not just on screen.
        assertEquals(mapOf("Ken" to 1), roles(ken, id))
    }

    /** The detail follows the role: Join for others (a refusal shows the server's message), Leave for members, Delegate and Edit for admins only. */
    @Test
    fun detailFollowsTheRole() {
        val (ken, _) = signUp("Ken")
        val closing = newGroup(ken, "Closing $tag")
        val joined = newGroup(ken, "Open $tag")
        val token = me("Aiko")
        // Aiko joins one of Ken's groups and leaves the other for the outsider case.
        join(token, joined)
        // Created by Aiko, so she is its admin.
        val mine = newGroup(token, "Mine $tag")
        // the sheet's buttons, which follow the screen's own
        fun shownButtons(a: Activity) = a.views(Button::class.java).filter { it.isShown }.map { it.text.toString() }
            .dropWhile { it != a.getString(R.string.Group_ManageMembers) }

        // Aiko has not joined this group, so she sees it as an outsider.
        val outsider = detail(closing)
        assertFalse(outsider.findViewById<View>(R.id.menu_right).isShown || outsider.findViewById<View>(R.id.create_button).isShown)
        // Ken closes the group after the detail has loaded, so the screen still offers Join and
        // the refusal comes only from the server.
        call(ken, "PUT", "v4/domei_shodais/$closing", JSONObject().put("open_status", 0)) // closed meanwhile
        // single also checks that exactly one Join button is shown.
        outsider.views(Button::class.java).single { it.text == outsider.getString(R.string.Group_JoinButtonJoin) }.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // The dialog must show the server's refusal message as sent.
        waitFor { dialogText().contains("This group is closed") }

        val member = detail(joined)
        member.findViewById<View>(R.id.menu_right).performClick()
        idle()
        // Order matters: a member's sheet is Manage Members, Leave, Cancel.
        assertEquals(listOf(R.string.Group_ManageMembers, R.string.Leave, R.string.Cancel).map { member.getString(it) }, shownButtons(member))
        val admin = detail(mine)
        admin.findViewById<View>(R.id.menu_right).performClick()
        idle()
        // An admin gets Delegate and Edit in place of Leave.
        assertEquals(listOf(R.string.Group_ManageMembers, R.string.Group_DelegateAdminRole, R.string.Group_EditGroup, R.string.Cancel)
            .map { admin.getString(it) }, shownButtons(admin))
    }

    /** Create from the list opens the editor; the name is required, a new open group is confirmed, taps are ignored while it saves, and the group lands on the stand-in with the creator as admin and the picked icon. */
    @Test
    fun createsGroupFromList() {
        // A fresh user with no groups, so the single group read later is the one made here.
        signedIn("Aiko")
        val list = Robolectric.buildActivity(GroupListActivity::class.java).setup().get()
        list.views(TextView::class.java).first { it.text == list.getString(R.string.Create) }.performClick()
        // Taken from the started intent directly, without next's class check.
        val edit = Robolectric.buildActivity(GroupEditActivity::class.java, shadowOf(list).nextStartedActivity).setup().get()
        val create = edit.views(TextView::class.java).first { it.text == edit.getString(R.string.Create_min) }

        create.performClick() // no name yet
        // The name check fires before anything is sent, and names the missing field.
        assertTrue(dialogText().contains(edit.getString(R.string.Group_NamePlaceholder)))
        ShadowDialog.getLatestDialog().dismiss()

        // The first EditText is the group name.
        edit.views(EditText::class.java)[0].setText("Dawn circle")
        pickPhoto(edit) // the icon button: the cropper hands back the picked image
        create.performClick()
        // New groups are open, so saving asks for confirmation first.
        assertTrue(dialogText().contains(edit.getString(R.string.Group_OpenAlertText)))
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Counts the dialogs already shown, so any extra one from the taps below shows up.
        val shown = ShadowDialog.getShownDialogs().size
        create.performClick() // while saving: no second confirmation, and Close does not close
        edit.supportActionBar!!.customView.findViewById<View>(R.id.menu_left).performClick()
        assertEquals(shown, ShadowDialog.getShownDialogs().size)
        assertFalse(edit.isFinishing)
        // The screen closes only once saving completes.
        waitFor { edit.isFinishing }
        // The single() fails if the user ended up with no group or more than one.
        val made = app.service.api.getMyGroups(1, 50).execute().body()!!.single()
        assertEquals("Dawn circle", made.name)
        val info = group(made.id.toString())
        // Role 1 marks the creator as admin.
        assertEquals(1, info.userRole)
        val icon = HttpUrl.parse(info.icon!!.urlString!!)!!.newBuilder().scheme("http").build() // the stand-in serves https urls over http
        http.newCall(Request.Builder().url(icon).build()).execute().use {
            // The icon on the server must match byte for byte the cropped file the view model
            // uploaded.
            assertArrayEquals(File(edit.mViewModel.iconPath).readBytes(), it.body()!!.bytes())
        }
    }

    /** The admin edits the group from the detail menu (the detail takes the result), then deletes it, which closes both screens. */
    @Test
    fun adminEditsThenDeletesGroup() {
        val token = me("Aiko")
        val id = newGroup(token, "Old $tag")
        val detail = detail(id)

        // Opens the menu, taps Edit, and builds the editor from the intent started for a result.
        fun openEdit(): GroupEditActivity {
            detail.findViewById<View>(R.id.menu_right).performClick()
            detail.sheet(detail.getString(R.string.Group_EditGroup))
            val started = shadowOf(detail).nextStartedActivityForResult
            return Robolectric.buildActivity(GroupEditActivity::class.java, started.intent).setup().get()
        }
        var edit = openEdit()
        // The first EditText is the name; the server check below confirms it was saved.
        edit.views(EditText::class.java)[0].setText("New $tag")
        edit.views(TextView::class.java).first { it.text == edit.getString(R.string.Save_min) }.performClick()
        waitFor { edit.isFinishing }
        assertEquals("New $tag", group(id).name)
        // Robolectric does not deliver results by itself, so the editor's result code and intent
        // are handed back to the detail here.
        shadowOf(detail).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        idle()
        // The detail shows the new name, which shows it used the result.
        assertTrue(texts(detail.window.decorView).contains("New $tag"))

        edit = openEdit()
        // Deleting needs no confirmation here: the editor finishes straight after the tap.
        edit.views(Button::class.java).first { it.text == edit.getString(R.string.Group_DeleteGroup) }.performClick()
        waitFor { edit.isFinishing }
        // A 404 shows the group is gone on the server.
        assertEquals(404, app.service.api.getDaimokuGroupInfo(id).execute().code())
        shadowOf(detail).receiveResult(edit.intent, shadowOf(edit).resultCode, shadowOf(edit).resultIntent)
        // Taking the delete result closes the detail as well.
        assertTrue(detail.isFinishing)
    }

    /** The detail shows the description and the members' total daimoku; its tabs list the group's posts (applauded from the row) and prayer items. */
    @Test
    fun showsDetailWithTotalTimelineAndPrayers() {
        val (ken, _) = signUp("Ken")
        val id = newGroup(ken, "Lotus $tag", description = "We chant at dawn $tag")
        // 1500 daimoku over 900 seconds, the only chant in the group, so the total shown is 1500.
        chanted(ken, 1500, 900)
        call(ken, "POST", "v4/group_timelines", JSONObject().put("content", "Hello $tag").put("group_id", id))
        call(ken, "POST", "v4/group_chant_items", JSONObject().put("title", "Peace $tag").put("group_id", id))
        me("Aiko")

        val detail = detail(id)
        val shown = texts(detail.window.decorView)
        assertTrue(shown.contains("We chant at dawn $tag"))
        // Ken's 1500 daimoku make up the members' whole total.
        assertTrue(shown.contains("1500"))
        val timeline = detail.supportFragmentManager.fragments.filterIsInstance<TimelineFragment>().single()
        // The timeline tab must hold exactly Ken's post.
        waitFor { timeline.presenter!!.items.map { it.content } == listOf("Hello $tag") }
        // the row's applause reaches the group post
        waitFor { timeline.view?.findViewById<View>(R.id.applause_button) != null }
        timeline.requireView().findViewById<View>(R.id.applause_button).performClick()
        // Read back as Ken from the group's timeline, where the applause from Aiko must show as a
        // count of 1.
        waitFor { JSONArray(call(ken, "GET", "v4/group_timelines?group_id=$id")).getJSONObject(0).optInt("applause_count") == 1 }
        val pager = detail.findViewById<ViewPager>(R.id.viewpager)
        // The prayer tab is the pager's second page.
        pager.currentItem = 1
        val prayers = pager.adapter!!.instantiateItem(pager, 1) as ChantListFragment
        waitFor { prayers.presenter!!.items.map { it.title } == listOf("Peace $tag") }
    }

    /** The detail of a group prayer item on its tab index (0 PRAYED, 1 COMMENTED), as its row or notification opens it. */
    private fun goal(group: String, item: String, index: Int) = Robolectric.buildActivity(GoalDetailActivity::class.java, Intent(app, GoalDetailActivity::class.java)
        .putExtra(GoalDetailActivity.getChantItemKey(), toJson(app.service.api.getGroupChantItemInfo(item).execute().body()!!))
        .putExtra(GoalDetailActivity.getGroupIdKey(), group).putExtra(GoalDetailActivity.getIndexKey(), index)).setup().get()

    /** Another member's comment on a group post and on a group prayer item shows in their comment lists, opened as its notification opens them, and counts on the item; the post is reported from its screen. */
    @Test
    fun showsCommentsOnGroupPostAndPrayerItem() {
        val (ken, _) = signUp("Ken")
        val id = newGroup(ken, "Lotus $tag")
        // Ids are kept so comments and reads can target the post and the item.
        val post = JSONObject(call(ken, "POST", "v4/group_timelines", JSONObject().put("content", "Hello $tag").put("group_id", id))).getString("id")
        val item = JSONObject(call(ken, "POST", "v4/group_chant_items", JSONObject().put("title", "Peace $tag").put("group_id", id))).getString("id")
        // The same comment text goes on both kinds, told apart by commentable_type.
        for ((type, on) in listOf("GroupTimeline" to post, "GroupChantItem" to item)) {
            call(ken, "POST", "v4/comments", JSONObject().put("text", "With you $tag").put("commentable_type", type).put("commentable_id", on))
        }
        me("Aiko")

        val shared = app.service.api.getGroupTimelineInfo(post).execute().body()!!
        // Opened with the group id, as for a group post rather than a personal one.
        val timeline = Robolectric.buildActivity(TimelineDetailActivity::class.java, Intent(app, TimelineDetailActivity::class.java)
            .putExtra(TimelineDetailActivity.timelineKey, toJson(shared)).putExtra(TimelineDetailActivity.groupIdKey, id)).setup().get()
        waitFor { texts(timeline.window.decorView).contains("With you $tag") }
        // Tab 1 is the item's comment list.
        val comments = goal(id, item, 1)
        idleUntil { texts(comments.window.decorView).contains("With you $tag") }
        val shown = Robolectric.buildActivity(GoalShowActivity::class.java, Intent(app, GoalShowActivity::class.java)
            .putExtra(GoalShowActivity.chantItemExtraKey, toJson(app.service.api.getGroupChantItemInfo(item).execute().body()!!))
            .putExtra(GoalShowActivity.groupIdExtraKey, id)).setup().get()
        // The item's comment figure counts Ken's single comment.
        assertEquals("1", shown.commentedFigure())

        // Reporting asks first; only after confirming does the report screen open.
        timeline.binding.timelineItem.reportButton.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val report = next(timeline, ReportActivity::class.java)
        report.views(EditText::class.java).single().setText("Not kind")
        idle()
        report.views(Button::class.java).single().performClick()
        waitFor { report.isFinishing }
        // Picks the report sent by the signed-in user from the server's reports table and reads
        // its body.
        val sent = server.rows("reports").single { it.get("user_id").asString == app.pref.getMe().id }.getAsJsonObject("body")
        // The report is typed as a group post and carries the written reason.
        assertEquals(listOf("GroupTimeline", "Not kind"), listOf(sent.get("reportable_type").asString, sent.get("report_description").asString))
    }

    /** Praying from a group prayer item's PRAYED tab lists the one who prayed there. */
    @Test
    fun listsWhoPrayedForGroupItem() {
        val (ken, _) = signUp("Ken")
        val id = newGroup(ken, "Lotus $tag")
        val item = JSONObject(call(ken, "POST", "v4/group_chant_items", JSONObject().put("title", "Peace $tag").put("group_id", id))).getString("id")
        // Aiko must be a member to pray for the group's item.
        join(me("Aiko"), id)

        // Tab 0 is the list of those who prayed.
        val prayed = goal(id, item, 0)
        // Tapping the icon prays; Aiko's name must then appear in the list.
        prayed.findViewById<View>(R.id.icon).performClick()
        waitFor { texts(prayed.window.decorView).contains("Aiko") }
    }

    /** The calendar (the detail's timeline row) shows this month's total of the members and who chanted today. */
    @Test
    fun showsChantCalendarWithMonthlyTotalAndTodaysChanters() {
        val (ken, _) = signUp("Ken")
        val id = newGroup(ken, "Lotus $tag")
        // The totals below add 3000 + 1000 + 1000 = 5000 daimoku and 3 × 600 s = 1800 s, which is
        // 30 minutes.
        chanted(ken, 3000, 600)
        val token = me("Aiko")
        join(token, id)
        chanted(token, 1000, 600)
        chanted(token, 1000, 600) // two records of one member, who counts once

        val detail = detail(id)
        // The time row opens a second detail screen in chant mode.
        detail.findViewById<View>(R.id.time_container).performClick()
        val calendar = next(detail, GroupDetailActivity::class.java)
        assertTrue(calendar.chantMode)
        // this month's total (5000 daimoku in 30 minutes), and today's row: 5000 times by two members
        waitFor { texts(calendar.window.decorView).containsAll(listOf("0h 30min", "5.0 k Daimoku")) }
        waitFor { texts(calendar.findViewById(R.id.record_container)).contains(calendar.getString(R.string.times, 5000)) }
        // Two members chanted today: Ken once and Aiko twice.
        assertTrue(texts(calendar.findViewById(R.id.record_container)).contains("2"))
    }

    /** The create button's sheet opens a group post (with a picked photo, which the stand-in serves) and a group prayer item; both land in the group on the stand-in. */
    @Test
    fun postsAndAddsPrayerItemToGroup() {
        val token = me("Aiko")
        val id = newGroup(token, "Lotus $tag")
        val detail = detail(id)

        // The create button opens a sheet offering a post or a prayer item.
        detail.findViewById<View>(R.id.create_button).performClick()
        detail.sheet(detail.getString(R.string.Group_SelectTimeline))
        val post = next(detail, PostActivity::class.java)
        post.views(EditText::class.java)[0].setText("Hello $tag")
        // The photo is picked through the frame view of the form binding at the root of the
        // content view.
        pickPhoto(post, DataBindingUtil.bind<RadioFormBinding>(post.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))!!.frame)
        post.views(TextView::class.java).first { it.text == post.getString(R.string.Post) }.performClick()
        waitFor { post.isFinishing }
        // Reads the group's posts as Aiko; single requires that exactly one post landed.
        val posted = app.service.api.getGroupTimelines(id, 1, 20).execute().body()!!.single()
        assertEquals("Hello $tag", posted.content)
        // The image URL is fetched directly, and its bytes must equal the picked file.
        http.newCall(Request.Builder().url(posted.imageUrl!!).build()).execute().use {
            assertArrayEquals(File(post.mViewModel.imagePath).readBytes(), it.body()!!.bytes())
        }

        detail.findViewById<View>(R.id.create_button).performClick()
        detail.sheet(detail.getString(R.string.Group_SelectPrayer))
        // The prayer option opens the goal editor for this group.
        val goal = next(detail, GoalEditActivity::class.java)
        goal.views(EditText::class.java)[0].setText("Peace $tag")
        goal.views(TextView::class.java).first { it.text == goal.getString(R.string.Create_min) }.performClick()
        idleUntil { goal.isFinishing }
        // The group's prayer items must be exactly the one just created.
        assertEquals(listOf("Peace $tag"), app.service.api.getGroupChantItems(id, 1, 20).execute().body()!!.map { it.title })
    }

    /** The member row lists the members; praying for another member counts on the stand-in, praying for oneself is refused. */
    @Test
    fun listsMembersAndPraysForOthersNotSelf() {
        // Ken's user id is needed to read his prayed count afterwards.
        val (ken, kenUser) = signUp("Ken")
        val id = newGroup(ken, "Lotus $tag")
        join(me("Aiko"), id)
        val detail = detail(id)
        detail.findViewById<View>(R.id.member_container).performClick()
        val f = members(next(detail, GroupUserListActivity::class.java))
        // Both members' rows must be laid out before looking them up by name.
        waitFor { rows(f, MemberViewHolder::class.java).size == 2 }

        // Aiko is the signed-in user, so praying for herself is refused with a toast and nothing
        // is sent.
        memberRow(f, "Aiko").buttonPrayed.button.performClick()
        idle()
        assertEquals(detail.getString(R.string.Home_PrayedYourselfError), ShadowToast.getTextOfLatestToast())
        memberRow(f, "Ken").buttonPrayed.button.performClick()
        // Praying for Ken sends a request and confirms it with a toast.
        waitFor { ShadowToast.getTextOfLatestToast() == detail.getString(R.string.Prayer_DidPrayedUser) }
        // Ken's prayed count on the server counts this single prayer.
        assertEquals(1, JSONObject(call(ken, "GET", "v4/users/${kenUser.id}/detail")).getInt("prayed_count"))
    }

    /** The add-member screen lists friends not yet in the group and hides members among all users; adding one joins them. */
    @Test
    fun addsMembersHidingExistingOnes() {
        // Each name carries the tag, so the all-users search below matches exactly Ken, Bob and
        // Aiko.
        val (ken, _) = signUp("Ken $tag")
        val (bob, _) = signUp("Bob $tag")
        val token = me("Aiko $tag")
        val id = newGroup(token, "Lotus $tag")
        // Ken is already a member, so neither list may offer him.
        join(ken, id)
        for (friend in listOf(ken, bob)) { // both become Aiko's friends
            // Each friend sends Aiko a request.
            call(friend, "POST", "v4/friend_submits", JSONObject().put("to_user_id", app.pref.getMe().id))
            // Each request is accepted inside the loop, so index 0 is always the one just sent.
            val asked = JSONArray(call(token, "GET", "v4/friend_submits/requested")).getJSONObject(0).getString("id")
            call(token, "POST", "v4/friend_submits/$asked/accept", JSONObject())
        }
        val detail = detail(id)
        detail.findViewById<View>(R.id.member_container).performClick()
        val users = next(detail, GroupUserListActivity::class.java)
        // The list's menu opens a sheet that includes adding members.
        users.actionBarBinding.menuRight.performClick()
        users.sheet(users.getString(R.string.Group_AddGroupMember))
        val add = next(users, GroupMemberActivity::class.java)
        val pager = add.findViewById<ViewPager>(R.id.viewpager)
        pager.currentItem = 1
        val all = pager.adapter!!.instantiateItem(pager, 1) as UserListFragment
        waitFor { all.presenter!!.items.isNotEmpty() }
        all.view!!.findAll(SearchView::class.java).single().setQuery(tag, true)
        // All three tagged users match, yet only non-members get rows, so Bob alone is shown.
        waitFor { all.presenter!!.items.size == 3 }
        assertEquals(listOf("Bob $tag"), rows(all, UserListViewHolder::class.java).map { (it.binding as ViewholderUserListBinding).nameText.text.toString() })

        pager.currentItem = 0
        val friends = pager.adapter!!.instantiateItem(pager, 0) as UserListFragment
        waitFor { rows(friends, UserListViewHolder::class.java).isNotEmpty() }
        // The friends tab leaves out Ken, a member, so Bob's row is the only one.
        val bobRow = rows(friends, UserListViewHolder::class.java).map { it.binding as ViewholderUserListBinding }.single()
        assertEquals("Bob $tag", bobRow.nameText.text.toString())
        // Adding Bob joins him and closes the screen.
        bobRow.secondaryButton.performClick()
        waitFor { add.isFinishing }
        assertEquals(setOf("Aiko $tag", "Ken $tag", "Bob $tag"), roles(token, id).keys)
    }

    /** The admin removes checked members; another admin can't be checked, and the screen closes once removed. */
    @Test
    fun removesMembersButNotAnAdmin() {
        val (ken, kenUser) = signUp("Ken")
        val (bob, _) = signUp("Bob")
        val token = me("Aiko")
        val id = newGroup(token, "Lotus $tag")
        join(ken, id); join(bob, id)
        // Makes Ken a second admin, so the removal screen must refuse him.
        call(token, "POST", "v4/domei_shodais/$id/add_admin", JSONObject().put("user_ids", JSONArray().put(kenUser.id)))

        val detail = detail(id)
        detail.findViewById<View>(R.id.member_container).performClick()
        val users = next(detail, GroupUserListActivity::class.java)
        users.actionBarBinding.menuRight.performClick()
        users.sheet(users.getString(R.string.Group_RemoveMemberTitle))
        val remove = next(users, GroupUserListActivity::class.java)
        val f = members(remove)
        // The signed-in admin's own row is left out, leaving Ken and Bob.
        waitFor { rows(f, MemberViewHolder::class.java).size == 2 } // not the user's own row

        memberRow(f, "Ken").checkBox.performClick()
        idle()
        // Checking an admin shows a toast and leaves the box unchecked.
        assertEquals(remove.getString(R.string.Group_UnebaleToLeaveAdmin), ShadowToast.getTextOfLatestToast())
        assertFalse(memberRow(f, "Ken").checkBox.isChecked)
        memberRow(f, "Bob").checkBox.performClick()
        // The footer's only button removes the checked members.
        f.binding.footerContainer.findAll(Button::class.java).single().performClick()
        waitFor { remove.isFinishing }
        // Bob is gone; both admins keep role 1.
        assertEquals(mapOf("Aiko" to 1, "Ken" to 1), roles(token, id))
    }

    /** Delegating sends nothing with no member checked; with one checked, the member becomes an admin. */
    @Test
    fun delegatesAdminOnlyToCheckedMembers() {
        val (ken, _) = signUp("Ken")
        val token = me("Aiko")
        val id = newGroup(token, "Lotus $tag")
        join(ken, id)
        val detail = detail(id)
        detail.findViewById<View>(R.id.menu_right).performClick()
        detail.sheet(detail.getString(R.string.Group_DelegateAdminRole))
        val grant = next(detail, GroupUserListActivity::class.java)
        val f = members(grant)
        // The footer's only button sends the delegation.
        val delegate = f.binding.footerContainer.findAll(Button::class.java).single()

        delegate.performClick()
        idle()
        // With nothing checked, the screen stays open and the server is unchanged.
        assertFalse(grant.isFinishing)
        assertEquals(mapOf("Aiko" to 1, "Ken" to 0), roles(token, id))
        // Checking Ken and tapping again sends the delegation and closes the screen.
        memberRow(f, "Ken").checkBox.performClick()
        delegate.performClick()
        waitFor { grant.isFinishing }
        // Ken now holds role 1 alongside Aiko.
        assertEquals(mapOf("Aiko" to 1, "Ken" to 1), roles(token, id))
    }
}
