/*
 * Loads one page of comments for a chant item into the shared `items` list of the base ad view
 * model. `refresh` picks the group or plain comments endpoint depending on whether `groupId` is
 * set, then enqueues the request asynchronously. On success the page is sorted newest first, added
 * to `items`, and the new item count is emitted on `pageSubject`. An error body instead emits on
 * `errorSubject` and shows an alert. A transport failure emits on `completeSubject`. Requesting
 * page 1 clears the list, so later pages build on it.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.TimelineComment
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.subjects.PublishSubject

class CommentPageLoader(private val chantItem: ChantItem,
                        private val groupId: String?,
                        private val activity: Activity): BaseAdViewModel<TimelineComment>() {
  override fun refresh(page: Int, reload: Boolean) {
    val request = if (groupId != null) {
      service.api.getGroupCommentsFor(chantItem.id.toString(), page, DaimokuApi.NUMBER_OF_PAGE)
    } else service.api.getCommentsFor(chantItem.id.toString(), page, DaimokuApi.NUMBER_OF_PAGE)

    request.enqueue(object : Callback<List<TimelineComment>> {
      override fun onResponse(call: Call<List<TimelineComment>>, response: Response<List<TimelineComment>>) {
        // A non-null error body means an unsuccessful HTTP status; the early return leaves `items`
        // untouched and emits no page count.
        response.errorBody()?.let{
          (errorSubject as PublishSubject<HttpException?>).onNext(null)
          errorAlert(activity, it)
          return
        }

        // Page 1 replaces the list; any other page appends to what earlier calls loaded.
        if (1 == page) { items.clear() }
        response.body()?.also {
          // Sorting covers only this page, so `items` is not re-sorted across pages.
          if (it.isNotEmpty()) items.addAll(it.sortedWith(NewestFirst()))
        }
        (pageSubject as PublishSubject<Int>).onNext(items.size)
      }

      override fun onFailure(call: Call<List<TimelineComment>>, t: Throwable) {
        (completeSubject as PublishSubject<Void?>).onNext(null)
      }
    })
  }

  class NewestFirst : Comparator<TimelineComment> {
    /**
     * Passing b before a reverses natural order, so the later `createdAt` comes first;
     * `compareValues` ranks null lowest, which puts null dates last.
     */
    override fun compare(a: TimelineComment, b: TimelineComment): Int = compareValues(b.createdAt, a.createdAt)
  }

}
