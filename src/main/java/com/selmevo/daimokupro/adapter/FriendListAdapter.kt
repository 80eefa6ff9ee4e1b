/*
 * Adapts Friend records into swipeable friend cards, optionally tied to a DomeiShodaiGroup. With a
 * group, friends whose user id is already in the group's memberIds get TYPE_EMPTY and the card is
 * shown in its group form; without one, the card is enabled instead. Each bound card wires three
 * clicks, each throttled to the first per second, from the prayed button, the secondary button and
 * the swipe menu's action button into prayedSubject, acceptSubject and removeSubject, which
 * callers subscribe to and act on.
 */
package com.selmevo.daimokupro.adapter

import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ViewholderFriendBinding
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.FriendViewHolder
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.model.resource.Friend
import com.selmevo.daimokupro.model.toast
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.subjects.PublishSubject
import com.jakewharton.rxbinding.view.RxView

class FriendListAdapter(private val group: DomeiShodaiGroup?,
                        private val myId: String,
                        service: DaimokuService)
    : AdsListAdapter<Friend, FriendViewHolder>(Friend::class.java, FriendViewHolder::class.java, service) {
    val prayedSubject: Observable<Friend> = PublishSubject.create<Friend>()
    val acceptSubject: Observable<Friend> = PublishSubject.create<Friend>()
    val removeSubject: Observable<Friend> = PublishSubject.create<Friend>()
    /**
     * Falls back to an empty list when there is no group, so the membership lookup needs no null
     * check.
     */
    private val memberIds = group?.memberIds ?: listOf()

    override fun getItemViewType(i: Int): Int {
        val type = super.getItemViewType(i)

        // Only content rows are filtered in group mode. Ads and empty rows keep their base type,
        // and friends whose user is already a member collapse to TYPE_EMPTY.
        return if (group != null && type != TYPE_ADS && type != TYPE_ADMOB && type != TYPE_EMPTY) {
            // A friend with no user maps to an empty id, which is then checked against memberIds
            // like any other.
            val userId = getItem(i).user?.id ?: ""

            if (memberIds.contains(userId)) {
                TYPE_EMPTY
            } else {
                TYPE_ITEM
            }
        } else {
            type
        }
    }

    /**
     * The key is the counterpart's user id, taken from withUser first and then user, and is null
     * when both are absent.
     */
    override fun getItemKey(i: Int): String? {
        val friend = getItem(i)
        return (friend.withUser ?: friend.user)?.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        if (holder !is FriendViewHolder) return
        val friend = getItem(i)
        val binding = holder.binding as ViewholderFriendBinding
        val cardBinding = binding.smContentView
        val user = friend.withUser ?: friend.user
        // Progress is set straight from the selected flag, 1 for selected and 0 otherwise, so a
        // rebound row shows the end state without animating.
        cardBinding.buttonPrayed.icon.setProgress(if (user!!.selected) 1f else 0f)

        if (group != null) {
            cardBinding.visible = true
        } else {
            cardBinding.enabled = true
        }

        // An unselected user who is not you gets the animation before the friend is emitted, while
        // a selected user is emitted with no animation, so prayedSubject receives clicks in either
        // state; errors go to the empty handler.
        RxView.clicks(cardBinding.buttonPrayed.button).throttleFirst(1L, TimeUnit.SECONDS).subscribe({
            if (!user.selected) {
                // Praying for yourself is not allowed
                if (user.id == myId) {
                    toast(holder.itemView.context, holder.itemView.context.getString(R.string.Home_PrayedYourselfError))
                    return@subscribe
                }
                cardBinding.buttonPrayed.icon.playAnimation()
            }

            (prayedSubject as PublishSubject<Friend>).onNext(friend)
        }, {})
        RxView.clicks(cardBinding.secondaryButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe({
            (acceptSubject as PublishSubject<Friend>).onNext(friend)
        }, {})
        // Closes the swipe menu first, then hands the friend to removeSubject for the caller to
        // act on.
        RxView.clicks(binding.actionBinding.button).throttleFirst(1L, TimeUnit.SECONDS).subscribe({
            binding.swipeMenu.smoothCloseMenu()
            (removeSubject as PublishSubject<Friend>).onNext(friend)
        }, {})
    }
}
