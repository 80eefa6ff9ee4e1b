/*
 * Drives the settings area through real screens: Settings opened from the main drawer, its
 * sub-screens, and the Notifications tab of MainActivity. Data is created by HTTP calls made with
 * other users' tokens, or by the app's API as the signed-in user. The test then waits on the UI
 * and reads back server state, Preferences or Realm. opened pops the last started intent and
 * builds the activity it names, so each step goes through the intent the previous screen actually
 * sent. Asynchronous results are awaited with waitFor, while checks that nothing happens repeat
 * short sleeps and idles.
 */
package com.selmevo.daimokupro.settings

import android.app.Activity
import android.content.Intent
import android.view.View
import android.webkit.WebView
import android.widget.Switch
import android.widget.TextView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.account.AccountTest
import com.selmevo.daimokupro.adapter.NotificationAdapter
import com.selmevo.daimokupro.base.call
import com.selmevo.daimokupro.base.signUp
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.json.toObject
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.Block
import com.selmevo.daimokupro.ui.activity.ApplicationSettingActivity
import com.selmevo.daimokupro.ui.activity.BlockListActivity
import com.selmevo.daimokupro.ui.activity.FriendActivity
import com.selmevo.daimokupro.ui.activity.GoalShowActivity
import com.selmevo.daimokupro.ui.activity.GroupDetailActivity
import com.selmevo.daimokupro.ui.activity.MainActivity
import com.selmevo.daimokupro.ui.activity.MyPageActivity
import com.selmevo.daimokupro.ui.activity.NewsActivity
import com.selmevo.daimokupro.ui.activity.NotificationSettingActivity
import com.selmevo.daimokupro.ui.activity.SettingActivity
import com.selmevo.daimokupro.ui.activity.TimelineDetailActivity
import com.selmevo.daimokupro.ui.activity.WebActivity
import com.google.android.material.navigation.NavigationView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import io.realm.Realm
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

class SettingsTest : AccountTest() {

    /**
     * Compares exact text and requires isShown, so a label inside a hidden view does not count.
     */
    private fun Activity.shows(text: String) = views(TextView::class.java).any { it.isShown && it.text.toString() == text }

    /** Settings, opened from the main screen's drawer (menu_item6), as a logged-in user. */
    private fun settings(): SettingActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // performIdentifierAction runs the drawer item's handler as a tap would, without opening
        // the drawer.
        main.findViewById<NavigationView>(R.id.navigationView).menu.performIdentifierAction(R.id.menu_item6, 0)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(SettingActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(SettingActivity::class.java, intent).setup().get()
    }

    /**
     * Reified, so the expected class can be asserted and built from the type argument alone.
     */
    private inline fun <reified A : Activity> opened(from: Activity): A {
        val intent = shadowOf(from).nextStartedActivity
        assertEquals(A::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(A::class.java, intent).setup().get()
    }

    /** A user I pray for starts chanting; the Notifications tab says so and opens their page. */
    @Test
    fun notificationOfAChanterOpensTheirPage() {
        val (benToken, ben) = signUp("Ben")
        signedIn("Aiko")
        // Aiko prays for Ben first, so that Ben starting to chant creates a notification for her.
        app.service.api.pray(ben.id).toBlocking().value()
        // Sent with Ben's token, so the chant starts as Ben rather than as the signed-in user.
        call(benToken, "POST", "v4/current_prayers")

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_notifications).performClick()
        waitFor { main.shows("Ben started chanting") }
        main.clickRow("Ben started chanting")
        // The row may start its screen only after a load, so the test waits for the intent before
        // popping it.
        waitFor { shadowOf(main).peekNextStartedActivity() != null }
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(MyPageActivity::class.java.name, intent.component!!.className)
        // The extra carries the user as JSON; only the id is compared.
        assertEquals(ben.id, intent.getStringExtra(MyPageActivity.extraUserKey)!!.toObject(User::class.java).id)
    }

