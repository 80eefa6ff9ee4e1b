/*
 * Loads one page of current prayers from the API and merges it into the inherited items list,
 * reporting each outcome through the base class's subjects. A network failure pushes to
 * completeSubject, while an error body pushes to errorSubject and shows an alert. A normal
 * response ends by pushing the new item count to pageSubject.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.CurrentPrayer
import com.selmevo.daimokupro.ui.base.PrayerViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.subjects.PublishSubject

class CurrentPrayersPresenter(activity: Activity) : PrayerViewModel<CurrentPrayer>(activity) {

    private val activity2 = activity

    override fun refresh(page: Int, refreshing: Boolean) {

        val fetchPrayerListCall = service.api.getCurrentPrayers(
            page = page,
            limit = DaimokuApi.NUMBER_OF_PAGE
        )
        fetchPrayerListCall.enqueue(object : Callback<List<CurrentPrayer>> {
            // A transport failure leaves items untouched and only signals completion.
            override fun onFailure(call: Call<List<CurrentPrayer>>, t: Throwable) {
                (completeSubject as PublishSubject<Void>).onNext(null)

            }

            override fun onResponse(
                call: Call<List<CurrentPrayer>>,
                response: Response<List<CurrentPrayer>>
            ) {
                if (response.errorBody() != null) {
                    (errorSubject as PublishSubject<HttpException?>).onNext(null)
                    errorAlert(activity2, response.errorBody())
                    return
                }
                // Page 1 starts a fresh list and later pages append, so two pages of 20 leave 40
                // items.
                if (page == 1) {
                    items.clear()
                }
                val newItems = response.body() ?: emptyList()
                if (newItems.isNotEmpty()) {
                    items.addAll(newItems)
                }

                (pageSubject as PublishSubject<Int>).onNext(items.size)
            }
        })

    }
}
