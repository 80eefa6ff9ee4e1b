/*
 * Loads one of three chant item lists page by page into the inherited items list, and changes the
 * prayer and share state of single items through the API. refresh picks a Retrofit call from
 * listType. For the friends and public lists it can serve a stored TimedListCache from preferences
 * instead of calling the server. Results go to the inherited subjects: pageSubject gets the new
 * item count, completeSubject and errorSubject signal failures, and itemSubject gets any item
 * whose pray or share state was touched. Own items are also written to Realm, and togglePray keeps
 * Realm, MyPray and the item's prayedCount in step.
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
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Single
import rx.functions.Action1
import rx.subjects.PublishSubject

// listType: 0 = own items, 1 = friends' items, 2 = public items
open class ChantItemPresenter(private val activity: Activity, private val listType: Int = 0) :
    BaseAdViewModel<ChantItem>() {
    /**
     * Search text sent only with the public list request (listType 2).
     */
    private var keyword = ""
    /**
     * Filter sent only with the own list request (listType 0); the value 4 is sent as null.
     */
    private var filterType = 0

    /**
     * Fills items for the given page, either from a cache younger than a minute or from the
     * server. listType must be 0, 1 or 2: any other value leaves call null, and call!! throws when
     * no cache is used. The own list is never served from the preference cache.
     */
    override fun refresh(page: Int, useCache: Boolean) {
        var call: Call<List<ChantItem>>? = null
        var cachedItems: List<ChantItem>? = null
        when(listType) {
            // filter type 4 requests the list without a filter
            0 -> call = service.api.getMyChantItems(page, DaimokuApi.NUMBER_OF_PAGE, if(filterType==4) null else filterType)
            1 -> {
                call = service.api.getFriendChantItems(page, DaimokuApi.NUMBER_OF_PAGE)
                // cachedChantItems already yields null once the cache is a minute old; useCache
                // false also discards it so that the server is asked.
                cachedItems = service.pref.friendChantItemCache?.cachedChantItems
                if (!useCache || cachedItems == null) {
                    cachedItems = null
                }
            }
            2 -> {
                // Preference indexes map to query strings: countryFilterIndex 0 sends "mine" and
                // any other index "others"; sortConditionIndex 0 sends ASC and any other DESC.
                val owner = if (service.pref.countryFilterIndex == 0) "mine" else "others"
                val order = if (service.pref.sortConditionIndex == 0) "ASC" else "DESC"
                call = service.api.getPublicChantItems(page, DaimokuApi.NUMBER_OF_PAGE, owner, order, keyword)
                cachedItems = service.pref.publicChantItemCache?.cachedChantItems
                if (!useCache || cachedItems == null) {
                    cachedItems = null
                }
            }
        }
        // A cache hit replaces the whole list and reports its size without touching the network.
        if (cachedItems != null) {
            items.clear()
            items.addAll(cachedItems)
            (pageSubject as PublishSubject<Int>).onNext(items.size)
        } else {
            call!!.enqueue(object : Callback<List<ChantItem>> {
                // A network failure only signals completion; items stay as they were.
                override fun onFailure(call: Call<List<ChantItem>>, t: Throwable) {
                    (completeSubject as PublishSubject<Void>).onNext(null)
                }

                override fun onResponse(call: Call<List<ChantItem>>, response: Response<List<ChantItem>>) {
                    // An error body ends handling here after notifying errorSubject and showing
                    // the server's error, so items and caches are left unchanged.
                    if (response.errorBody() != null) {
                        (errorSubject as PublishSubject<HttpException?>).onNext(null)
                        errorAlert(activity, response.errorBody())
                        return
                    }
                    // Only the first page resets the list and, for the friends and public lists,
                    // stores a fresh cache stamped with the current time; later pages append. A
                    // cache therefore holds page 1 only, so a cache hit after scrolling to page 3
                    // shows just the first page's items.
                    if (page == 1) {
                        val cache = TimedListCache(DateTime.now().millis, response.body())
                        if (listType == 1) {
                            service.pref.friendChantItemCache = cache
                        } else if (listType == 2) {
                            service.pref.publicChantItemCache = cache
                        }
                        items.clear()
                    }
                    // A null body is treated as an empty page: nothing is added, but pageSubject
                    // still receives the unchanged count.
                    val data = response.body() ?: emptyList()
                    if (data.size > 0) {
                        // Only own items are persisted to Realm, inserted or updated by primary
                        // key.
                        if (listType == 0) {
                            runRealmTransaction {
                                it.copyToRealmOrUpdate(response.body()!!)
                            }
                        }
                        items.addAll(response.body()!!)
                    }
                    (pageSubject as PublishSubject<Int>).onNext(items.size)
                }
            })
        }
    }

    /**
     * Sends a pray or unpray request for the item, depending on the action MyPray has stored, then
     * updates the local count and records. Every path ends with the item emitted on itemSubject,
     * so the UI can redraw it whether the request succeeded, failed or was refused.
     */
    open fun togglePray(chantItem: ChantItem) {
        val action = MyPray.getAction(chantItem.id, "chant_item")
        // 1: already prayed, so the prayer is withdrawn; 2: praying is not allowed
        val call: Single<BaseResponse> = when (action) {
            2 -> {
                (itemSubject as PublishSubject<ChantItem>).onNext(chantItem)
                if (!activity.isFinishing) {
                    toast(activity, activity.getString(R.string.Prayer_UnablePray))
                }
                return

            }
            1 -> service.api.unPrayChantItem(chantItem.id.toString())
            else -> service.api.prayChantItem(chantItem.id.toString())
        }
        // The request runs on the io scheduler and its result is handled on the main thread, where
        // the toast and the Handler below have to run.
        call.subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(object : Action1<BaseResponse> {
                override fun call(response: BaseResponse?) {
                    // The Realm lookup decides whether the changed item is written back; an item
                    // not yet stored only gets its in-memory count changed.
                    val selectChantItem = ChantItem.getChantItem(chantItem.id)
                    if (action == 1) {
                        MyPray.remove(chantItem.id, "chant_item")
                        runRealmTransaction {
                            // The count is changed on the passed object itself (for example, 5
                            // becomes 4 on unpray), and that object is then copied over the stored
                            // one.
                            chantItem.prayedCount -= 1
                            if (selectChantItem != null) {
                                it.copyToRealmOrUpdate(chantItem)
                            }
                        }
                        if (!activity.isFinishing) {
                            toast(activity, activity.getString(R.string.Prayer_DidUnpray))
                        }
                    } else {
                        MyPray.add(chantItem.id, "chant_item")
                        runRealmTransaction {
                            chantItem.prayedCount += 1
                            if (selectChantItem != null) {
                                it.copyToRealmOrUpdate(chantItem)
                            }
                        }
                        if (!activity.isFinishing) {
                            toast(activity, activity.getString(R.string.Prayer_DidPrayed))
                        }
                    }
                    // Handler() binds to the current thread's looper, which is the main thread
                    // here because of observeOn; the item is emitted 200 ms later.
                    Handler().postDelayed({
                        (itemSubject as PublishSubject<ChantItem>).onNext(chantItem)
                    }, 200)
                }
            }, object : Action1<Throwable> {
                // An HTTP error shows the server's error body and anything else shows a generic
                // network message; the unchanged item is still emitted.
                override fun call(t: Throwable?) {
                    if (t is HttpException) {
                        errorAlert(activity, t.response()?.errorBody())
                    } else
                        errorAlert(activity, null, activity.getString(R.string.NetworkError))
                    (itemSubject as PublishSubject<ChantItem>).onNext(chantItem)
                }
            })
    }

    /**
     * Unshares an item that is already shared. Otherwise it shares the item, unless its user is
     * the signed-in user, in which case it only shows a toast; me must be non-null here. Success
     * changes sharedCount and isShared on the passed object and emits it, while failure only ends
     * the loading state.
     */
    fun toggleShare(chantItem: ChantItem) {
        if (chantItem.isShared) {
            unshare(chantItem)
        } else if (chantItem.user?.id == me!!.id) {
            if (!activity.isFinishing) {
                toast(activity, activity.getString(R.string.Prayer_UnableShare))
            }
        } else {
            // toggleLoading is called here and again when the request ends, so the two calls pair
            // up; if the activity is finishing, the second call is skipped.
            toggleLoading(activity)
            service.api.shareChantItem(chantItem.id.toString())
                .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(
                    object : Action1<BaseResponse> {
                        // sharedCount and isShared are changed only in memory and are not written
                        // to Realm here.
                        override fun call(response: BaseResponse?) {
                            chantItem.sharedCount += 1
                            chantItem.isShared = true
                            (itemSubject as PublishSubject<ChantItem>).onNext(chantItem)
                            if (!activity.isFinishing) {
                                toggleLoading(activity)
                                toast(activity, activity.getString(R.string.Prayer_DidShared))
                            }
                        }
                    },
                    object : Action1<Throwable> {
                        // Errors show no message and the item is not emitted, so its displayed
                        // state stays as before.
                        override fun call(t: Throwable?) {
                            if (!activity.isFinishing) {
                                toggleLoading(activity)
                            }
                        }
                    }
                )
        }
    }

    /**
     * Mirrors the share path: on success it decrements sharedCount and clears isShared, and it
     * pairs the toggleLoading calls the same way.
     */
    private fun unshare(chantItem: ChantItem) {
        toggleLoading(activity)
        service.api.unShareChantItem(chantItem.id.toString())
            .subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
            .subscribe(
                object : Action1<BaseResponse> {
                    override fun call(response: BaseResponse?) {
                        chantItem.sharedCount -= 1
                        chantItem.isShared = false
                        (itemSubject as PublishSubject<ChantItem>).onNext(chantItem)
                        if (!activity.isFinishing) {
                            toggleLoading(activity)
                            toast(activity, activity.getString(R.string.Prayer_DidUnshared))
                        }
                    }
                },
                object : Action1<Throwable> {
                    override fun call(t: Throwable?) {
                        if (!activity.isFinishing) {
                            toggleLoading(activity)
                        }
                    }
                }
            )
    }

    /**
     * Stores the text before calling refresh(), so the next public list request reads the new
     * value.
     */
    fun setKeyword(text: String) {
        this.keyword = text
        refresh()
    }

    /**
     * Takes a filter position as sent to getMyChantItems, with 4 meaning no filter, and refreshes
     * the same way.
     */
    fun setFilterType(position: Int) {
        this.filterType = position
        refresh()
    }
}
