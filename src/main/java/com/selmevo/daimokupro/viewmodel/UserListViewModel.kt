/*
 * Backs a list of users who are not yet in one group, choosing the endpoint by list type: unjoined
 * friends for Friend, and unjoined users for any other type. setKeyword stores the search term and
 * reloads; both loaders send that keyword with the page and NUMBER_OF_PAGE, clear items on page 1,
 * and report the total size through pageSubject. addUser posts one user id to the group and
 * signals completeSubject2. togglePray follows the same MyPray rules as the member list and
 * changes only the local prayedCount.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.os.Handler
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.ui.fragment.UserListFragment
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.Single
import rx.subjects.PublishSubject

class UserListViewModel(private val type: UserListFragment.UserListType,
                        private val group: DomeiShodaiGroup,
                        private val activity: Activity): BaseAdViewModel<User>() {

    // input
    // no input

    // output
    val excludedIdsSubject: Observable<List<String>> = PublishSubject.create()
    /**
     * Kept apart from the inherited completeSubject, which the loaders fire on failure; this one
     * fires only after addUser succeeds.
     */
    val completeSubject2: Observable<Void> = PublishSubject.create()

    // variable
    private var keyword = ""

    /**
     * Its response carries users and shouldExcludedIds. excludedIdsSubject fires on every
     * successful page before pageSubject, even when users is empty, and a failure fires only
     * completeSubject, with no alert.
     */
    private fun loadUnjoinedUsers(page: Int) {
        service.api.getUnjoinedUsers(group.id.toString(), page, DaimokuApi.NUMBER_OF_PAGE, keyword)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    if (page == 1) {
                        items.clear()
                    }
                    if (it.users.size > 0) {
                        items.addAll(it.users)
                    }
                    (excludedIdsSubject as PublishSubject<List<String>>).onNext(it.shouldExcludedIds)
                    (pageSubject as PublishSubject<Int>).onNext(items.size)
                }, {
                    (completeSubject as PublishSubject<Void>).onNext(null)
                })
    }

    /**
     * Unlike the Rx users path, an HTTP error body here fires errorSubject with null and shows an
     * alert, leaving items unchanged.
     */
    private fun loadUnjoinedFriends(page: Int) {
        service.api.getUnjoinedFriends(group.id.toString(), page, DaimokuApi.NUMBER_OF_PAGE, keyword)
                .enqueue(object : Callback<List<User>> {
                    //onFailed
                    override fun onFailure(call: Call<List<User>>, t: Throwable) {
                        (completeSubject as PublishSubject<Void>).onNext(null)
                    }

                    override fun onResponse(call: Call<List<User>>, response: Response<List<User>>) {
                        if (response.errorBody() !== null) {
                            (errorSubject as PublishSubject<HttpException?>).onNext(null)
                            errorAlert(activity, response.errorBody())
                            return
                        }
                        if (page == 1) {
                            items.clear()
                        }
                        val list = response.body() ?: listOf()
                        if (list.size > 0) {
                            items.addAll(response.body()!!)
                        }
                        (pageSubject as PublishSubject<Int>).onNext(items.size)
                    }
                })
    }

    /**
     * The keyword must be stored before refresh because both loaders read the field when they
     * build the request.
     */
    fun setKeyword(value: String) {
        keyword = value
        refresh()
    }

    //region virtual method override

    override fun refresh(page: Int, force: Boolean) {
        // Compares the enum constant by identity; every type other than Friend loads unjoined
        // users.
        if (type === UserListFragment.UserListType.Friend) {
            loadUnjoinedFriends(page)
        } else {
            loadUnjoinedUsers(page)
        }
    }
    //endregion

    fun addUser(user: User) {
        // Builds a JSON body of the form {"user_id": id} and sends it as application/json.
        val jsonObject = JSONObject().put("user_id", user.id).toString()
        val requestBody = okhttp3.RequestBody.create(okhttp3.MediaType.parse("application/json"), jsonObject)
        service.api.addUserIntoDaimokuGroup(group.id.toString(), requestBody)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    (completeSubject2 as PublishSubject<Void>).onNext(null)
                }, {
                    // An HTTP failure shows the server's error body, which may be null when there
                    // is no response; any other failure shows the NetworkError string.
                    if (it is HttpException) {
                        val response = it.response()
                        errorAlert(activity, response?.errorBody())
                    } else {
                        errorAlert(activity, null, activity.getString(R.string.NetworkError))
                    }
                })
    }

    fun togglePray(user: User) {
        // Action 1 sends unPray, 2 sends nothing and re-emits the user, and any other value sends
        // pray, the same as in the group member list.
        val action = MyPray.getAction(user.id.toInt(), "user")
        val request: Single<BaseResponse>
        if (action == 1) {
            request = service.api.unPray(user.id)
        } else if (action == 2) {
            (itemSubject as PublishSubject<User>).onNext(user)
            if (!activity.isFinishing) {
                val string = activity.getString(R.string.Prayer_UnablePrayUser)
                toast(activity, string)
            }
            return
        } else {
            request = service.api.pray(user.id)
        }
        request.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    // Branches on the action captured before the request, so the count moves the
                    // way the request went, e.g. 3 becomes 2 after an unpray.
                    if (action == 1) {
                        MyPray.remove(user.id.toInt(), "user")
                        val count = user.prayedCount
                        user.prayedCount = count - 1
                        if (!activity.isFinishing) {
                            val string = activity.getString(R.string.Prayer_DidUnpray)
                            toast(activity, string)
                        }
                    } else {
                        MyPray.add(user.id.toInt(), "user")
                        val count = user.prayedCount
                        user.prayedCount = count + 1
                        if (!activity.isFinishing) {
                            val string = activity.getString(R.string.Prayer_DidPrayedUser)
                            toast(activity, string)
                        }
                    }
                    // The row refresh is posted 200 ms later on the main thread; on failure the
                    // user is re-emitted at once with MyPray and the count unchanged.
                    Handler().postDelayed({ (itemSubject as PublishSubject<User>).onNext(user) }, 200)
                }, {
                    (itemSubject as PublishSubject<User>).onNext(user)
                })
    }
}
