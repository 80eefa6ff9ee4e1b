/*
 * Binds users into rows of a list built on AdsListAdapter, and emits the row's user on userClicks
 * when its follow button is tapped.
 */
package com.selmevo.daimokupro.adapter

import androidx.recyclerview.widget.RecyclerView
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.BlockViewHolder
import com.selmevo.daimokupro.databinding.ViewholderBlockBinding
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.User
import com.jakewharton.rxbinding.view.RxView
import rx.Observable
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class UserAdapter(service: DaimokuService) : AdsListAdapter<User, BlockViewHolder>(User::class.java, BlockViewHolder::class.java, service) {
    /**
     * Typed as Observable for subscribers; the bind code casts it back to PublishSubject to emit.
     */
    val userClicks: Observable<User> = PublishSubject.create()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)

        // cast
        if (holder !is BlockViewHolder) return

        val user = getItem(position)
        val binding = holder.binding as ViewholderBlockBinding

        // throttleFirst passes the first tap and drops further taps within one second, so a quick
        // double tap emits once.
        RxView.clicks(binding.followButton)
                .throttleFirst(1, TimeUnit.SECONDS)
                .subscribe {
                    (userClicks as PublishSubject<User>).onNext(user)
                }
    }
}