    /**
     * Events of others on my items, posts, groups and friendship are rows of my Notifications tab;
     * a tap opens the item (a group's as the group's).
     */
    @Test
    fun eachEventIsARowThatOpensItsItem() {
        val (ben, _) = signUp("Ben")
        val (cleo, cleoUser) = signUp("Cleo")
        val (mine, me) = signedIn("Aiko")
        // id reads the "id" of a JSON answer; comment builds a comment body for a commentable type
        // and id.
        fun id(answer: String) = JSONObject(answer).getString("id")
        fun comment(on: String, id: String) = JSONObject().put("text", "With you").put("commentable_type", on).put("commentable_id", id)
        val item = id(call(mine, "POST", "v4/chant_items", JSONObject().put("title", "Health")))
        val post = id(call(mine, "POST", "v5/timelines", JSONObject().put("content", "Hello")))
        val group = id(call(ben, "POST", "v4/domei_shodais", JSONObject().put("name", "Circle")))
        // Ben owns the group and adds Aiko, which makes the "added you to a group" row and lets
        // Aiko create items and posts in it.
        call(ben, "POST", "v4/domei_shodais/$group/add_member", JSONObject().put("user_id", me.id))
        val groupItem = id(call(mine, "POST", "v4/group_chant_items", JSONObject().put("group_id", group).put("title", "Peace")))
        val groupPost = id(call(mine, "POST", "v4/group_timelines", JSONObject().put("group_id", group).put("content", "Together")))
        call(ben, "POST", "v4/friend_submits", JSONObject().put("to_user_id", me.id))
        // Aiko asks Cleo; Cleo then takes the first entry of her requested list and accepts it,
        // which makes the "Cleo accepted" row.
        call(mine, "POST", "v4/friend_submits", JSONObject().put("to_user_id", cleoUser.id))
        call(cleo, "POST", "v4/friend_submits/${JSONArray(call(cleo, "GET", "v4/friend_submits/requested")).getJSONObject(0).getString("id")}/accept")
        call(ben, "POST", "v4/comments", comment("ChantItem", item))
        call(ben, "POST", "v4/timelines/$post/applause")
        // Ben's events on the group item and group post make rows whose intents must also carry
        // the group id.
        call(ben, "POST", "v4/group_chant_items/$groupItem/pray")
        call(ben, "POST", "v4/comments", comment("GroupTimeline", groupPost))

        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<View>(R.id.tab_notifications).performClick()
        // Waiting for one known row means the notification list has loaded.
        waitFor { main.shows("Ben added you to a group") }
        val list = main.views(RecyclerView::class.java).single { it.adapter is NotificationAdapter }
        val goal = GoalShowActivity.chantItemExtraKey
        val timeline = TimelineDetailActivity.timelineKey
        // Each triple holds the row text, the screen it must open and the extras whose ids are
        // checked.
        for ((row, screen, extras) in listOf(
                Triple("Ben added you to a group", GroupDetailActivity::class.java, mapOf(GroupDetailActivity.EXTRA_GROUP to group)),
                Triple("Ben sent you a friend request", FriendActivity::class.java, mapOf<String, String>()),
                Triple("Cleo accepted your friend request", FriendActivity::class.java, mapOf<String, String>()),
                Triple("Ben commented on your prayer item", GoalShowActivity::class.java, mapOf(goal to item)),
                Triple("Ben applauded your post", TimelineDetailActivity::class.java, mapOf(timeline to post)),
                Triple("Ben prayed for your prayer item", GoalShowActivity::class.java,
                        mapOf(goal to groupItem, GoalShowActivity.groupIdExtraKey to group)),
                Triple("Ben commented on your post", TimelineDetailActivity::class.java,
                        mapOf(timeline to groupPost, TimelineDetailActivity.groupIdKey to group)))) {
            // Scrolls by 300 pixels up to ten times until the row is shown, idling after each
            // scroll so the RecyclerView binds the new rows.
            repeat(10) { if (!main.shows(row)) { list.scrollBy(0, 300); idle() } }
            main.clickRow(row)
            waitFor { shadowOf(main).peekNextStartedActivity() != null }
            val intent = shadowOf(main).nextStartedActivity
            // The row text is the assertion message, so a failure names the row.
            assertEquals(row, screen.name, intent.component!!.className)
            for ((key, id) in extras) {
                val extra = intent.getStringExtra(key)!!
                // An extra is either a JSON object, starting with "{", whose id is compared, or
                // the id string itself.
                assertEquals(row, id, if (extra.startsWith("{")) JSONObject(extra).getString("id") else extra)
            }
        }
    }

