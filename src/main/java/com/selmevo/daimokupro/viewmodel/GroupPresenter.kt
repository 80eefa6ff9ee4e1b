/*
 * Loads pages of groups for one of three list kinds and lets the user join or leave a group.
 * refresh either fills items from a preference cache or enqueues a Retrofit call. Network results
 * go to items, and the resulting item count is published on pageSubject. Failures go to
 * completeSubject or errorSubject. A page 1 response replaces items and, for Mine and for
 * unfiltered Public lists, is saved as a timed cache. toggleMembership and leaveGroup run Rx
 * requests off the main thread, flip userRole on success and publish the changed group on
 * itemSubject.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.ui.fragment.GroupListFragment
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import rx.subjects.PublishSubject

class GroupPresenter(private val activity: Activity, val groupType: GroupListFragment.GroupListType, private val ownerId: String?) : BaseAdViewModel<DomeiShodaiGroup>() {
    private var searchQuery = ""

    /**
     * The request is always built, but it is only enqueued when the cache is skipped. The Other
     * list has no cache, so it always goes to the network.
     */
    override fun refresh(page: Int, useCache: Boolean) {
        val call: Call<List<DomeiShodaiGroup>>
        val cachedItems = when (groupType) {
            GroupListFragment.GroupListType.Mine -> {
                call = service.api.getMyGroups(page, DaimokuApi.NUMBER_OF_PAGE)
                service.pref.getCachedMyGroups()?.cachedDomeiShodaiGroups
            }
            GroupListFragment.GroupListType.Public -> {
                call = service.api.getPublicGroups(page, DaimokuApi.NUMBER_OF_PAGE, searchQuery)
                service.pref.getCachedPublicGroups()?.cachedDomeiShodaiGroups
            }
            GroupListFragment.GroupListType.Other -> {
                // ownerId must be non-null for the Other list, or the !! throws.
                call = service.api.getOthersDaimokuGroups(ownerId!!, page, DaimokuApi.NUMBER_OF_PAGE)
                null
            }
        }

        // The cached path replaces items wholesale, so 20 cached groups make pageSubject emit 20.
        if (useCache && cachedItems != null) {
            items.clear()
            items.addAll(cachedItems!!)
            (pageSubject as PublishSubject<Int>).onNext(items.size)
        } else {
            call.enqueue(object : Callback<List<DomeiShodaiGroup>> {
                // A transport failure leaves items untouched and emits null on completeSubject,
                // not on errorSubject.
                override fun onFailure(call: Call<List<DomeiShodaiGroup>>, t: Throwable) {
                    (completeSubject as PublishSubject<Void>).onNext(null)
                }

                override fun onResponse(call: Call<List<DomeiShodaiGroup>>, response: Response<List<DomeiShodaiGroup>>) {
                    // Any error body is reported as null on errorSubject, so listeners get no HTTP
                    // details.
                    if (response.errorBody() != null) {
                        (errorSubject as PublishSubject<HttpException?>).onNext(null)
                    } else {
                        // Only page 1 clears items and writes the cache, so later pages append: 20
                        // rows on page 1 plus 20 on page 2 emits 40.
                        if (page == 1) {
                            val timedCaches = TimedListCache<DomeiShodaiGroup>(DateTime.now().millis, response.body())
                            if (groupType == GroupListFragment.GroupListType.Mine) {
                                service.pref.saveMyGroups(timedCaches)
                            } else if (groupType == GroupListFragment.GroupListType.Public && searchQuery.isEmpty()) {
                                service.pref.savePublicGroups(timedCaches)
                            }

                            items.clear()
                        }

                        (response.body() ?: listOf()).let {
                            if (it.isNotEmpty()) {
                                items.addAll(it)
                            }
                        }
                        (pageSubject as PublishSubject<Int>).onNext(items.size)
                    }
                }
            })
        }
    }

    /**
     * Stores the query sent with the Public request, then calls the no-argument refresh().
     */
    fun setSearchQuery(value: String) {
        searchQuery = value
        refresh()
    }

    /**
     * A non-null userRole means the user is a member, so the toggle leaves. Joining sets userRole
     * to 0, so the next toggle leaves again.
     */
    fun toggleMembership(group: DomeiShodaiGroup) {
        if (group.userRole != null) {
            leaveGroup(group)
        } else {
            service.api.joinDaimokuGroup(group.id.toString()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({
                        group.userRole = 0
                        // The toast is skipped while the activity is finishing.
                        if (!activity.isFinishing) {
                            toast(activity, activity.getString(R.string.Group_JoinedMessage))
                        }
                        (itemSubject as PublishSubject<DomeiShodaiGroup>).onNext(group)
                    }, {
                        // An HttpException shows the server's error body, and any other error
                        // shows the generic network message.
                        if (it is HttpException) {
                            errorAlert(activity, it.response()?.errorBody())
                        } else {
                            errorAlert(activity, null, activity.getString(R.string.NetworkError))
                        }
                    })
        }
    }

    /**
     * Clearing userRole on success makes the next toggleMembership call join again.
     */
    private fun leaveGroup(group: DomeiShodaiGroup) {
        service.api.leaveDaimokuGroup(group.id.toString()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    group.userRole = null
                    if (!activity.isFinishing) {
                        toast(activity, activity.getString(R.string.Group_LeftMessage))
                    }
                    (itemSubject as PublishSubject<DomeiShodaiGroup>).onNext(group)
                }, {
                    if (it is HttpException) {
                        errorAlert(activity, it.response()?.errorBody())
                    } else {
                        errorAlert(activity, null, activity.getString(R.string.NetworkError))
                    }
                })
    }
}
