package com.selmevo.daimokupro.friends

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import androidx.viewpager.widget.ViewPager
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.AppTest
import com.selmevo.daimokupro.base.signUp
import com.selmevo.daimokupro.databinding.ViewholderFriendSubmitBinding
import com.selmevo.daimokupro.databinding.ViewholderUserListBinding
import com.selmevo.daimokupro.ui.activity.FindActivity
import com.selmevo.daimokupro.ui.activity.FriendActivity
import com.selmevo.daimokupro.ui.fragment.GroupUserListFragment
import com.selmevo.daimokupro.viewholder.UserListViewHolder
import com.selmevo.daimokupro.ui.fragment.FriendRequestFragment
import com.selmevo.daimokupro.ui.fragment.FriendSearchFragment
import com.selmevo.daimokupro.viewholder.FriendSubmitViewHolder
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** Friends (jobs.md F1, F2, F5): FriendActivity's list and its request tabs against the stand-in. */
class FriendsTest : AppTest() {

    private val http = OkHttpClient()

    /** A call to the stand-in as the holder of token. */
    private fun call(token: String, method: String, path: String, body: JSONObject? = null): String {
        val b = body?.let { RequestBody.create(MediaType.parse("application/json"), it.toString()) }
        val request = Request.Builder().url(server.baseUrl().trimEnd('/') + "/" + path)
            .header("Authorization", "Bearer $token").method(method, b).build()
        http.newCall(request).execute().use { return it.body()!!.string() }
    }

    private fun ask(token: String, toId: String) =
        call(token, "POST", "v4/friend_submits", JSONObject().put("to_user_id", toId))

    private fun names(token: String, path: String, key: String? = null): List<String> {
        val a = JSONArray(call(token, "GET", path))
        return (0 until a.length()).map { (if (key == null) a.getJSONObject(it) else a.getJSONObject(it).getJSONObject(key)).getString("name") }
    }

    @Test
    fun searchesMyFriendsOnSubmitAndUnfriendsAfterConfirming() {
        val (bob, bobUser) = signUp("Bob")
        val (carol, _) = signUp("Carol")
        val (myToken, me) = signUp("Me")
        app.pref.setAccessToken(myToken)
        app.pref.setUserId(me.id)
        app.pref.setUser(me)
        for (t in listOf(bob, carol)) {
            ask(t, me.id)
        }
        JSONArray(call(myToken, "GET", "v4/friend_submits/requested")).let { a ->
            (0 until a.length()).forEach { call(myToken, "POST", "v4/friend_submits/${a.getJSONObject(it).getString("id")}/accept", JSONObject()) }
        }

        val activity = Robolectric.buildActivity(FriendActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as FriendSearchFragment
        waitFor { fragment.mViewModel.items.size == 2 }
        // typing does not search; submitting does
        fragment.onQueryTextChange("bo")
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, fragment.mViewModel.items.size)
        fragment.onQueryTextSubmit("bo")
        waitFor { fragment.mViewModel.items.size == 1 }
        assertEquals("Bob", fragment.mViewModel.items[0].user!!.name)

        // unfriending waits for OK on the confirmation
        fragment.mViewModel.confirmUnfriend(bobUser)
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(listOf("Bob", "Carol"), names(myToken, "v4/users/friends"))
        fragment.mViewModel.confirmUnfriend(bobUser)
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { fragment.mViewModel.items.isEmpty() }
        assertEquals(listOf("Carol"), names(myToken, "v4/users/friends"))
        assertEquals(listOf("Me"), names(carol, "v4/users/friends"))
    }

    @Test
    fun acceptsIgnoresAndCancelsRequests() {
        val (bob, _) = signUp("Bob")
        val (carol, _) = signUp("Carol")
        val (_, dave) = signUp("Dave")
        val (myToken, me) = signUp("Me")
        app.pref.setAccessToken(myToken)
        app.pref.setUserId(me.id)
        app.pref.setUser(me)
        ask(bob, me.id)
        ask(carol, me.id)
        ask(myToken, dave.id)

        val intent = Intent(RuntimeEnvironment.getApplication(), FriendActivity::class.java)
            .putExtra(FriendActivity.getSubmitKey(), true).putExtra(FriendActivity.getSubmitIndexKey(), 1)
        val activity = Robolectric.buildActivity(FriendActivity::class.java, intent).setup().get()
        val pager = activity.findViewById<ViewPager>(R.id.viewpager)
        assertEquals(1, pager.currentItem)
        val requesting = pager.adapter!!.instantiateItem(pager, 0) as FriendRequestFragment
        val requested = pager.adapter!!.instantiateItem(pager, 1) as FriendRequestFragment
        fun row(f: FriendRequestFragment, name: String): ViewholderFriendSubmitBinding {
            val list = f.listBinding.recyclerview
            list.measure(0, 0); list.layout(0, 0, 1000, 2000)
            return (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) }
                .filterIsInstance<FriendSubmitViewHolder>().map { it.binding as ViewholderFriendSubmitBinding }
                .first { it.nameText.text.toString() == name }
        }

        waitFor { requested.mViewModel.items.size == 2 }
        row(requested, "Bob").actionButton.performClick()
        waitFor { requested.mViewModel.items.size == 1 }
        assertEquals(activity.getString(R.string.Friends_AcceptedRequest), ShadowToast.getTextOfLatestToast())
        row(requested, "Carol").followButton.performClick()
        waitFor { requested.mViewModel.items.isEmpty() }
        pager.currentItem = 0
        waitFor { requesting.mViewModel.items.size == 1 }
        row(requesting, "Dave").followButton.performClick()
        waitFor { requesting.mViewModel.items.isEmpty() }

        assertEquals(listOf("Bob"), names(myToken, "v4/users/friends"))
        assertEquals(emptyList<String>(), names(myToken, "v4/friend_submits/requested", "user"))
        assertEquals(emptyList<String>(), names(myToken, "v4/friend_submits/requesting", "to_user"))
    }

    @Test
    fun findsAUserAndSendsAFriendRequest() {
        signUp("Anna")
        val (bob, _) = signUp("Boris")
        val (myToken, me) = signUp("Me")
        app.pref.setAccessToken(myToken)
        app.pref.setUserId(me.id)
        app.pref.setUser(me)

        val activity = Robolectric.buildActivity(FindActivity::class.java).setup().get()
        val fragment = activity.supportFragmentManager.fragments.single() as GroupUserListFragment
        waitFor { fragment.viewModel.items.isNotEmpty() }
        fragment.onQueryTextSubmit("boris")
        waitFor { fragment.viewModel.items.map { it.name } == listOf("Boris") }
        val list = fragment.listBinding.recyclerview
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it) }
            .filterIsInstance<UserListViewHolder>().single().binding as ViewholderUserListBinding
        assertEquals("Boris", row.nameText.text.toString())
        row.actionButton.performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == activity.getString(R.string.Friends_SentRequest) }
        assertEquals(listOf("Me"), names(bob, "v4/friend_submits/requested", "user"))
    }
}
