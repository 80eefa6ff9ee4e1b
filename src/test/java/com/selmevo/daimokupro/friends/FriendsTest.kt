/*
 * Exercises the friend and profile features of the app through its activities and fragments under
 * Robolectric. Other users act through call with their own tokens, while only "Me" is logged in
 * through keepLogin or signedIn. Server state is set up directly: requests, acceptances, posts and
 * blocks. The screens are then built, and the results are checked both on screen and on the server
 * through names, prayedCount and server.rows. Local Realm rows (MyPray, BanUser, Block) are read
 * or changed to reach the time-window and ban cases. Lists load asynchronously, so every read of a
 * list is preceded by a waitFor on its items.
 */
package com.selmevo.daimokupro.friends

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.base.call
import com.selmevo.daimokupro.base.keepLogin
import com.selmevo.daimokupro.base.person
import com.selmevo.daimokupro.base.signUp
import com.selmevo.daimokupro.base.signedIn
import com.selmevo.daimokupro.databinding.ViewholderFriendSubmitBinding
import com.selmevo.daimokupro.databinding.ViewholderUserListBinding
import com.selmevo.daimokupro.ui.activity.FindActivity
import com.selmevo.daimokupro.ui.activity.FriendActivity
import com.selmevo.daimokupro.ui.fragment.GroupUserListFragment
import com.selmevo.daimokupro.viewholder.UserListViewHolder
import com.selmevo.daimokupro.ui.fragment.FriendRequestFragment
import com.selmevo.daimokupro.ui.fragment.FriendSearchFragment
import com.selmevo.daimokupro.viewholder.FriendSubmitViewHolder
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ontbee.legacyforks.cn.pedant.SweetAlert.SweetAlertDialog
import com.selmevo.daimokupro.databinding.ViewholderFriendBinding
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.json.toJson
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.Timeline
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.model.resource.realm.BanUser
import com.selmevo.daimokupro.model.resource.realm.Block
import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.selmevo.daimokupro.ui.activity.MyPageActivity
import com.selmevo.daimokupro.ui.activity.ReportActivity
import com.selmevo.daimokupro.ui.activity.UserDetailActivity
import com.selmevo.daimokupro.ui.fragment.base.PagedListFragment
import com.selmevo.daimokupro.viewholder.FriendViewHolder
import io.realm.Realm
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import java.time.Duration

/**
 * Friends and people: FriendActivity's list and its request tabs, finding users,
 * praying for a person, someone's profile (MyPageActivity) with its friend request, details, block
 * and report, against the stand-in.
 */
class FriendsTest : AppTest() {

    /**
     * POSTs a friend request from the holder of token to the user with toId. It goes straight to
     * the server, so the app sees it only as server state.
     */
    private fun ask(token: String, toId: String) =
        call(token, "POST", "v4/friend_submits", JSONObject().put("to_user_id", toId))

    /**
     * Reads a JSON array from path as the holder of token and returns each element's "name". When
     * key is given, the name is read from the object under that key instead: for example,
     * a[i].user.name for "requested" and a[i].to_user.name for "requesting".
     */
    private fun names(token: String, path: String, key: String? = null): List<String> {
        val a = JSONArray(call(token, "GET", path))
        return (0 until a.length()).map { (if (key == null) a.getJSONObject(it) else a.getJSONObject(it).getJSONObject(key)).getString("name") }
    }

