/*
 * Lists shares in a RecyclerView through the ad-aware base adapter, labelling each row with its
 * creation date and wiring up a throttled pray button. Taps on that button publish the whole Share
 * into selectionSubject, which is exposed read-only as subject, and myId stops a user from praying
 * for their own share.
 */
package com.selmevo.daimokupro.adapter

import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ViewholderUserBinding
import com.selmevo.daimokupro.json.DateUtils2
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.ShareViewHolder
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.Share
import com.selmevo.daimokupro.model.toast
import com.jakewharton.rxbinding.view.RxView
import rx.Observable
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit

class ShareListAdapter(private val myId: String, service: DaimokuService) :
    AdsListAdapter<Share, ShareViewHolder>(Share::class.java, ShareViewHolder::class.java, service) {
    private val selectionSubject: Observable<Share> = PublishSubject.create<Share>()
    /**
     * Rows are keyed by the sharing user's id, or null when the share has no user.
     */
    override fun getItemKey(position: Int): String? {
        return getItem(position).user?.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        // Only ShareViewHolder rows are customized; other holders keep whatever the base binding
        // produced.
        if (holder is ShareViewHolder) {
            val item: Share = getItem(position)
            val binding = holder.binding as ViewholderUserBinding
            // createdAt is held in seconds, hence the conversion to milliseconds.
            binding.name = DateUtils2.formatDate(item.createdAt * 1000, true)
            // prayed shows the pray control, which every sharer's row has.
            binding.prayed = true
            // Follows the prayer list's rules: taps within a second are dropped, and an unselected
            // share of one's own shows a toast and emits nothing. Any stream error is swallowed by
            // IgnoreErrors.
            RxView.clicks(binding.buttonPrayed.button).throttleFirst(1L, TimeUnit.SECONDS)
                .subscribe({
                    if (!item.user!!.selected) {
                        if (item.user!!.id == myId) {
                            holder.itemView.context.toast(
                                holder.itemView.context.getString(R.string.Home_PrayedYourselfError)
                            )
                            return@subscribe
                        }

                        binding.buttonPrayed.icon.playAnimation()
                    }

                    (subject as PublishSubject<Share>).onNext(item)
                }, IgnoreErrors)
        }
    }

    val subject: Observable<Share>
        get() = selectionSubject
}
