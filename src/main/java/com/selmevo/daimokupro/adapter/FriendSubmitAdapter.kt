/*
 * Adapts FriendSubmit records into request rows whose buttons depend on the editable flag. With
 * editable set, the row shows its following state and the follow button emits on acceptSubject;
 * otherwise the row shows its selected state, the action button emits on rejectSubject and the
 * follow button on cancelSubject. Every button click is throttled to the first per second, and
 * callers subscribe to the subjects to carry out the request.
 */
package com.selmevo.daimokupro.adapter

import androidx.recyclerview.widget.RecyclerView
import com.selmevo.daimokupro.databinding.ViewholderFriendSubmitBinding
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.FriendSubmitViewHolder
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.FriendSubmit
import java.util.concurrent.TimeUnit
import rx.Observable
import rx.subjects.PublishSubject
import com.jakewharton.rxbinding.view.RxView

class FriendSubmitAdapter(private val editable: Boolean, service: DaimokuService)
    : AdsListAdapter<FriendSubmit, FriendSubmitViewHolder>(FriendSubmit::class.java, FriendSubmitViewHolder::class.java, service) {
    val acceptSubject: Observable<FriendSubmit> = PublishSubject.create<FriendSubmit>()
    val rejectSubject: Observable<FriendSubmit> = PublishSubject.create<FriendSubmit>()
    val cancelSubject: Observable<FriendSubmit> = PublishSubject.create<FriendSubmit>()

    /**
     * Uses user when present, else toUser, so a record with only one of the two still has a key;
     * null when neither is set.
     */
    override fun getItemKey(i: Int): String? {
        val friendSubmit = getItem(i)
        return (friendSubmit.user ?: friendSubmit.toUser)?.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        super.onBindViewHolder(holder, i)
        if (holder !is FriendSubmitViewHolder) return
        val friendSubmit = getItem(i)
        val binding = holder.binding as ViewholderFriendSubmitBinding

        // editable decides which subjects a row can emit on: only acceptSubject when true,
        // rejectSubject and cancelSubject when false.
        if (editable) {
            binding.following = true
            RxView.clicks(binding.followButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe({
                (acceptSubject as PublishSubject<FriendSubmit>).onNext(friendSubmit)
            })
        } else {
            binding.selected = true
            RxView.clicks(binding.actionButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe({
                (rejectSubject as PublishSubject<FriendSubmit>).onNext(friendSubmit)
            })
            RxView.clicks(binding.followButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe({
                (cancelSubject as PublishSubject<FriendSubmit>).onNext(friendSubmit)
            })
        }
    }
}
