/*
 * Loads a paged friend list: the signed-in user's own list filtered by query, or another user's
 * list when userId is given. Each returned User is wrapped in a Friend and added to the inherited
 * items. Completion, errors and the new item count go out through subjects inherited from
 * PrayerViewModel. It also unfriends a user after a confirmation dialog and then reloads, and adds
 * a user to the given group, signalling addedSignal.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.app.AlertDialog
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.Friend
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.base.PrayerViewModel
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class FriendListViewModel(private val userId: String?, private val group: DomeiShodaiGroup?, private val activity: Activity) : PrayerViewModel<Friend>(activity) {
    val addedSignal: Observable<Void> = PublishSubject.create()

    /**
     * Every assignment, even of the same text, triggers a reload; only the own-friends request
     * uses the query.
     */
    var query = ""
        set(query) {
            field = query
            refresh()
        }

    /**
     * Only the OK button calls unfriend; Cancel dismisses without any request.
     */
    fun confirmUnfriend(user: User) {
        AlertDialog.Builder(activity).setMessage(activity.getString(R.string.Friends_UnfriendMessage))
                .setPositiveButton(activity.getString(R.string.ok)) { dialogInterface, i ->
                    unfriend(user)
                    dialogInterface.dismiss()
                }.setNeutralButton(activity.getString(R.string.Cancel)) { dialogInterface, _ ->
                    dialogInterface.dismiss()
                }.show()
    }

    private fun unfriend(user: User) {
        val content = RequestBody.create(okhttp3.MediaType.parse("application/json"),
                JSONObject().put("user_id", user.id).toString())
        service.api.unFriend(content).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    if (!activity.isFinishing) activity.toast(activity.getString(R.string.Friends_UnfriendDone))
                    // The reload runs even when the activity is finishing; only the toast is
                    // skipped then.
                    refresh()
                }, {
                    if (it is HttpException) {
                        activity.errorAlert(it.response()?.errorBody())
                    } else {
                        activity.errorAlert(null, activity.getString(R.string.NetworkError))
                    }
                })
    }

    override fun refresh(page: Int, force: Boolean) {
        val action = if (userId == null) service.api.getMyFriends(page, DaimokuApi.NUMBER_OF_PAGE, query)
        else service.api.getOthersFriends(userId, page, DaimokuApi.NUMBER_OF_PAGE)
        action.enqueue(object : Callback<List<User>> {
            // A transport failure only signals completion: no alert is shown and items stay as
            // they were.
            override fun onFailure(call: Call<List<User>>, t: Throwable) {
                (completeSubject as PublishSubject<Void>).onNext(null)
            }

            override fun onResponse(call: Call<List<User>>, response: Response<List<User>>) {
                // An HTTP error body returns before items are touched, so an error on page 1 keeps
                // the old list.
                if (response.errorBody() != null) {
                    (errorSubject as PublishSubject<HttpException?>).onNext(null)
                    activity.errorAlert(response.errorBody())
                    return
                }
                // Page 1 replaces the list and later pages append: 20 users on page 1 then 5 on
                // page 2 leave 25 items, and pageSubject emits 25. An empty page still emits the
                // unchanged size.
                if (page == 1) items.clear()
                val friendUsers = response.body() ?: emptyList()
                if (friendUsers.isNotEmpty()) {
                    val list = ArrayList<Friend>()
                    friendUsers.forEach {
                        val friend = Friend()
                        friend.user = it
                        list.add(friend)
                    }
                    items.addAll(list)
                }
                (pageSubject as PublishSubject<Int>).onNext(items.size)
            }
        })
    }

    fun addToGroup(user: User) {
        val content = RequestBody.create(okhttp3.MediaType.parse("application/json"),
                JSONObject().put("user_id", user.id).toString())
        // Requires a non-null group; with none, the !! throws before any request is made. Success
        // only emits addedSignal and does not reload the list.
        val action = service.api.addUserIntoDaimokuGroup(group!!.id.toString(), content)
        action.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    (addedSignal as PublishSubject<Void>).onNext(null)
                }, {
                    if (it is HttpException) {
                        activity.errorAlert(it.response()?.errorBody())
                    } else {
                        activity.errorAlert(null, activity.getString(R.string.NetworkError))
                    }
                })
    }
}
