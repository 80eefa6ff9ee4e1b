/*
 * Binds notifications into a list that also carries ads, showing a relative time for each one and
 * a message formatted with the acting user's name.
 */
package com.selmevo.daimokupro.adapter

import androidx.recyclerview.widget.RecyclerView
import com.selmevo.daimokupro.databinding.ViewholderNotificationBinding
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.resource.Notification
import com.selmevo.daimokupro.json.DateUtils2.formatTimeAgo
import com.selmevo.daimokupro.ui.adapter.AdsListAdapter
import com.selmevo.daimokupro.viewholder.NotificationViewHolder

class NotificationAdapter(service: DaimokuService)
    : AdsListAdapter<Notification, NotificationViewHolder>(Notification::class.java, NotificationViewHolder::class.java, service) {

    override fun getItemViewType(position: Int): Int {
        val type = super.getItemViewType(position)
        // Notifications with no acting user become TYPE_EMPTY rows, and all others keep whatever
        // type the base adapter chose.
        return if (getItem(position).actionUser != null) type else TYPE_EMPTY
    }

    override fun getItemKey(position: Int): String? {
        return getItem(position).actionUser?.id
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
        if (holder !is NotificationViewHolder) {
            return
        }

        val item = getItem(position)
        val binding = holder.binding as ViewholderNotificationBinding
        binding.subtitle = formatTimeAgo(item.createdAt, holder.itemView.context)
        // item.content is used as a string resource id whose format receives the actor's name, or
        // an empty name when there is no actor.
        binding.contentText.text = holder.itemView.context.getString(item.content, item.actionUser?.name ?: "")
    }

}
