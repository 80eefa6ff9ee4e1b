/*
 * Backs a user profile screen: it holds the shown User, refreshes it from the server when the
 * profile is the signed-in user's own, and sends friend and prayer requests for it. Network calls
 * run on the io scheduler, and their results are handled on the main thread. There the view model
 * updates user in place and then either calls notifyChange or pushes user through userSubject.
 * userSubject is exposed as an Observable but is a PublishSubject inside, so only subscribers
 * attached before an emission receive it. Toasts are skipped once the activity is finishing.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.os.Handler
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.ChantRecord
import com.selmevo.daimokupro.model.resource.realm.Journal
import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.selmevo.daimokupro.model.resource.realm.TotalTarget
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.ui.base.BaseViewModel
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.Single
import rx.subjects.PublishSubject

/**
 * user starts as the passed object and may be replaced by the detail fetch, so observers should
 * reread it after each notification rather than keep a reference; journalCount queries the Journal
 * cache on every read.
 */
class UserProfileViewModel(
    private val activity: Activity,
    user: User
) : BaseViewModel() {
    // 用户数据
    var user: User = user

    // 用户数据对象
    val userSubject: Observable<User> = PublishSubject.create()

    // 日志缓存数量
    val journalCount: Int
        get() = Journal.cachedCount()

    /**
     * In this block user is the constructor parameter, and only a profile whose id equals me's id
     * starts the detail refresh.
     */
    init {
        // 查看的是自己时，刷新详细信息
        if ((me?.id ?: "") == user.id) {
            service.api.getUserDetailInfo().enqueue(object : Callback<User> {
                override fun onResponse(call: Call<User>, response: Response<User>) {
                    // An error body takes priority: the alert is shown and the body is not read.
                    if (response.errorBody() != null) {
                        activity.errorAlert(response.errorBody())
                        return
                    }

                    if (response.body() != null) {
                        this@UserProfileViewModel.user = response.body()!!
                        // targetCount and chantRecordsCount are overwritten with the sizes of the
                        // local TotalTarget and ChantRecord caches before notifyChange runs.
                        this@UserProfileViewModel.user.targetCount = TotalTarget.cachedResource().size
                        this@UserProfileViewModel.user.chantRecordsCount = ChantRecord.cachedCount()
                        notifyChange()
                    }
                }

                override fun onFailure(call: Call<User>, t: Throwable) {
                    println()
                }

            })
        }
    }

    /**
     * 添加好友
     */
    private fun sendFriendRequest() {
        // The request body is the JSON object {"to_user_id": id} built from the current user.
        val body = RequestBody.create(
            MediaType.parse("application/json"),
            JSONObject().put("to_user_id", user.id).toString()
        )
        service.api.sendMyRequests(body)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // Status 1 is set locally on success, so sendFriendRequestIfNotFriend, which
                    // only sends at status 0, will not send again.
                    user.friendStatus = 1
                    if (!activity.isFinishing) {
                        activity.toast(activity.getString(R.string.Friends_SentRequest))
                    }
                    notifyChange()
                },
                { throwable ->
                    if (throwable is HttpException) {
                        // HTTP errors show the server's error body; any other failure shows the
                        // generic network error string.
                        val response = throwable.response()
                        activity.errorAlert(response?.errorBody())
                    } else {
                        activity.errorAlert(null, activity.getString(R.string.NetworkError))
                    }
                }
            )
    }

    /**
     * 加好友
     */
    fun sendFriendRequestIfNotFriend() {
        // Any friendStatus other than 0 does nothing.
        if (user.friendStatus == 0) {
            sendFriendRequest()
        }
    }

    /**
     * 切换祈愿状态
     */
    fun togglePray() {
        // 1 - 已祈愿（取消祈愿）  2 - 无法祈愿  其他 - 祈愿
        val status = MyPray.getAction(user.id.toInt(), "user")
        // status picks the call: 1 sends unPray, 2 sends nothing, anything else sends pray. For 2
        // the unchanged user is re-emitted and a toast shown, and the method returns before
        // anything is subscribed.
        val target: Single<BaseResponse> = if (status == 1) {
            service.api.unPray(user.id)
        } else if (status == 2) {
            (userSubject as PublishSubject<User>).onNext(user)
            if (!activity.isFinishing) {
                activity.toast(activity.getString(R.string.Prayer_UnablePrayUser))
            }
            return
        } else {
            service.api.pray(user.id)
        }
        target
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                {
                    // status is the value read before the request, so the branch mirrors the call
                    // that was sent, e.g. status 1 with prayedCount 5 leaves prayedCount 4 and the
                    // user removed from MyPray.
                    if (status == 1) {
                        MyPray.remove(user.id.toInt(), "user")
                        user.prayedCount -= 1
                        if (!activity.isFinishing) {
                            activity.toast(activity.getString(R.string.Prayer_DidUnpray))
                        }
                    } else {
                        MyPray.add(user.id.toInt(), "user")
                        user.prayedCount += 1
                        if (!activity.isFinishing) {
                            activity.toast(activity.getString(R.string.Prayer_DidPrayedUser))
                        }
                    }
                    // The Handler is created in a callback that observeOn puts on the main thread,
                    // so the emission happens there 200 ms after the toast.
                    Handler().postDelayed({
                        (userSubject as PublishSubject<User>).onNext(user)
                    }, 200)
                },
                { throwable ->
                    if (throwable is HttpException) {
                        // After the alert the unchanged user is still emitted, so subscribers hear
                        // back on failure too.
                        val response = throwable.response()
                        activity.errorAlert(response?.errorBody())
                    } else {
                        activity.errorAlert(null, activity.getString(R.string.NetworkError))
                    }
                    (userSubject as PublishSubject<User>).onNext(user)
                }
            )
    }
}
