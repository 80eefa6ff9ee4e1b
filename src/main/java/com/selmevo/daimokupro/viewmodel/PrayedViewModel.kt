/*
 * Loads the users who prayed for one chant item, page by page, and toggles the current user's pray
 * on that item. A non-null groupId switches every call to the group endpoints and the
 * "group_chant_item" MyPray kind. refresh replaces the list on page 1 and otherwise appends, then
 * emits the new size on pageSubject. togglePray looks up the local MyPray record to unpray, refuse
 * or pray. On success it updates MyPray and prayedCount, shows a toast, reloads, and emits null on
 * itemSubject 200 ms later.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.os.Handler
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.Pray
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Single
import rx.android.schedulers.AndroidSchedulers
import rx.functions.Action1
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class PrayedViewModel(
    private val chantItem: ChantItem,
    private val groupId: String?,
    private val activity: Activity
) : BaseAdViewModel<Pray>() {

    override fun refresh(page: Int, refreshing: Boolean) {

        // groupId only picks the endpoint; its value is never sent.
        val fetchPrayListCall = if (groupId != null) {
            service.api.getGroupPrayingUsersFor(
                chantItem.id.toString(),
                page = page,
                limit = DaimokuApi.NUMBER_OF_PAGE
            )
        } else {
            service.api.getPrayingUsersFor(
                chantItem.id.toString(),
                page = page,
                limit = DaimokuApi.NUMBER_OF_PAGE
            )
        }

        fetchPrayListCall.enqueue(object : Callback<List<Pray>> {

            override fun onFailure(call: Call<List<Pray>>, t: Throwable) {
                (completeSubject as PublishSubject<Void>).onNext(null)

            }

            override fun onResponse(call: Call<List<Pray>>, response: Response<List<Pray>>) {
                // On an error body, a null goes out on errorSubject and an alert is shown; items
                // stay as they were.
                if (response.errorBody() != null) {
                    (errorSubject as PublishSubject<HttpException?>).onNext(null)
                    errorAlert(activity, response.errorBody())
                    return
                }
                // Page 1 replaces the list and later pages append. For example, 3 users from page
                // 1 and then 2 from page 2 leave 5 items, and pageSubject emits 5.
                if (page == 1) {
                    items.clear()
                }
                // A null body counts as empty, so pageSubject still emits the unchanged size.
                val newItems = response.body() ?: emptyList()
                if (newItems.isNotEmpty()) {
                    items.addAll(newItems)
                }

                (pageSubject as PublishSubject<Int>).onNext(items.size)
            }

        })

    }

    fun togglePray(chantItem: ChantItem) {
        // 1: already prayed (unpray), 2: praying not allowed, otherwise pray
        val action = MyPray.getAction(chantItem.id, if (groupId != null) "group_chant_item" else "chant_item")
        val api: Single<BaseResponse> = if (action == 1) {
            if (groupId != null) {
                service.api.unPrayGroupChantItem(chantItem.id.toString())
            } else {
                service.api.unPrayChantItem(chantItem.id.toString())
            }
        } else if (action == 2) {
            (itemSubject as PublishSubject<Pray>).onNext(null)
            // When praying is refused, no request is sent; only the toast is shown, and only while
            // the activity is not finishing.
            if (!activity.isFinishing) {
                val message = activity.getString(R.string.Prayer_UnablePray)
                toast(activity, message)
            }
            return
        } else {
            if (groupId != null) {
                service.api.prayGroupChantItem(chantItem.id.toString())
            } else {
                service.api.prayChantItem(chantItem.id.toString())
            }
        }
        // The response is handled on the main thread, where the toasts are shown and where
        // Handler() gets its looper.
        api.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Action1<BaseResponse> {
                override fun call(response: BaseResponse?) {
                    // Checked before the transaction. copyToRealmOrUpdate is only called for a ChantItem that is
                    // stored under this id; prayedCount changes either way.
                    val result = ChantItem.getChantItem(chantItem.id) != null
                    // Any action other than 1 reaching this point was a pray, because action 2
                    // returned earlier.
                    if (action == 1) {
                        MyPray.remove(
                            chantItem.id,
                            if (groupId != null) "group_chant_item" else "chant_item"
                        )
                        runRealmTransaction {
                            chantItem.prayedCount -= 1
                            if (result) {
                                it.copyToRealmOrUpdate(chantItem)
                            }
                        }
                        if (!activity.isFinishing) {
                            val message = activity.getString(R.string.Prayer_DidUnpray)
                            toast(activity, message)
                        }
                        // The list is reloaded from page 1, so the praying users reflect the
                        // change.
                        refresh()
                    } else {
                        MyPray.add(
                            chantItem.id,
                            if (groupId != null) "group_chant_item" else "chant_item"
                        )
                        runRealmTransaction {
                            chantItem.prayedCount += 1
                            if (result) {
                                it.copyToRealmOrUpdate(chantItem)
                            }
                        }
                        if (!activity.isFinishing) {
                            val message = activity.getString(R.string.Prayer_DidPrayed)
                            toast(activity, message)
                        }
                        refresh()
                    }

                    // The null on itemSubject comes 200 ms after the local updates. On failure it
                    // is sent right away, so listeners hear back in both cases.
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            (itemSubject as PublishSubject<Pray>).onNext(null)
                        }
                    }, 200)

                }
            }, object : Action1<Throwable> {
                override fun call(error: Throwable?) {
                    // An HttpException shows the server's error body; any other error shows the
                    // generic network message.
                    if (error is HttpException) {
                        val errorResponse = error.response()
                        errorAlert(activity, errorResponse?.errorBody())
                    } else {
                        errorAlert(
                            activity,
                            null,
                            activity.getString(R.string.NetworkError)
                        )
                    }
                    (itemSubject as PublishSubject<Pray>).onNext(null)
                }

            })
    }
}
