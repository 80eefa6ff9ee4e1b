/*
 * Binds a Notification into a viewholder_notification row and executes pending bindings
 * immediately, so a recycled row shows this notification rather than the previous one.
 */
package com.selmevo.daimokupro.viewholder

import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.binding.BindingViewHolder
import com.selmevo.daimokupro.model.resource.Notification

class NotificationViewHolder(parent: ViewGroup) : BindingViewHolder<Notification>(parent, R.layout.viewholder_notification) {
    override fun bind(data: Notification) {
        // Generated data-binding id of the notification variable
        binding.setVariable(59, data)
        binding.executePendingBindings()

    }
}