    /** A switch turns its category off on the stand-in and in Preferences; so no notification comes. */
    @Test
    fun switchingACategoryOffIsSavedAndHeld() {
        val (benToken, ben) = signUp("Ben")
        val mine = signedIn("Aiko").first
        app.service.api.pray(ben.id).toBlocking().value()
        val settings = settings()
        settings.clickRow(settings.getString(R.string.Setting_NotificationSetting))
        app.service.login() // loads the settings (all on) into Preferences
        // Waits until category one reads on, so the switch starts checked.
        waitFor { app.pref.getNotificationSettings()[0] }
        val screen = opened<NotificationSettingActivity>(settings)

        // The tap turns category one off; Preferences follow once the server has taken the change.
        screen.views(Switch::class.java)[0].performClick()
        waitFor { !app.pref.getNotificationSettings()[0] }
        val stored = JSONObject(call(mine, "GET", "v4/notification_settings/mine"))
        // Only setting_01 changed, while setting_02 is still on.
        assertFalse(stored.getBoolean("setting_01"))
        assertTrue(stored.getBoolean("setting_02"))
        call(benToken, "POST", "v4/current_prayers")
        // With category one off, Ben's chant start leaves Aiko's notification list empty.
        assertEquals(0, JSONArray(call(mine, "GET", "v4/notifications")).length())
    }

    /** Check: when the server refuses the change, the switch goes back and nothing is stored. */
    @Test
    fun aRefusedSwitchGoesBack() {
        signedIn("Aiko")
        val screen = Robolectric.buildActivity(NotificationSettingActivity::class.java).setup().get()
        // The token is replaced after the screen has loaded, so the change the tap sends is
        // refused.
        app.pref.setAccessToken("expired")
        val first = screen.views(Switch::class.java)[0]
        val before = first.isChecked
        first.performClick()
        waitFor { first.isChecked == before }
        // and stays back: the revert sends no request of its own (each refusal would flip it again)
        repeat(15) { Thread.sleep(20); idle(); assertEquals(before, first.isChecked) }
        // Preferences keep the old value as well.
        assertEquals(before, app.pref.getNotificationSettings()[0])
    }

    /** The hub lists its rows (the account row flagged while unsaved); app settings go to Preferences. */
    @Test
    fun settingsHubAndAppPreferences() {
        signedIn("Aiko")
        val settings = settings()
        // Twelve rows, each of which must be shown by its label.
        for (row in listOf(R.string.Setting_AccountSetting, R.string.Setting_AppSetting, R.string.Setting_NotificationSetting,
                R.string.BlockList, R.string.HowToUse, R.string.Setting_NewsFromAdmin, R.string.Setting_ReviewApp,
                R.string.Setting_ShareApp, R.string.Setting_SendFeedback, R.string.Setting_TermsOfUse,
                R.string.Setting_FBOfficial, R.string.Setting_TWOfficial)) {
            assertTrue(settings.shows(settings.getString(row)))
        }
        // the badge beside a row's label: on the account row only, while the account is unsaved
        fun badge(row: Int) = (settings.views(TextView::class.java).first { it.text == settings.getString(row) }
                .parent as android.view.ViewGroup).getChildAt(1).visibility
        assertEquals(View.VISIBLE, badge(R.string.Setting_AccountSetting))
        assertEquals(View.GONE, badge(R.string.Setting_AppSetting))
        settings.clickRow(settings.getString(R.string.Setting_AppSetting))
        val app2 = opened<ApplicationSettingActivity>(settings)
        assertTrue(app2.shows(app2.getString(R.string.Setting_AppSetting01)))
        // Destructures the first two switches of the screen.
        val (first, second) = app2.views(Switch::class.java)
        // Trace: first on gives first true and second false; then second on and first off give
        // first false and second true, so each switch sets only its own preference.
        first.performClick()
        assertTrue(app.pref.firstSetting)
        assertFalse(app.pref.secondSetting)
        second.performClick()
        first.performClick()
        assertFalse(app.pref.firstSetting)
        assertTrue(app.pref.secondSetting)
    }

