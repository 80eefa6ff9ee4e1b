/*
 * Lists pray records in a list that also carries ads, keyed by the praying user's id, and shows
 * each record's date in the row's name field.
 */
package com.selmevo.daimokupro.adapter

import androidx.recyclerview.widget.RecyclerView
import com.selmevo.daimokupro.databinding.ViewholderUserBinding
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.Pray
import com.selmevo.daimokupro.json.DateUtils2.formatDate
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.PrayViewHolder

class PrayAdapter(service: DaimokuService)
    : AdsListAdapter<Pray, PrayViewHolder>(Pray::class.java, PrayViewHolder::class.java, service) {

    override fun getItemKey(position: Int): String? {
        // Rows without a user get a null key.
        return getItem(position).user?.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is PrayViewHolder) {
            return
        }

        val item = getItem(position)
        val binding = holder.binding as ViewholderUserBinding
        // createdAt is multiplied by 1000 before formatDate, so a stored 60 is passed as 60000.
        binding.name = formatDate(item.createdAt * 1000, true)
    }

}
