/*
 * Backs a screen listing the members of one group: it pages memberships from the API into the
 * inherited items list, keeps the user ids the user has selected, and toggles a pray mark on each
 * member. The ids gathered by toggleSelection feed both removeSelectedMembers and delegateAdmin,
 * which send them as "user_ids" and report success through removeSubject or delegateSubject. The
 * Rx requests run on the io scheduler and deliver their results on the main thread, where items,
 * selectedIds and member counts are changed. Page results reach the view through the inherited
 * pageSubject, errorSubject and completeSubject, and single-row changes through itemSubject.
 */
package com.selmevo.daimokupro.viewmodel

import android.app.Activity
import android.os.Handler
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.errorAlert
import com.selmevo.daimokupro.model.toast
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.GroupMember
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.model.resource.realm.MyPray
import com.selmevo.daimokupro.model.response.BaseResponse
import com.selmevo.daimokupro.ui.fragment.MemberListFragment
import com.selmevo.daimokupro.ui.base.BaseAdViewModel
import retrofit2.Call
import retrofit2.Callback
import retrofit2.HttpException
import retrofit2.Response
import rx.Observable
import rx.Single
import rx.subjects.PublishSubject

class GroupMemberViewModel(private val activity: Activity,
                           private val group: DomeiShodaiGroup,
                           type: MemberListFragment.MemberListMode) : BaseAdViewModel<GroupMember>() {

    // input
    //none

    //output
    val removeSubject: Observable<Void> = PublishSubject.create()
    /**
     * Emits one null after delegateAdmin succeeds, as removeSubject does after
     * removeSelectedMembers; both are exposed as Observable and cast back to PublishSubject inside
     * this class to emit.
     */
    val delegateSubject: Observable<Void> = PublishSubject.create()

    //variable
    val selectedIds: MutableList<String> = mutableListOf()

    /**
     * Adds the member's user id if it is absent and removes it if present, so two calls on the
     * same member leave the selection as it was, and no id is added twice; a member with a null
     * user throws here.
     */
    fun toggleSelection(member: GroupMember) {
        if (selectedIds.contains(member.user!!.id)) {
            selectedIds.remove(member.user!!.id)
        } else {
            selectedIds.add(member.user!!.id!!)
        }
    }

    fun togglePray(member: GroupMember) {
        // Action code for this user under the "user" key: 1 sends unPray, 2 sends no request, and
        // any other value sends pray; an id that is not numeric throws in toInt.
        val action = MyPray.getAction(member.user!!.id.toInt(), "user")
        val observe: Single<BaseResponse>
        if (action == 1) {
            observe = service.api.unPray(member.user!!.id!!)
        } else if (action == 2) {
            (itemSubject as PublishSubject<GroupMember>).onNext(member)
            if (!activity.isFinishing) {
                val string = activity.getString(R.string.Prayer_UnablePrayUser)
                toast(activity, string)
            }
            return
        } else {
            observe = service.api.pray(member.user!!.id!!)
        }

        // The success branch checks the same action captured before the request, so it undoes or
        // records the pray that was actually sent.
        observe.subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    if (action == 1) {
                        MyPray.remove(member.user!!.id.toInt(), "user")
                        // The count is changed locally only, e.g. 5 becomes 4, and is not reloaded
                        // from the server.
                        member.user!!.prayedCount = member.user!!.prayedCount - 1
                        if (!activity.isFinishing) {
                            val string = activity.getString(R.string.Prayer_DidUnpray)
                            toast(activity, string)
                        }
                    } else {
                        MyPray.add(member.user!!.id.toInt(), "user")
                        member.user!!.prayedCount = member.user!!.prayedCount + 1
                        if (!activity.isFinishing) {
                            val string = activity.getString(R.string.Prayer_DidPrayedUser)
                            toast(activity, string)
                        }
                    }
                    // The row update is posted 200 ms later on the main thread; on failure the
                    // member is re-emitted at once with MyPray and the count left untouched.
                    Handler().postDelayed({
                        (itemSubject as PublishSubject<GroupMember>).onNext(member)
                    }, 200)
                }, {
                    (itemSubject as PublishSubject<GroupMember>).onNext(member)
                })
    }

    fun removeSelectedMembers() {
        // Loading is toggled once here and once again in either outcome; that second toggle is
        // skipped if the activity is finishing.
        toggleLoading(activity)

        // Copies the selection into a new list so the request map does not hold the list that
        // toggleSelection keeps changing.
        val members = ArrayList<String>()

        selectedIds.forEach {
            members.add(it)
        }

        service.api.removeMembersFromGroup(group.id.toString(), hashMapOf<String, Any>("user_ids" to members))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    if (!activity.isFinishing) {
                        toggleLoading(activity)
                    }
                    (removeSubject as PublishSubject<Void>).onNext(null)
                }, {
                    // The toast shows the error's localized message, or its toString when that
                    // message is null.
                    if (!activity.isFinishing) {
                        toggleLoading(activity)
                        toast(activity, it.localizedMessage ?: it.toString())
                    }
                })
    }

    // The value is not used; this only reloads the list.
    fun search(value: String) {
        refresh()
    }

    // region virtual method override

    override fun refresh(page: Int, force: Boolean) {
        // Loads page `page` with NUMBER_OF_PAGE rows per page through a Retrofit callback instead
        // of Rx.
        service.api.getGroupMember(group.id.toString(), page, DaimokuApi.NUMBER_OF_PAGE)
                .enqueue(object : Callback<List<GroupMember>> {
                    //onFailed
                    override fun onFailure(call: Call<List<GroupMember>>, t: Throwable) {
                        (completeSubject as PublishSubject<Void>).onNext(null)
                    }

                    override fun onResponse(call: Call<List<GroupMember>>, response: Response<List<GroupMember>>) {
                        // An error body means an HTTP error: errorSubject gets null rather than
                        // the exception, the body is shown in an alert, and items stays unchanged.
                        if (response.errorBody() !== null) {
                            (errorSubject as PublishSubject<HttpException?>).onNext(null)
                            errorAlert(activity, response.errorBody())
                            return
                        }
                        // Page 1 clears the list so a reload replaces it; any later page is
                        // appended.
                        if (page == 1) {
                            items.clear()
                        }
                        val list = response.body() ?: listOf()
                        // pageSubject fires with the total size even for an empty page, e.g. 20
                        // after 20, which shows the list did not grow.
                        if (list.size > 0) {
                            // Each row is a membership (its id, role and user).
                            val array: MutableList<GroupMember> = mutableListOf()
                            response.body()!!.forEach {
                                // Seeds prayedCount from prayCounts so that togglePray counts up
                                // or down from the server's value.
                                it.user!!.prayedCount = it.user!!.prayCounts
                                array.add(it)
                            }
                            // group.members is replaced by the rows of the latest page only, not
                            // the whole loaded list.
                            group.members = array
                            items.addAll(array)
                        }
                        (pageSubject as PublishSubject<Int>).onNext(items.size)
                    }
                })
    }
    //endregion

    fun delegateAdmin() {

        toggleLoading(activity)

        // Same selection copy as in removeSelectedMembers, sent under the same "user_ids" key.
        val members = ArrayList<String>()

        selectedIds.forEach {
            members.add(it)
        }

        service.api.delegateAdminRole(group.id.toString(), hashMapOf<String, Any>("user_ids" to members))
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe({
                    if (!activity.isFinishing) {
                        toggleLoading(activity)
                    }
                    (delegateSubject as PublishSubject<Void>).onNext(null)
                }, {
                    if (!activity.isFinishing) {
                        toggleLoading(activity)
                        toast(activity, it.localizedMessage ?: it.toString())
                    }
                })
    }
}
