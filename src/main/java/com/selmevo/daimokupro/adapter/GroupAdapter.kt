/*
 * Binds group rows on top of AdsListAdapter, showing each group's total count in short form. When
 * a row is tapped, the group is emitted on groupClicks. The base bind runs first, and holders of
 * other types get nothing more.
 */
package com.selmevo.daimokupro.adapter

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ItemGroupBinding
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.GroupViewHolder
import rx.Observable
import rx.subjects.PublishSubject
import java.util.concurrent.TimeUnit
import com.jakewharton.rxbinding.view.RxView

class GroupAdapter(service: DaimokuService) :
    AdsListAdapter<DomeiShodaiGroup, GroupViewHolder>(DomeiShodaiGroup::class.java, GroupViewHolder::class.java, service) {

    /**
     * A PublishSubject exposed as an Observable; bind casts it back in order to emit.
     */
    val groupClicks: Observable<DomeiShodaiGroup> = PublishSubject.create()

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is GroupViewHolder) return
        val item: DomeiShodaiGroup = getItem(position)
        val binding: ItemGroupBinding = holder.binding as ItemGroupBinding
        val context: Context = holder.itemView.context
        // Strictly-greater comparisons pick the unit: 2,500,000,000 gives "2.5" plus
        // Billion_Short, while exactly 1,000,000 stays "1000000". The one-decimal format uses the
        // default locale's decimal separator.
        val total: String = when {
            item.totalDaimokuCount > 1000000000000L -> {
                val str: String = "%.1f".format(item.totalDaimokuCount / 1000000000000.0)
                str + context.getString(R.string.Trillion_Short)
            }
            item.totalDaimokuCount > 1000000000 -> {
                val str: String = "%.1f".format(item.totalDaimokuCount / 1000000000.0)
                str + context.getString(R.string.Billion_Short)
            }
            item.totalDaimokuCount > 1000000 -> {
                val str: String = "%.1f".format(item.totalDaimokuCount / 1000000.0)
                str + context.getString(R.string.Million_Short)
            }
            else -> item.totalDaimokuCount.toString()
        }
        binding.totalCount.text = total
        // Only the first tap in any one second is emitted, and the empty handler swallows stream
        // errors.
        RxView.clicks(binding.row).throttleFirst(1, TimeUnit.SECONDS)
            .subscribe({
                (groupClicks as PublishSubject<DomeiShodaiGroup>).onNext(item)
            },{})
    }
}
