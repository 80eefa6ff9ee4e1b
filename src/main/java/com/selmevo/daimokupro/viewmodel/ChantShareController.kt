/*
 * Loads, page by page, the users a chant item is shared with, and toggles whether the current user
 * shares that item. refresh fetches one page and reports through the base class's subjects:
 * pageSubject carries the running list size, while errorSubject and completeSubject mark the two
 * failure kinds. share either refuses (the item is the user's own), unshares, or shares. Both
 * network paths update isShared on the item, drop the loading indicator and reload from page 1.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.Share
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.base.PrayerViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class ChantShareController(private val chantItem: ChantItem, private var mActivity: Activity) : PrayerViewModel<Share>(mActivity) {

    override fun refresh(page: Int, clear: Boolean) {
        // Page size is fixed by DaimokuApi.NUMBER_OF_PAGE; the clear argument is not read here,
        // and only page decides whether the list resets.
        val call = service.api.getSharingUsersFor(chantItem.id.toString(), page, DaimokuApi.NUMBER_OF_PAGE)
        call.enqueue(object: Callback<List<Share>> {
            override fun onResponse(call: Call<List<Share>>, response: Response<List<Share>>) {
                // An error body emits null on errorSubject before the alert is shown, and the list
                // is left untouched.
                if (response.errorBody() != null) {
                    (errorSubject as PublishSubject<HttpException?>).onNext(null)
                    errorAlert(mActivity, response.errorBody())
                } else {
                    // Page 1 replaces the list and later pages append, so if each page returns 20
                    // entries, pageSubject emits 20 after page 1 and 40 after page 2.
                    if (page == 1) {
                        items.clear()
                    }
                    val newItems = response.body() ?: emptyList()
                    if (newItems.size > 0) {
                        items.addAll(response.body()!!)
                    }

                    (pageSubject as PublishSubject<Int>).onNext(items.size)
                }
            }

            // A transport failure only emits on completeSubject; no alert is shown and the list
            // keeps its contents.
            override fun onFailure(call: Call<List<Share>>, t: Throwable) {
                (completeSubject as PublishSubject<Void>).onNext(null)
            }
        })
    }

    fun share() {
        // Own items cannot be shared, and the toast is skipped when the activity is closing. me
        // must be set, or the !! throws.
        if (chantItem.user?.id == me!!.id) {
            if (!mActivity.isFinishing) toast(mActivity, mActivity.getString(R.string.Prayer_UnableShare))
            return
        }
        // Sharing acts as a toggle: an item that is already shared goes to unshare instead.
        if (chantItem.isShared) {
            unshare(chantItem)
            return
        }

        toggleLoading(mActivity)
        // The request runs on the io scheduler, and its result is handled on the main thread,
        // where UI calls are allowed.
        service.api.shareChantItem(chantItem.id.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    chantItem.isShared = true
                    // Loading is only toggled back while the activity is alive, but isShared is
                    // set and the list reloads either way.
                    if (!mActivity.isFinishing) {
                        toggleLoading(mActivity)
                        toast(mActivity, mActivity.getString(R.string.Prayer_DidShared))
                    }
                    refresh(1)
                }, {
                    if (!mActivity.isFinishing) {
                        toggleLoading(mActivity)
                    }
                    // An HttpException carries the server's error body for the alert; any other
                    // throwable is shown as a generic network error.
                    if (it is HttpException) {
                        errorAlert(mActivity, it.response()?.errorBody())
                    } else {
                        errorAlert(mActivity, null, mActivity.getString(R.string.NetworkError))
                    }
                })
    }

    /**
     * Mirrors the share path, setting isShared to false, showing a different toast and handling
     * errors the same way.
     */
    private fun unshare(item: ChantItem) {
        toggleLoading(mActivity)
        service.api.unShareChantItem(item.id.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    item.isShared = false
                    if (!mActivity.isFinishing) {
                        toggleLoading(mActivity)
                        toast(mActivity, mActivity.getString(R.string.Prayer_DidUnshared))
                    }
                    refresh(1)
                }, {
                        if (!mActivity.isFinishing) {
                            toggleLoading(mActivity)
                        }
                        if (it is HttpException) {
                            errorAlert(mActivity, it.response()?.errorBody())
                        } else {
                            errorAlert(mActivity, null, mActivity.getString(R.string.NetworkError))
                        }
                    })
    }
}
