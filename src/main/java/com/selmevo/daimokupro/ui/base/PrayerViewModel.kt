/*
 * Adds pray and unpray toggling for a user on top of the ad-capable list view model. The local
 * MyPray record decides which API call to make. On success, both the record and the user's
 * prayedCount are updated. On every outcome, itemSubject emits null so that observers refresh
 * their UI.
 */
package com.selmevo.daimokupro.ui.base

import android.app.Activity
import android.os.Handler

import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.model.toast

import retrofit2.HttpException

import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

/**
 * ViewModel that has prayer
 */
abstract class PrayerViewModel<T> constructor(private val activity: Activity) : BaseAdViewModel<T>() {

    /**
     * Pray or UnPray
     */
    open fun togglePrayer(user: User) {
        // A value of 1 leads to unPray, 2 blocks the action with a message, and any other value
        // leads to pray.
        val p = MyPray.getAction(user.id.toInt(), "user")
        val single: Single<BaseResponse>
        if (p == 1) {
            single = service.api.unPray(user.id)
        } else if (p == 2) {
            (itemSubject as PublishSubject<T>).onNext(null)
            // The toast is skipped while the activity is finishing.
            if (!activity.isFinishing) {
                val message = activity.getString(R.string.Prayer_UnablePrayUser)
                toast(activity, message)
            }
            return
        } else {
            single = service.api.pray(user.id)
        }

        // The request runs on the io scheduler. Results come back on the main thread because they
        // touch the activity and create a Handler.
        single.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Action1<BaseResponse> {
                    override fun call(baseResponse: BaseResponse?) {
                        // p was read before the request, so success applies the matching change.
                        // For example, with p == 1, a prayedCount of 4 becomes 3 and the record is
                        // removed.
                        if (p == 1) {
                            MyPray.remove(user.id.toInt(), "user")
                            user.prayedCount = user.prayedCount - 1
                        } else {
                            MyPray.add(user.id.toInt(), "user")
                            user.prayedCount = user.prayedCount + 1
                        }
                        // The refresh signal is sent 200 ms after the local update.
                        Handler().postDelayed(object : Runnable {
                            override fun run() {
                                (itemSubject as PublishSubject<T>).onNext(null)
                            }
                        }, 200)
                    }
                }, object : Action1<Throwable> {
                    override fun call(t: Throwable?) {
                        // For HTTP errors, the server's error body goes to the alert. Any other
                        // error shows the generic network message.
                        if (t is HttpException) {
                            val res = t.response()?.errorBody()
                            errorAlert(activity, res)
                        } else {
                            errorAlert(activity, null, activity.getString(R.string.NetworkError))
                        }
                        (itemSubject as PublishSubject<T>).onNext(null)
                    }
                })
    }
}
