/*
 * Lists the users the current user is blocking, page by page, and unblocks them. refresh(page,
 * reset) fetches one page into items and emits the new item count on pageSubject, or signals
 * completeSubject if the call fails. unblockUser toggles the loading state and calls the unblock
 * endpoint on an IO thread, handling the result on the main thread. On success it reloads, emits
 * refreshEvents and then syncs the stored Block records through loadBlocks, which reloads again
 * once they are replaced.
 */
package com.selmevo.daimokupro.viewholder

import android.app.Activity
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.json.runRealmTransaction
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.Block
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.functions.Action1
import rx.subjects.PublishSubject

class BlockedUsersPresenter(private val activity: Activity) : BaseAdViewModel<User>() {

    /**
     * Typed as a read-only Observable and cast back to PublishSubject wherever it must emit.
     */
    private val refreshSubject: Observable<Void> = PublishSubject.create()

    // Emits after a user has been unblocked.
    val refreshEvents: Observable<Void>
        get() = refreshSubject

    /**
     * reset is not read here; only page == 1 clears the items. If getMyBlocking returns null, no
     * request is made and neither subject fires.
     */
    public override fun refresh(page: Int, reset: Boolean) {
        service.api.getMyBlocking(page, DaimokuApi.NUMBER_OF_PAGE)?.enqueue(object : Callback<List<User>> {
            override fun onFailure(call: Call<List<User>>, t: Throwable) {
                (completeSubject as PublishSubject<Void>).onNext(null)
            }

            override fun onResponse(call: Call<List<User>>, response: Response<List<User>>) {
                if (page == 1) {
                    items.clear()
                }
                // A null or empty body adds nothing, yet the count is still emitted, so an empty
                // first page leaves items empty and emits 0.
                if ((response.body() ?: listOf()).size > 0) {
                    items.addAll(response.body()!!)
                }
                (pageSubject as PublishSubject<Int>).onNext(items.size)
            }
        })

    }

    private fun loadBlocks() {
        service.api.getBlocks().enqueue(object : Callback<List<Block>> {
            // unblockUser has already hidden the loading, so a failed sync leaves it hidden.
            override fun onFailure(call: Call<List<Block>>, t: Throwable) {
            }
            override fun onResponse(call: Call<List<Block>>, response: Response<List<Block>>) {
                if (response.body() != null) {
                    // Replace the stored blocks with the server's list
                    runRealmTransaction {
                        it.delete(Block::class.java)
                        it.copyToRealmOrUpdate(response.body()!!)
                    }
                }
                // These run even when the body was null, in which case the stored blocks stay as
                // they were.
                service.updateBlocks()
                refresh()
            }
        })
    }

    fun unblockUser(user: User) {
        // Toggled here and once more in whichever callback runs, so each unblock turns loading on
        // and then off again.
        this.toggleLoading(activity)
        service.api.unblock(user.id).subscribeOn(rx.schedulers.Schedulers.io()).observeOn(rx.android.schedulers.AndroidSchedulers.mainThread()).subscribe(object : Action1<BaseResponse> {
            override fun call(response: BaseResponse?) {
                this@BlockedUsersPresenter.toggleLoading(activity!!)
                this@BlockedUsersPresenter.refresh()
                (refreshSubject as PublishSubject<Void>).onNext(null)
                loadBlocks()
            }
        }, object : Action1<Throwable> {
            override fun call(e1: Throwable?) {
                this@BlockedUsersPresenter.toggleLoading(activity!!)
                // HTTP failures show the server's error body; any other throwable shows the
                // NetworkError string.
                if (e1 is HttpException) {
                    errorAlert(activity!!, e1.response()?.errorBody())
                } else {
                    errorAlert(activity!!,null, activity.getString(R.string.NetworkError))
                }

            }
        })
    }
}
