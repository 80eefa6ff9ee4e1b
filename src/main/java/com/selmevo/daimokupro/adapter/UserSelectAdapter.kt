/*
 * Adapts User records for picking users, either for a DomeiShodaiGroup or standalone. The row
 * matching selectedId gets TYPE_EMPTY, and with a group, users whose id is in memberIdList also
 * get it; memberIdList is seeded from the group at construction and grows through addMemberIds. In
 * group mode the secondary button emits on primarySubject; without a group the action button emits
 * on primarySubject and the menu button on secondarySubject, each throttled to the first click per
 * second.
 */
package com.selmevo.daimokupro.adapter

import androidx.recyclerview.widget.RecyclerView
import com.selmevo.daimokupro.databinding.ViewholderUserListBinding
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.UserListViewHolder
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.User
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.subjects.PublishSubject
import com.jakewharton.rxbinding.view.RxView

class UserSelectAdapter(private val group: DomeiShodaiGroup?, service: DaimokuService)
    : AdsListAdapter<User, UserListViewHolder>(User::class.java, UserListViewHolder::class.java, service) {
    var selectedId: String? = null
    val selectSubject: Observable<User> = PublishSubject.create<User>()
    val primarySubject: Observable<User> = PublishSubject.create<User>()
    val secondarySubject: Observable<User> = PublishSubject.create<User>()
    /**
     * Kept apart from the group so addMemberIds can hide more users; view types are only re-read
     * when rows are rebound, so a change here shows once the adapter is notified.
     */
    private val memberIdList = mutableListOf<String>()

    override fun getItemViewType(i: Int): Int {
        val type = super.getItemViewType(i)
        // The selected user's row collapses to TYPE_EMPTY before the ad and membership checks, so
        // it is hidden even when no group is set.
        return if (selectedId == getItem(i).id) {
            TYPE_EMPTY
        } else if (group != null && type != TYPE_ADS && type != TYPE_ADMOB && type != TYPE_EMPTY) {
            // Users who are already members of the group are hidden
            if (memberIdList.contains(getItem(i).id)) {
                TYPE_EMPTY
            } else {
                TYPE_ITEM
            }
        } else {
            type
        }
    }

    init {
        val ids = group?.memberIds

        // A null or empty member list leaves memberIdList empty, so no user is hidden for
        // membership.
        if (!ids.isNullOrEmpty()) {
            memberIdList.addAll(ids)
        }
    }

    /**
     * Rows are keyed by the user's own id.
     */
    override fun getItemKey(i: Int): String? {
        return getItem(i).id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        if (holder !is UserListViewHolder) return
        val user = getItem(i)
        val binding = holder.binding as ViewholderUserListBinding
        if (group != null) {
            binding.visible = true
            RxView.clicks(binding.secondaryButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe {
                (primarySubject as PublishSubject<User>).onNext(user)
            }
        } else {
            binding.prayed = true
            RxView.clicks(binding.actionButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe({
                (primarySubject as PublishSubject<User>).onNext(user)
            })
            RxView.clicks(binding.menuButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe({
                (secondarySubject as PublishSubject<User>).onNext(user)
            })
        }
    }

    /**
     * Appends without removing duplicates, which do no harm because the list is only queried with
     * contains.
     */
    fun addMemberIds(ids: List<String>) {
        memberIdList.addAll(ids)
    }
}
