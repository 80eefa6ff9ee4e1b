/*
 * Lists friend requests one page at a time, either those the user sent or those received, into the
 * items list inherited from BaseAdViewModel. refresh enqueues a Retrofit call and reports through
 * the inherited page, error and complete subjects. Each of accept, cancel and ignore calls an
 * RxJava endpoint with the request id, reloads page 1 on success and toasts unless the activity is
 * finishing.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.model.resource.FriendSubmit
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.subjects.PublishSubject

class FriendRequestViewModel(private val sentRequests: Boolean, private val activity: Activity) : BaseAdViewModel<FriendSubmit>() {
    override fun refresh(page: Int, force: Boolean) {
        // The flag is fixed at construction, so an instance only ever lists one direction, always
        // with page size DaimokuApi.NUMBER_OF_PAGE.
        val observable = if (sentRequests) {
            service.api.getMyRequests(page, DaimokuApi.NUMBER_OF_PAGE)
        } else {
            service.api.getMyReceivedRequests(page, DaimokuApi.NUMBER_OF_PAGE)
        }
        observable.enqueue(object: Callback<List<FriendSubmit>> {
            override fun onResponse(call: Call<List<FriendSubmit>>, response: Response<List<FriendSubmit>>) {
                // Success is decided only by errorBody being null.
                if (response.errorBody() == null) {
                    // Page 1 replaces the list and later pages append, so reloading page 1 after
                    // an action does not duplicate entries.
                    if (page == 1) {
                        items.clear()
                    }
                    // A null body counts as an empty page, and pageSubject still fires with the
                    // running total: 20 items plus an empty page 2 emits 20.
                    val submits = response.body() ?: emptyList()
                    if (submits.size > 0) {
                        items.addAll(submits)
                    }
                    (pageSubject as PublishSubject<Int>).onNext(items.size)
                } else {
                    (errorSubject as PublishSubject<HttpException?>).onNext(null)
                    // errorSubject receives null rather than an exception, and the body goes to
                    // errorAlert.
                    errorAlert(activity, response.errorBody())
                }
            }

            // Transport failures emit on completeSubject and show no alert.
            override fun onFailure(call: Call<List<FriendSubmit>>, t: Throwable) {
                (completeSubject as PublishSubject<Void>).onNext(null)
            }
        })
    }

    fun acceptRequest(friendSubmit: FriendSubmit) {
        service.api.acceptMyReceivedRequest(friendSubmit.id)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                refresh(1)
                // The reload still runs when the activity is finishing; only the toast is skipped.
                if (!activity.isFinishing) {
                    activity.toast(activity.getString(R.string.Friends_AcceptedRequest))
                }
            }, { error ->
                if (error is HttpException) {
                    errorAlert(activity, error.response()?.errorBody())
                } else {
                    errorAlert(activity, null, activity.getString(R.string.NetworkError))
                }
            })
    }

    /**
     * Same flow as acceptRequest, but against cancelMyRequest.
     */
    fun cancelRequest(friendSubmit: FriendSubmit) {
        service.api.cancelMyRequest(friendSubmit.id)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                refresh(1)
                if (!activity.isFinishing) {
                    activity.toast(activity.getString(R.string.Friends_CanceledRequest))
                }
            }, { error ->
                if (error is HttpException) {
                    errorAlert(activity, error.response()?.errorBody())
                } else {
                    errorAlert(activity, null, activity.getString(R.string.NetworkError))
                }
            })
    }

    /**
     * Same flow as acceptRequest, but against ignoreMyReceivedRequest.
     */
    fun ignoreRequest(friendSubmit: FriendSubmit) {
        service.api.ignoreMyReceivedRequest(friendSubmit.id)
            .subscribeOn(rx.schedulers.Schedulers.io())
            .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe({ _ ->
                refresh(1)
                if (!activity.isFinishing) {
                    activity.toast(activity.getString(R.string.Friends_IgnoredRequest))
                }
            }, { error ->
                if (error is HttpException) {
                    errorAlert(activity, error.response()?.errorBody())
                } else {
                    errorAlert(activity, null, activity.getString(R.string.NetworkError))
                }
            })
    }
}