    @Test
    fun searchesMyFriendsOnSubmitAndUnfriendsAfterConfirming() {
        val (bob, bobUser) = signUp("Bob")
        val (carol, _) = signUp("Carol")
        // Only Me is logged in for the app. The tokens of Bob and Carol are kept so the test can
        // act as them.
        val (myToken, me) = signUp("Me")
        keepLogin(myToken, me)
        for (t in listOf(bob, carol)) {
            ask(t, me.id)
        }
        // Every pending request to Me is accepted, so both Bob and Carol are friends before the
        // list opens.
        JSONArray(call(myToken, "GET", "v4/friend_submits/requested")).let { a ->
            (0 until a.length()).forEach { call(myToken, "POST", "v4/friend_submits/${a.getJSONObject(it).getString("id")}/accept", JSONObject()) }
        }

        val activity = Robolectric.buildActivity(FriendActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as FriendSearchFragment
        // The friend list loads asynchronously, so its two rows have to be waited for.
        waitFor { fragment.mViewModel.items.size == 2 }
        // typing does not search; submitting does
        fragment.onQueryTextChange("bo")
        // Idling runs anything that onQueryTextChange posted, so the unchanged size of 2 shows
        // that no filter was applied.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, fragment.mViewModel.items.size)
        fragment.onQueryTextSubmit("bo")
        // Only "Bob" matches "bo", so one row remains.
        waitFor { fragment.mViewModel.items.size == 1 }
        assertEquals("Bob", fragment.mViewModel.items[0].user!!.name)

        // unfriending waits for OK on the confirmation
        fragment.mViewModel.confirmUnfriend(bobUser)
        // confirmUnfriend shows an AlertDialog. Its neutral button closes the dialog and leaves
        // the friendship in place, as the server confirms next.
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Bob", "Carol"), names(myToken, "v4/users/friends"))
        fragment.mViewModel.confirmUnfriend(bobUser)
        // The positive button confirms the unfriend, and Bob's row then leaves the list.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { fragment.mViewModel.items.isEmpty() }
        assertEquals(listOf("Carol"), names(myToken, "v4/users/friends"))
        // Carol's friendship with Me is untouched, so only Bob was removed.
        assertEquals(listOf("Me"), names(carol, "v4/users/friends"))
    }

    @Test
    fun acceptsIgnoresAndCancelsRequests() {
        val (bob, _) = signUp("Bob")
        val (carol, _) = signUp("Carol")
        val (_, dave) = signUp("Dave")
        val (myToken, me) = signUp("Me")
        keepLogin(myToken, me)
        // Bob and Carol send requests to Me, which are received, and Me sends one to Dave, which
        // is sent.
        ask(bob, me.id)
        ask(carol, me.id)
        ask(myToken, dave.id)

        // These extras open the requests view of FriendActivity on tab index 1.
        val intent = Intent(RuntimeEnvironment.getApplication(), FriendActivity::class.java)
            .putExtra(FriendActivity.getSubmitKey(), true).putExtra(FriendActivity.getSubmitIndexKey(), 1)
        val activity = Robolectric.buildActivity(FriendActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(1, pager.currentItem)
        // Tab 0 holds the requests Me sent and tab 1 the requests Me received, as the expected
        // item counts below show.
        val requesting = pager.adapter!!.instantiateItem(pager, 0) as FriendRequestFragment
        val requested = pager.adapter!!.instantiateItem(pager, 1) as FriendRequestFragment
        // The list is measured and laid out so the RecyclerView creates view holders, since
        // findViewHolderForAdapterPosition finds only laid-out rows. first() fails if no row shows
        // the name.
        fun row(f: FriendRequestFragment, name: String): ViewholderFriendSubmitBinding {
            val list = f.listBinding.recyclerview
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) }
                .filterIsInstance<FriendSubmitViewHolder>().map { it.binding as ViewholderFriendSubmitBinding }
                .first { it.nameText.text.toString() == name }
        }

        waitFor { requested.mViewModel.items.size == 2 }
        // Bob's actionButton accepts his request, and the accept toast appears.
        row(requested, "Bob").actionButton.performClick()
        waitFor { requested.mViewModel.items.size == 1 }
        assertEquals(activity.getString(R.string.Friends_AcceptedRequest), ShadowToast.getTextOfLatestToast())
        // Carol's followButton removes her request without making her a friend, since Bob stays
        // the only friend below.
        row(requested, "Carol").followButton.performClick()
        waitFor { requested.mViewModel.items.isEmpty() }
        // Switching to tab 0 lets the sent-requests list load.
        pager.currentItem = 0
        waitFor { requesting.mViewModel.items.size == 1 }
        // Dave's followButton withdraws the request Me sent to him.
        row(requesting, "Dave").followButton.performClick()
        waitFor { requesting.mViewModel.items.isEmpty() }

        // On the server, only Bob became a friend, and no requests are left in either direction.
        assertEquals(listOf("Bob"), names(myToken, "v4/users/friends"))
        assertEquals(emptyList<String>(), names(myToken, "v4/friend_submits/requested", "user"))
        assertEquals(emptyList<String>(), names(myToken, "v4/friend_submits/requesting", "to_user"))
    }

