/*
 * Binds a CurrentPrayer row by giving its prayer object to the shared user layout as the user,
 * then sets the prayed icon fully on or off from that object's selected flag.
 */
package com.selmevo.daimokupro.viewholder

import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ViewholderUserBinding
import com.selmevo.daimokupro.model.resource.CurrentPrayer
import com.selmevo.daimokupro.binding.BindingViewHolder

class CurrentPrayerViewHolder(parent: ViewGroup) : BindingViewHolder<Any>(parent, R.layout.viewholder_user) {

    override fun bind(data: Any) {
        // Any data other than a CurrentPrayer throws ClassCastException here.
        val castedData = data as CurrentPrayer
        // 91 is the data-binding variable id of the user
        binding.setVariable(91, castedData.prayer)
        binding.executePendingBindings()

        val mySelf = service.pref.getUser()!!
        val isMe = mySelf.id == castedData.prayer!!.id

        (binding as ViewholderUserBinding).buttonPrayed.icon.apply {
            progress = if (castedData.prayer!!.selected) 1F else 0F
        }
    }
}
