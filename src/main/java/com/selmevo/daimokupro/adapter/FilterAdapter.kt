/*
 * Adapts a list of String ids for a filter list, giving TYPE_EMPTY to the row whose id equals
 * selectedId. Each bound row shows whether items2 at its position is in checkedIds, and clicks on
 * the row or its icon emit the position and the flipped state on checkSubject. items2 is read at
 * the same positions the adapter binds, so it must line up with the adapter's own item list.
 */
package com.selmevo.daimokupro.adapter

import androidx.recyclerview.widget.RecyclerView
import com.selmevo.daimokupro.databinding.ItemFilterBinding
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.FilterViewHolder
import com.selmevo.daimokupro.model.DaimokuService
import rx.Observable
import rx.subjects.PublishSubject

class FilterAdapter(service: DaimokuService) : AdsListAdapter<String, FilterViewHolder>(String::class.java, FilterViewHolder::class.java, service) {
    var selectedId: String? = null
    /**
     * Typed as a read-only Observable for subscribers, and cast back to PublishSubject inside
     * onBindViewHolder to emit.
     */
    val checkSubject: Observable<Pair<Int, Boolean>> = PublishSubject.create<Pair<Int, Boolean>>()
    var items2: List<String> = listOf()
    var checkedIds: List<String> = listOf()

    override fun getItemViewType(i: Int): Int {
        val id = getItem(i)

        return if (selectedId != null && selectedId == id) {
            TYPE_EMPTY
        } else {
            super.getItemViewType(i)
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is FilterViewHolder) return
        val binding = holder.binding as ItemFilterBinding
        binding.iconView.setOnClickListener(null)
        // isChecked is captured at bind time, so a click emits its opposite, e.g. a checked row 3
        // emits (3, false).
        val isChecked = checkedIds.contains(items2[position])
        binding.checked = isChecked
        // Emits the position together with the toggled state
        binding.rootLayout.setOnClickListener { (checkSubject as PublishSubject<Pair<Int, Boolean>>).onNext(Pair(position, !isChecked)) }
        binding.iconView.setOnClickListener { (checkSubject as PublishSubject<Pair<Int, Boolean>>).onNext(Pair(position, !isChecked)) }
    }
}