    @Test
    fun findsAUserAndSendsAFriendRequest() {
        // Anna exists so that the search has a user to exclude.
        signUp("Anna")
        val (bob, _) = signUp("Boris")
        val (myToken, me) = signUp("Me")
        keepLogin(myToken, me)

        val activity = Robolectric.buildActivity(FindActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as GroupUserListFragment
        waitFor { fragment.viewModel.items.isNotEmpty() }
        // The query is lowercase, while the stored name is "Boris".
        fragment.onQueryTextSubmit("boris")
        waitFor { fragment.viewModel.items.map { it.name } == listOf("Boris") }
        val list = fragment.listBinding.recyclerview
        // The list is laid out so that its rows have view holders. single() fails unless exactly
        // one UserListViewHolder is found.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) }
            .filterIsInstance<UserListViewHolder>().single().binding as ViewholderUserListBinding
        assertEquals("Boris", row.nameText.text.toString())
        // The row's actionButton sends a friend request, which is confirmed by the toast and then
        // on Bob's side.
        row.actionButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.Friends_SentRequest) }
        assertEquals(listOf("Me"), names(bob, "v4/friend_submits/requested", "user"))
    }

    /**
     * The holder of otherToken sends a request to user, and token then accepts every request
     * pending for that user, including any others.
     */
    private fun befriend(token: String, user: User, otherToken: String) {
        ask(otherToken, user.id)
        val a = JSONArray(call(token, "GET", "v4/friend_submits/requested"))
        (0 until a.length()).forEach { call(token, "POST", "v4/friend_submits/${a.getJSONObject(it).getString("id")}/accept", JSONObject()) }
    }

    /**
     * Reads prayed_count from the user's detail endpoint, as the holder of token.
     */
    private fun prayedCount(token: String, id: String) = JSONObject(call(token, "GET", "v4/users/$id/detail")).getInt("prayed_count")

    /**
     * Returns this view, if it is of the given type, followed by every matching descendant,
     * depth-first.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> =
        (if (type.isInstance(this)) listOf(type.cast(this)) else listOf()) +
            (if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all(type) } else listOf())

    /**
     * Returns the first shown TextView in the window whose text equals text exactly, and throws if
     * there is none.
     */
    private fun Activity.text(text: String): View =
        window.decorView.all(TextView::class.java).first { it.text.toString() == text && it.isShown }

    /**
     * Lays the list out at 1000x2000 and returns the holders that exist. Positions without a
     * holder are skipped by mapNotNull.
     */
    private fun rows(list: RecyclerView): List<RecyclerView.ViewHolder> {
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        return (0 until list.adapter!!.itemCount).mapNotNull { list.findViewHolderForAdapterPosition(it) }
    }

    /** The friend rows of a friend list, by name. */
    private fun friendRow(f: PagedListFragment<*>, name: String) = rows(f.listBinding.recyclerview)
        .filterIsInstance<FriendViewHolder>().map { it.binding as ViewholderFriendBinding }
        .first { it.smContentView.nameText.text.toString() == name }

    /** Someone's profile as the app opens it (BaseActivity.loadUserAndOpen): their details in extra_user. */
    private fun profile(id: String): MyPageActivity {
        // The user is fetched synchronously through the app's API client, as the logged-in user,
        // and passed on as JSON.
        val user = app.service.api.getUserInfo(id).execute().body()!!
        val intent = Intent(app, MyPageActivity::class.java).putExtra(MyPageActivity.extraUserKey, user.toJson())
        return Robolectric.buildActivity(MyPageActivity::class.java, intent).setup().get()
    }

    private fun myFriends(): FriendSearchFragment {
        // FriendActivity without extras is expected to host exactly one fragment, the friend
        // search list.
        val activity = Robolectric.buildActivity(FriendActivity::class.java).setup().get()
        return activity.supportFragmentManager.fragments.single() as FriendSearchFragment
    }

    @Test
    fun praysForAFriendFromTheListAndUndoesItFromTheProfile() {
        val (bob, bobUser) = person("Bob")
        // Bob is made by person but is never logged in. Me is the logged-in user.
        val (myToken, me) = signedIn("Me")
        befriend(myToken, me, bob)

        val fragment = myFriends()
        waitFor { fragment.mViewModel.items.size == 1 }
        // The prayed button inside the row's content view prays for Bob.
        friendRow(fragment, "Bob").smContentView.buttonPrayed.button.performClick()
        // The prayer counts on the server first, then MyPray marks Bob as selected locally, so
        // both are waited for.
        waitFor { prayedCount(myToken, bobUser.id) == 1 }
        waitFor { MyPray.selected(bobUser.id.toInt(), "user") }

        // within 10 s the profile's pray button takes the prayer back
        val page = profile(bobUser.id)
        // The prayer is still within the undo window, so the same button takes it back, as the
        // toast, the count of 0 and the cleared MyPray show.
        page.findViewById<View>(R.id.pray_button).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.Prayer_DidUnpray) }
        assertEquals(0, prayedCount(myToken, bobUser.id))
        assertFalse(MyPray.selected(bobUser.id.toInt(), "user"))
    }

    @Test
    fun praysNotForMyselfNorAgainWithinThreeHours() {
        val (bob, bobUser) = person("Bob")
        val (myToken, me) = signedIn("Me")
        befriend(myToken, me, bob)

        // my own row in Bob's friends: no prayer
        val detail = Robolectric.buildActivity(UserDetailActivity::class.java,
            Intent(app, UserDetailActivity::class.java).putExtra(UserDetailActivity.extraUser, bobUser.toJson())).setup().get()
        val pager = detail.findViewById<ViewPager>(R.id.viewpager)
        // Tab 3 of Bob's detail page is his friend list, where Me is the only friend.
        pager.currentItem = 3
        val friends = pager.adapter!!.instantiateItem(pager, 3) as FriendSearchFragment
        waitFor { friends.mViewModel.items.size == 1 }
        friendRow(friends, "Me").smContentView.buttonPrayed.button.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Praying for oneself only shows a toast, and the count stays 0.
        assertEquals(detail.getString(R.string.Home_PrayedYourselfError), ShadowToast.getTextOfLatestToast())
        assertEquals(0, prayedCount(myToken, me.id))
        // myself on my own page: no pray button
        assertEquals(View.GONE, profile(me.id).findViewById<View>(R.id.pray_button).visibility)

        // a prayer older than 10 s can't be taken back or repeated for 3 hours
        profile(bobUser.id).findViewById<View>(R.id.pray_button).performClick()
        // A fresh prayer for Bob, counted once and marked locally.
        waitFor { prayedCount(myToken, bobUser.id) == 1 && MyPray.selected(bobUser.id.toInt(), "user") }
        // Moving createdAt back by 11 000 ms ages the prayer to about 11 s. That is past the 10 s
        // undo window but within 3 hours, so the next press is refused.
        runRealmTransaction { it.where(MyPray::class.java).findFirst()!!.createdAt -= 11_000 }
        val page = profile(bobUser.id)
        page.findViewById<View>(R.id.pray_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page.getString(R.string.Prayer_UnablePrayUser), ShadowToast.getTextOfLatestToast())
        assertEquals(1, prayedCount(myToken, bobUser.id))
        // A further 3 × 3 600 000 ms makes the prayer older than 3 hours, and MyPray no longer
        // counts Bob as selected.
        runRealmTransaction { it.where(MyPray::class.java).findFirst()!!.createdAt -= 3 * 3600_000L }
        assertFalse(MyPray.selected(bobUser.id.toInt(), "user"))
        // once the 3 hours are over, a new prayer counts again
        profile(bobUser.id).findViewById<View>(R.id.pray_button).performClick()
        // The new prayer brings the count on the server to 2.
        waitFor { prayedCount(myToken, bobUser.id) == 2 && MyPray.selected(bobUser.id.toInt(), "user") }
    }

    @Test
    fun opensSomeonesProfileFromTheListButNotABannedOne() {
        // Country "3" and division 2 are expected to render as "Algeria / Women's division / Not
        // set".
        val (bob, bobUser) = person("Bob", JSONObject().put("country", "3").put("division", 2).put("description", "Bob's bio"))
        call(bob, "POST", "v5/timelines", JSONObject().put("content", "Bob's post"))
        // A chant item with open_status 1 is the one expected on the profile's prayers tab.
        call(bob, "POST", "v4/chant_items", JSONObject().put("title", "Bob's health").put("open_status", 1))
        val (myToken, me) = signedIn("Me")
        befriend(myToken, me, bob)

        val fragment = myFriends()
        waitFor { fragment.mViewModel.items.size == 1 }
        tap(friendRow(fragment, "Bob").root, fragment.listBinding.recyclerview) // a tap on the row, not a drag
        lateinit var opened: Intent
        // nextStartedActivity removes the intent from the queue, so the first one that is not null
        // is kept in opened.
        waitFor { shadowOf(fragment.activity).nextStartedActivity?.also { opened = it } != null }
        assertEquals(MyPageActivity::class.java.name, opened.component!!.className)
        val page = Robolectric.buildActivity(MyPageActivity::class.java, opened).setup().get()
        val shown = page.window.decorView.all(TextView::class.java).filter { it.isShown }.map { it.text.toString() }
        assertTrue(shown.toString(), shown.containsAll(listOf("Bob", "Bob's bio", "Algeria / Women's division / Not set")))
        // his posts and published prayers
        val pager = page.findViewById<ViewPager>(R.id.viewpager)
        // Each tab is made current before its fragment is taken: tab 0 holds posts and tab 1
        // published chant items.
        val tabs = (0 until 2).map { pager.currentItem = it; pager.adapter!!.instantiateItem(pager, it) as PagedListFragment<*> }
        // A presenter can still be null while its tab is not ready, and the ?. keeps the poll
        // going.
        waitFor { tabs.all { it.presenter?.items?.size == 1 } }
        assertEquals("Bob's post", (tabs[0].presenter!!.items.single() as Timeline).content)
        assertEquals("Bob's health", (tabs[1].presenter!!.items.single() as ChantItem).title)

        // once banned (the ban list the app keeps), the row still on screen no longer opens
        val again = myFriends()
        waitFor { again.mViewModel.items.size == 1 }
        // The row is taken before the ban, so the holder still shows Bob when it is clicked.
        val row = friendRow(again, "Bob")
        // Only userId matters for the ban lookup here, and any id serves for the row.
        runRealmTransaction { it.copyToRealmOrUpdate(BanUser().apply { id = "b1"; userId = bobUser.id }) }
        row.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The ban is checked at click time, so the stale row gets the error toast and starts
        // nothing.
        assertEquals(page.getString(R.string.ErrorOfUserDetail), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(again.activity).nextStartedActivity)
    }

    @Test
    fun sendsAFriendRequestFromAProfileOnlyOnce() {
        val (bob, bobUser) = person("Bob")
        val (carol, carolUser) = person("Carol")
        val (myToken, me) = signedIn("Me")
        // Carol becomes Me's friend, and Bob does not.
        befriend(myToken, me, carol)

        // a friend is not asked (the stand-in would refuse with an alert)
        (profile(carolUser.id).findViewById<View>(R.id.friend_button).parent as ViewGroup).getChildAt(1).performClick()
        val page = profile(bobUser.id)
        // The request button is the second child of friend_button's parent.
        val request = (page.findViewById<View>(R.id.friend_button).parent as ViewGroup).getChildAt(1)
        request.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.Friends_SentRequest) }
        // No dialog was shown during this test, including after the click on Carol's profile.
        assertNull(ShadowDialog.getLatestDialog())
        assertEquals(listOf("Me"), names(bob, "v4/friend_submits/requested", "user"))
        // now pending: the button opens the requests instead of asking again
        request.performClick()
        // The pending request sends the user to FriendActivity with the submit extra set, and Bob
        // still has one request only.
        val next = shadowOf(page).nextStartedActivity
        assertEquals(FriendActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra(FriendActivity.getSubmitKey(), false))
        assertEquals(listOf("Me"), names(bob, "v4/friend_submits/requested", "user"))
    }

    @Test
    fun showsAFriendsPrayersGroupsTimelineAndFriendsButNotAStrangers() {
        val (bob, bobUser) = person("Bob")
        val (carol, carolUser) = person("Carol")
        val (myToken, me) = signedIn("Me")
        befriend(myToken, me, bob)
        // Bob asks Carol and Carol accepts, so Bob has Me and Carol as friends while Carol and Me
        // are not friends.
        befriend(carol, carolUser, bob)
        call(bob, "POST", "v4/chant_items", JSONObject().put("title", "Bob's health").put("open_status", 1))
        call(bob, "POST", "v4/domei_shodais", JSONObject().put("name", "Bob's circle"))
        call(bob, "POST", "v5/timelines", JSONObject().put("content", "Bob's post"))

        val page = profile(bobUser.id)
        // On a friend's profile, friend_button opens UserDetailActivity.
        page.findViewById<View>(R.id.friend_button).performClick()
        val next = shadowOf(page).nextStartedActivity
        val detail = Robolectric.buildActivity(UserDetailActivity::class.java, next).setup().get()
        val pager = detail.findViewById<ViewPager>(R.id.viewpager)
        // The four tabs hold chant items, groups, timeline posts and friends, in that order.
        val lists = (0 until 4).map { pager.currentItem = it; pager.adapter!!.instantiateItem(pager, it) as PagedListFragment<*> }
        waitFor { lists.all { it.presenter?.items?.isNotEmpty() == true } }
        assertEquals("Bob's health", (lists[0].presenter!!.items.single() as ChantItem).title)
        assertEquals("Bob's circle", (lists[1].presenter!!.items.single() as DomeiShodaiGroup).name)
        assertEquals("Bob's post", (lists[2].presenter!!.items.single() as Timeline).content)
        // Bob's friends appear in the order Me, then Carol.
        assertEquals(listOf("Me", "Carol"), (lists[3] as FriendSearchFragment).mViewModel.items.map { it.user!!.name })

        // not a friend: a notice instead
        val stranger = profile(carolUser.id)
        stranger.findViewById<View>(R.id.friend_button).performClick()
        // The notice is a SweetAlertDialog titled with Others_NotFriendYetError, and no activity
        // starts.
        assertEquals(stranger.getString(R.string.Others_NotFriendYetError), (ShadowDialog.getLatestDialog() as SweetAlertDialog).titleText)
        assertNull(shadowOf(stranger).nextStartedActivity)
    }

    @Test
    fun blocksAUserFromTheProfileMenu() {
        val (bob, bobUser) = person("Bob")
        val (myToken, me) = signedIn("Me")
        befriend(myToken, me, bob)

        val fragment = myFriends()
        waitFor { fragment.mViewModel.items.size == 1 }
        val row = friendRow(fragment, "Bob")
        val page = profile(bobUser.id)
        // menu_right opens the menu. Its Block item is found by visible text after idling.
        page.findViewById<View>(R.id.menu_right).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        page.text(page.getString(R.string.Others_Block)).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == page.getString(R.string.Others_BlockedMessage) }
        // The block is kept in Realm as Bob's id converted to Int, and the app's service knows it
        // at once.
        assertEquals(listOf(bobUser.id.toInt()), Realm.getDefaultInstance().where(Block::class.java).findAll().map { it.blockableId })
        assertTrue(app.service.contain(bobUser.id))
        // The page closes after a delay, so the clock is moved on before isFinishing is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertTrue(page.isFinishing)
        // The server also lists Bob among Me's blocks.
        assertEquals(listOf("Bob"), names(myToken, "v4/blocks/mine"))

        // back on the list, Bob's row no longer opens his profile
        row.root.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(page.getString(R.string.ErrorOfUserDetail), ShadowToast.getTextOfLatestToast())
        assertNull(shadowOf(fragment.activity).nextStartedActivity)
    }

    @Test
    fun reportsAUserOnlyWithADescription() {
        val (_, bobUser) = person("Bob")
        val (_, me) = signedIn("Me")

        val page = profile(bobUser.id)
        page.findViewById<View>(R.id.menu_right).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        page.text(page.getString(R.string.Others_Report)).performClick()
        val report = Robolectric.buildActivity(ReportActivity::class.java, shadowOf(page).nextStartedActivity).setup().get()
        // The single Button is Send, disabled until a category and a description are given.
        val send = report.window.decorView.all(android.widget.Button::class.java).single()
        assertFalse(send.isEnabled)
        // Position 2 is stored as report_category "3", as asserted below.
        report.window.decorView.all(Spinner::class.java).single().setSelection(2)
        report.window.decorView.all(EditText::class.java).single().setText("Rude messages")
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(send.isEnabled)
        send.performClick()
        waitFor { report.isFinishing }
        assertEquals(report.getString(R.string.Others_ReportedMessage), ShadowToast.getTextOfLatestToast())
        // The report row is read from the server's stored rows, and single() fails unless exactly
        // one came from Me.
        val sent = server.rows("reports").single { it.get("user_id").asString == me.id }
        assertEquals(bobUser.id, sent.get("reportable_id").asString)
        // The reported item is Bob's user, so reportable_id is his id and reportable_type is
        // "User".
        assertEquals("User", sent.get("reportable_type").asString)
        assertEquals("3", sent.get("report_category").asString)
        assertEquals("Rude messages", sent.get("report_description").asString)
    }
}