    /** A blocked user is listed; tapping them unblocks on the stand-in and in Realm. */
    @Test
    fun unblockFromTheBlockList() {
        val (_, ben) = signUp("Ben")
        val mine = signedIn("Aiko").first
        // Blocked through the API before Settings opens, so the list has Ben to load.
        app.service.api.block(ben.id).toBlocking().value()
        val settings = settings()
        settings.clickRow(settings.getString(R.string.BlockList))
        val list = opened<BlockListActivity>(settings)
        waitFor { list.shows("Ben") }
        list.findViewById<View>(R.id.follow_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == list.getString(R.string.Others_UnblockedMessage) }
        assertEquals("[]", call(mine, "GET", "v4/blocks"))
        // Realm is updated after the server answer, so it is awaited on its own after the toast.
        waitFor { Realm.getDefaultInstance().where(Block::class.java).findAll().isEmpty() }
    }

    /** Check: pulling to refresh within a minute of the last load asks the server nothing. */
    @Test
    fun pullToRefreshWaitsAMinute() {
        val (_, ben) = signUp("Ben")
        val (_, cleo) = signUp("Cleo")
        signedIn("Aiko")
        app.service.api.block(ben.id).toBlocking().value()
        val list = Robolectric.buildActivity(BlockListActivity::class.java).setup().get()
        waitFor { list.shows("Ben") }
        // Cleo is blocked after the list has loaded, so a real reload would show her.
        app.service.api.block(cleo.id).toBlocking().value()
        val refresh = list.findViewById<SwipeRefreshLayout>(R.id.refresh_layout)
        (SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
                .get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // The indicator is off at once, because no request was started.
        assertFalse(refresh.isRefreshing)
        // Fifteen rounds of 20 ms with idles, about 300 ms, during which Cleo never appears.
        repeat(15) { Thread.sleep(20); idle(); assertFalse(list.shows("Cleo")) }
    }

    /** Help, feedback, terms and the official pages open in the app's web screen, from the configured server. */
    @Test
    fun informationPagesOpenInTheWebScreen() {
        signedIn("Aiko")
        val settings = settings()
        for ((row, page) in listOf(R.string.HowToUse to "help", R.string.Setting_SendFeedback to "feedback",
                R.string.Setting_TermsOfUse to "terms", R.string.Setting_FBOfficial to "facebook",
                R.string.Setting_TWOfficial to "twitter")) {
            settings.clickRow(settings.getString(row))
            val web = opened<WebActivity>(settings)
            // Each page URL is the server's base URL plus "pages/" and the page name, e.g. the
            // base URL plus "pages/help" for HowToUse.
            assertEquals(server.baseUrl() + "pages/" + page, shadowOf(web.views(WebView::class.java)[0]).lastLoadedUrl)
        }
    }

    /** Review opens the store listing; share offers the store link as text. */
    @Test
    fun reviewAndShareTheApp() {
        signedIn("Aiko")
        val settings = settings()
        settings.clickRow(settings.getString(R.string.Setting_ReviewApp))
        val review = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, review.action)
        // Review starts an ACTION_VIEW on the store's market: details link.
        assertEquals("market://details?id=com.example.chantapp", review.dataString)
        settings.clickRow(settings.getString(R.string.Setting_ShareApp))
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        // The chooser wraps the actual send intent under EXTRA_INTENT.
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, share.action)
        assertEquals("text/plain", share.type)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.chantapp", share.getStringExtra(Intent.EXTRA_TEXT))
    }

    /** The news feed is fetched from the configured server and parsed; a card opens its link. */
    @Test
    fun newsFromTheOperators() {
        // news adds an item to the served feed and returns its link, which the card must open
        // later.
        val link = server.news("Peace & Hope", "Thanks for chanting with us", "Tue, 3 Mar 2020 10:00:00 +0000")
        signedIn("Aiko")
        val settings = settings()
        settings.clickRow(settings.getString(R.string.Setting_NewsFromAdmin))
        val news = opened<NewsActivity>(settings)
        waitFor { news.shows("Peace & Hope") }
        // The feed's publication date is shown as a two-digit month and day.
        assertTrue(news.shows("03月03日"))
        news.clickRow("Peace & Hope")
        val intent = shadowOf(news).nextStartedActivity
        assertEquals(WebActivity::class.java.name, intent.component!!.className)
        // The card opens the item's link in the app's web screen.
        assertEquals(link, intent.getStringExtra(WebActivity.extraUrl))
    }
}
