/*
 * Loads pages of chant items for either a group or another user's list, and toggles the current
 * user's prayer on a single item. refresh picks the endpoint from sourceType and fills the
 * inherited items list, reporting through pageSubject, errorSubject or completeSubject. togglePray
 * asks MyPray which action applies and calls the matching endpoint on an io thread. Back on the
 * main thread it updates MyPray and the stored prayedCount, shows a toast and re-emits the item
 * through itemSubject.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.os.Handler
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.fragment.ChantListFragment
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class PrayerListViewModel(
    activity: Activity,
    private val sourceType: ChantListFragment.ListType,
    private val sourceId: String) : ChantItemPresenter(activity) {

    private val activity: Activity = activity

    override fun refresh(page: Int, reload: Boolean) {
        // Group lists use the group endpoint and every other ListType uses the others endpoint;
        // both take the same page number and fixed page size.
        val request = if (sourceType == ChantListFragment.ListType.Group)
                service.api.getGroupChantItems(sourceId, page, DaimokuApi.NUMBER_OF_PAGE)
            else
                service.api.getOthersChantItems(sourceId, page, DaimokuApi.NUMBER_OF_PAGE)
        request.enqueue(object: Callback<List<ChantItem>> {

            override fun onFailure(call: Call<List<ChantItem>>, t: Throwable) {
                (completeSubject as PublishSubject<Void>).onNext(null)
            }

            override fun onResponse(call: Call<List<ChantItem>>, response: Response<List<ChantItem>>) {
                if (response.errorBody() != null) {
                    (errorSubject as PublishSubject<HttpException?>).onNext(null)
                } else {
                    // Page 1 starts a fresh list and later pages append, so pageSubject emits the
                    // running total, for example twice NUMBER_OF_PAGE after two full pages.
                    if (page == 1) {
                        items.clear()
                    }
                    // A null body counts as an empty page, so pageSubject re-emits the previous
                    // size.
                    val chantItems = response.body() ?: emptyList()
                    if (chantItems.size > 0) {
                        items.addAll(chantItems)
                    }
                    (pageSubject as PublishSubject<Int>).onNext(items.size)
                }
            }

        })
    }


    override fun togglePray(chantItem: ChantItem) {

        val isGroup = sourceType == ChantListFragment.ListType.Group
        val id = chantItem.id
        // This type string keys the MyPray record, so getAction, add and remove must all receive
        // the same value.
        val type = if (isGroup) "group_chant_item" else "chant_item"
        val action = MyPray.getAction(id, type)
        val request =
        if (action == 1) {
            // Remove pray
            if (isGroup) service.api.unPrayGroupChantItem(id.toString())
            else service.api.unPrayChantItem(id.toString())

        }
        else if (action == 2) {
            (itemSubject as PublishSubject<ChantItem>).onNext(chantItem)
            if (!activity.isFinishing) {
                toast(activity, activity.getString(R.string.Prayer_UnablePray))
            }
            // No request is made here; observers of itemSubject get the item back unchanged.
            return
        }
        else {
            // Pray
            if (isGroup) service.api.prayGroupChantItem(id.toString())
            else service.api.prayChantItem(id.toString())

        }
        // The toasts and the Handler below run in these callbacks, which the main-thread observeOn
        // places on the main looper.
        request.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ baseResponse ->
                    val existingChantItem = ChantItem.getChantItem(id)
                    // action was captured before the request, so this branch follows what was
                    // asked even if MyPray changed in the meantime.
                    if (action == 1) {
                        // Removed pray
                        MyPray.remove(id, type)
                        // The count changes inside the transaction either way, but it.copyToRealmOrUpdate is called
                        // only for items already stored locally.
                        runRealmTransaction {
                            chantItem.prayedCount--
                            if (existingChantItem != null) {
                                it.copyToRealmOrUpdate(chantItem)
                            }
                        }
                        if (!activity.isFinishing) {
                            toast(activity, activity.getString(R.string.Prayer_DidUnpray))
                        }
                    }
                    else {
                        // Prayed
                        MyPray.add(id, type)
                        runRealmTransaction {
                            chantItem.prayedCount++
                            if (existingChantItem != null) {
                                it.copyToRealmOrUpdate(chantItem)
                            }
                        }
                        if (!activity.isFinishing) {
                            toast(activity, activity.getString(R.string.Prayer_DidPrayed))
                        }
                    }
                    // The re-emit waits 200 ms on the main looper, after the store and toast
                    // updates.
                    Handler().postDelayed({ (itemSubject as PublishSubject<ChantItem>).onNext(chantItem) }, 200)
                }, { e ->
                    if (e is HttpException) {
                        // e.response() can be null, and then errorAlert receives a null error
                        // body.
                        val response = e.response()
                        errorAlert(activity, response?.errorBody())
                    }
                    else {
                        // Non-HTTP failures get a generic network error message; in every failure
                        // case the item is re-emitted unchanged.
                        errorAlert(activity, null, activity.getString(R.string.NetworkError))
                    }
                    (itemSubject as PublishSubject<ChantItem>).onNext(chantItem)
                })
    }
}
