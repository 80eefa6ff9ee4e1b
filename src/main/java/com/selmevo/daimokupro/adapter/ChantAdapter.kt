/*
 * Binds chant rows on top of AdsListAdapter and turns taps on each row into events that carry that
 * row's ChantItem. onBindViewHolder runs the base bind first. It then applies group styling when
 * groupId is non-null, shows the prayed state and wires five click streams. Text stored in
 * translations before a row is bound replaces that row's text.
 */
package com.selmevo.daimokupro.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ViewholderChantBinding
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.realm.ChantItem
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.ChantViewHolder
import rx.Observable
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding.view.RxView

class ChantAdapter(service: DaimokuService, private var groupId: String?, private val translateMode: Int) :
    AdsListAdapter<ChantItem, ChantViewHolder>(ChantItem::class.java, ChantViewHolder::class.java, service) {

    /**
     * Each stream is a PublishSubject exposed as an Observable, so callers can only subscribe;
     * bind casts it back in order to emit.
     */
    val prayClicks: Observable<ChantItem> = PublishSubject.create()
    val prayIconClicks: Observable<ChantItem> = PublishSubject.create()
    val commentClicks: Observable<ChantItem> = PublishSubject.create()
    val shareClicks: Observable<ChantItem> = PublishSubject.create()
    val translateClicks: Observable<ChantItem> = PublishSubject.create()

    // Translated texts, keyed by chant id
    var translations: MutableMap<Int, String> = mutableMapOf()
        private set

    /**
     * Keys a row by its chant's user id, not the chant id, and gives null when the item has no
     * user.
     */
    override fun getItemKey(position: Int): String? {
        return getItem(position).user?.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is ChantViewHolder) return
        val item = getItem(position)
        val binding = holder.binding as ViewholderChantBinding
        if (groupId !== null) {
            binding.card.setBackgroundResource(R.drawable.chant_public_border)
            binding.privateIcon.visibility = View.GONE
            binding.shareButton.visibility = View.GONE
        }
        // Group mode reads the per-group flag; otherwise the personal flag is used.
        var prayed: Boolean = if (groupId !== null) {
            item.selectedOfGroup
        } else {
            item.selected
        }
        binding.buttonPrayed.icon.progress = if (prayed) 1.0f else 0.0f
        // throttleFirst lets the first tap through and drops the rest for one second; the empty
        // handler swallows stream errors.
        RxView.clicks(binding.prayButton).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                (prayClicks as PublishSubject<ChantItem>).onNext(item)
            }, {})
        RxView.clicks(binding.buttonPrayed.button).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                // The flag is read again at tap time, because the item may have changed since
                // bind. The animation plays only if the chant is not yet prayed, but the event
                // goes out either way.
                prayed =
                    if (groupId !== null) item.selectedOfGroup
                    else item.selected
                if (!prayed) {
                    binding.buttonPrayed.icon.playAnimation()
                }
                (prayIconClicks as PublishSubject<ChantItem>).onNext(item)
            }, {})
        RxView.clicks(binding.thumbnail).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                (commentClicks as PublishSubject<ChantItem>).onNext(item)
            }, {})
        RxView.clicks(binding.shareButton).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                (shareClicks as PublishSubject<ChantItem>).onNext(item)
            }, {})
        binding.translateContainer.visibility = if (translateMode != 0) View.VISIBLE else View.GONE
        RxView.clicks(binding.translateContainer).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                (translateClicks as PublishSubject<ChantItem>).onNext(item)
            }, {})
        if (translations.containsKey(item.id)) {
            var translation = translations[item.id] ?: ""
            // A text over 150 characters keeps only its first 149 characters, which go into the
            // R.string.text format; a 200-character text passes 149 characters.
            if (translation.length > 150) translation =
                holder.itemView.context.getString(R.string.text, translation.substring(0, 149))
            binding.text.text = translation
        }
    }

}
