/*
 * Loads the user's notifications page by page into the inherited items list and fetches single
 * detail records (chant items, group info, timelines) by id. Every request is an asynchronous
 * Retrofit call. Results leave through PublishSubjects: the list size on pageSubject, detail
 * records on the three subjects exposed by getters, and network failures on completeSubject. Each
 * detail load toggles the loading indicator before the call and again when it returns, unless the
 * activity is finishing. PublishSubjects do not replay, so a subscriber must attach before a load
 * starts or it misses that result.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.Notification
import com.selmevo.daimokupro.model.resource.Timeline
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import org.joda.time.DateTime
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.subjects.PublishSubject

class NotificationListViewModel(private val activity: Activity) : BaseAdViewModel<Notification>() {

    /**
     * Fed by both loadChantItems and loadGroupChantItem, so a subscriber cannot tell which call
     * produced a value.
     */
    private val chantItemSubject = PublishSubject.create<ChantItem>()
    /**
     * Fed by both loadTimeline and loadGroupTimeline.
     */
    private val timelineSubject = PublishSubject.create<Timeline>()

    private val domeiShodaiGroupSubject = PublishSubject.create<DomeiShodaiGroup>()

    /**
     * With clear set and a cached list available, items come from the cache and no request is
     * made. If cachedNotifications returns null, the server is asked.
     */
    public override fun refresh(page: Int, clear: Boolean) {
        // Null when nothing has been cached yet, and in that case the request below is made even
        // with clear set.
        val l: TimedListCache<Notification>? = service.pref.getNotificationCache()
        val list: List<Notification>? = l?.cachedNotifications

        // If we have the notifications in cache and we want to clear the current list,
        // populate it and return without hitting the server
        if (clear && list != null) {
            items.clear()
            items.addAll(list)
            (pageSubject as PublishSubject<Int>).onNext(items.size)
            return
        }

        // Otherwise we get the notifications from server
        service.api.getMyNotification(page, DaimokuApi.NUMBER_OF_PAGE)
                .enqueue(object : Callback<List<Notification>?> {
                    // A network failure leaves items untouched and only signals completion with
                    // null.
                    override fun onFailure(call: Call<List<Notification>?>, t: Throwable) {
                        (completeSubject as PublishSubject<Void>).onNext(null)
                    }

                    override fun onResponse(call: Call<List<Notification>?>, response: Response<List<Notification>?>) {
                        // A non-null error body marks an unsuccessful HTTP status. errorSubject
                        // receives null rather than an HttpException, and nothing is emitted on
                        // pageSubject.
                        if (response.errorBody() != null) {
                            (errorSubject as PublishSubject<HttpException?>).onNext(null)
                            errorAlert(activity, response.errorBody())
                            return
                        }
                        // Cache that shit if we're on page 1
                        if (page == 1) {
                            // Only page 1 is stored, stamped with the current time. The stored
                            // value is the raw body, which may be null.
                            val l = TimedListCache(DateTime.now().millis, response.body())
                            service.pref.setNotificationCache(l)

                            // A page-1 response replaces the whole list. Responses for any other
                            // page are appended.
                            items.clear()
                        }

                        // A null body counts as an empty page, so pageSubject still fires with the
                        // unchanged size.
                        val newNotification = response.body() ?: emptyList()
                        if (!newNotification.isEmpty()) {
                            items.addAll(newNotification)
                        }
                        // The whole list is re-sorted by ascending id after each page, so order
                        // follows id and not arrival. For example, ids 5 and 3 followed by a page
                        // holding 4 end up as 3, 4, 5.
                        items.sortWith(NotificationIdComparator())
                        (pageSubject as PublishSubject<Int>).onNext(items.size)
                    }
                })
    }

    fun loadChantItems(id: String) {
        // Turns the indicator on. Each callback below turns it off again so the two calls stay
        // paired.
        toggleLoading(activity)
        service.api.getChantItems(id)
                .enqueue(object : Callback<ChantItem> {
                    override fun onFailure(call: Call<ChantItem>, t: Throwable) {
                        // When the activity is finishing, the second toggle is skipped.
                        if (!activity.isFinishing) toggleLoading(activity)
                        (completeSubject as PublishSubject<Void>).onNext(null)
                    }

                    override fun onResponse(call: Call<ChantItem>, response: Response<ChantItem>) {
                        if (!activity.isFinishing) toggleLoading(activity)

                        // On an error response an alert is shown and neither chantItemSubject nor
                        // completeSubject emits.
                        if (response.errorBody() != null) {
                            errorAlert(activity, response.errorBody())
                            return
                        }
                        chantItemSubject.onNext(response.body())
                    }
                })
    }

    /**
     * Exposed as Observable so callers can subscribe but cannot emit.
     */
    fun getChantItemSubject(): Observable<ChantItem> {
        return chantItemSubject
    }

    /**
     * Same flow as loadChantItems but for a group's chant item, delivered on the shared
     * chantItemSubject.
     */
    fun loadGroupChantItem(id: String) {
        toggleLoading(activity)
        service.api.getGroupChantItemInfo(id)
                .enqueue(object : Callback<ChantItem> {
                    override fun onFailure(call: Call<ChantItem>, t: Throwable) {
                        if (!activity.isFinishing) toggleLoading(activity)
                        (completeSubject as PublishSubject<Void>).onNext(null)
                    }

                    override fun onResponse(call: Call<ChantItem>, response: Response<ChantItem>) {
                        if (!activity.isFinishing) toggleLoading(activity)

                        if (response.errorBody() != null) {
                            errorAlert(activity, response.errorBody())
                            return
                        }
                        chantItemSubject.onNext(response.body())
                    }
                })
    }

    fun getDomeiShodaiGroupSubject(): Observable<DomeiShodaiGroup> {
        return domeiShodaiGroupSubject
    }

    /**
     * Fetches group info by id and delivers it on domeiShodaiGroupSubject. On an error response it
     * shows an alert and emits nothing.
     */
    fun loadDomeiShodaiGroup(id: String) {
        toggleLoading(activity)
        service.api.getDaimokuGroupInfo(id)
                .enqueue(object : Callback<DomeiShodaiGroup> {
                    override fun onFailure(call: Call<DomeiShodaiGroup>, t: Throwable) {
                        if (!activity.isFinishing) toggleLoading(activity)
                        (completeSubject as PublishSubject<Void>).onNext(null)
                    }

                    override fun onResponse(call: Call<DomeiShodaiGroup>, response: Response<DomeiShodaiGroup>) {
                        if (!activity.isFinishing) toggleLoading(activity)
                        if (response.errorBody() != null) {
                            errorAlert(activity, response.errorBody())
                            return
                        }
                        domeiShodaiGroupSubject.onNext(response.body())
                    }
                })
    }

    fun getTimelineSubject(): Observable<Timeline> {
        return timelineSubject
    }

    /**
     * Fetches a timeline by id and delivers it on timelineSubject.
     */
    fun loadTimeline(id: String) {
        toggleLoading(activity)
        service.api.getTimelineInfo(id)
                .enqueue(object : Callback<Timeline> {
                    override fun onFailure(call: Call<Timeline>, t: Throwable) {
                        if (!activity.isFinishing) toggleLoading(activity)
                        (completeSubject as PublishSubject<Void>).onNext(null)
                    }

                    override fun onResponse(call: Call<Timeline>, response: Response<Timeline>) {
                        if (!activity.isFinishing) toggleLoading(activity)
                        if (response.errorBody() != null) {
                            errorAlert(activity, response.errorBody())
                            return
                        }
                        timelineSubject.onNext(response.body())
                    }
                })
    }

    /**
     * Same as loadTimeline but for a group timeline, delivered on the same subject.
     */
    fun loadGroupTimeline(id: String) {
        toggleLoading(activity)
        service.api.getGroupTimelineInfo(id)
                .enqueue(object : Callback<Timeline> {
                    override fun onFailure(call: Call<Timeline>, t: Throwable) {
                        if (!activity.isFinishing) toggleLoading(activity)
                        (completeSubject as PublishSubject<Void>).onNext(null)
                    }

                    override fun onResponse(call: Call<Timeline>, response: Response<Timeline>) {
                        if (!activity.isFinishing) toggleLoading(activity)
                        if (response.errorBody() != null) {
                            errorAlert(activity, response.errorBody())
                            return
                        }
                        timelineSubject.onNext(response.body())
                    }
                })
    }
}
