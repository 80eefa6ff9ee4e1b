/*
 * Loads the user list page by page, filtered by a keyword, and lets the current user pray or
 * unpray a user or send a friend request. setKeyword stores the keyword and reloads, and every
 * later page request uses it. togglePray looks up the local MyPray record. It refuses action 2
 * without a request, otherwise calls unPray or pray, then updates MyPray and prayedCount. The
 * changed user goes out on itemUpdatedSubject, which the views use to redraw that row.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.os.Handler
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.viewmodel.base.BaseListViewModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class UserListViewModel2(id: Int?, private val activity: Activity) : BaseListViewModel<User>() {
    /**
     * The empty string is sent as the query until setKeyword changes it.
     */
    private var query = ""

    override fun loadPage(page: Int, refresh: Boolean) {
        service.api.getUserLists(page, DaimokuApi.NUMBER_OF_PAGE, query).enqueue(object : Callback<List<User>> {
            override fun onFailure(call: Call<List<User>>, t: Throwable) {
                (loadFailedSubject as PublishSubject<Void>).onNext(null)
            }

            override fun onResponse(call: Call<List<User>>, response: Response<List<User>>) {
                // A non-2xx response shows an alert and emits on loadFailedSubject, leaving items
                // untouched.
                if (!response.isSuccessful) {
                    errorAlert(activity, response.errorBody())
                    (loadFailedSubject as PublishSubject<Void>).onNext(null)
                    return
                }
                // Page 1 replaces the list and later pages append. For example, 4 users and then 3
                // leave 7 items, and loadedSubject emits 7.
                if (page == 1) {
                    items.clear()
                }
                // A null or empty body adds nothing, but the size is still emitted.
                if ((response.body() ?: emptyList()).size > 0) {
                    items.addAll(response.body()!!)
                }
                (loadedSubject as PublishSubject<Int>).onNext(items.size)
            }
        })
    }

    fun togglePray(user: User) {
        // 1: already prayed, 2: praying not allowed
        val action = MyPray.getAction(user.id.toInt(), "user")
        val single: Single<BaseResponse>
        if (action == 1) {
            single = service.api.unPray(user.id)
        } else {
            // When praying is refused, the user is emitted unchanged so the row redraws, and no
            // request is sent.
            if (action == 2) {
                (itemUpdatedSubject as PublishSubject<User>).onNext(user)
                if (!activity.isFinishing) {
                    toast(activity, activity.getString(R.string.Prayer_UnablePrayUser))
                }
                return
            }
            single = service.api.pray(user.id)
        }
        // After success the local record and count move together; for example, prayedCount 5
        // becomes 6 after a pray, or 4 after an unpray.
        single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            if (action == 1) {
                MyPray.remove(user.id.toInt(), "user")
                user.prayedCount = user.prayedCount - 1
            } else {
                MyPray.add(user.id.toInt(), "user")
                user.prayedCount = user.prayedCount + 1
            }
            val handler = Handler()
            // The success emit is delayed by 200 ms on the main looper, while a failure emits at
            // once.
            handler.postDelayed({ (itemUpdatedSubject as PublishSubject<User>).onNext(user) }, 200)
        }, { e ->
            if (e is HttpException) {
                errorAlert(activity, e.response()?.errorBody())
            } else {
                errorAlert(activity, null, activity.getString(R.string.NetworkError))
            }
            (itemUpdatedSubject as PublishSubject<User>).onNext(user)
        })
    }

    fun sendFriendRequest(user: User) {
        // The body is a JSON object holding only to_user_id.
        val body = RequestBody.create(MediaType.parse("application/json"), JSONObject().put("to_user_id", user.id).toString())
        service.api.sendMyRequests(body).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe({
            // friendStatus becomes 1 only after the server accepts; on failure the user is neither
            // changed nor emitted.
            user.friendStatus = 1
            if (!activity.isFinishing) {
                val message = activity.getString(R.string.Friends_SentRequest)
                toast(activity, message)
            }
            (itemUpdatedSubject as PublishSubject<User>).onNext(user)
        }, { e ->
            if (e is HttpException) {
                errorAlert(activity, e.response()?.errorBody())
            } else {
                errorAlert(activity, null, activity.getString(R.string.NetworkError))
            }
        })
    }

    fun setKeyword(value: String) {
        // Only the keyword is stored here; the reload goes through loadPage.
        query = value
        loadPage()
    }
}
