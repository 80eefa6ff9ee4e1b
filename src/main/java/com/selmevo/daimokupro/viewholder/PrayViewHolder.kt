/*
 * Binds a Pray row by passing its user to the shared user layout and setting the prayed icon fully
 * on or off from that user's selected flag.
 */
package com.selmevo.daimokupro.viewholder

import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ViewholderUserBinding
import com.selmevo.daimokupro.model.resource.Pray
import com.selmevo.daimokupro.binding.BindingViewHolder

class PrayViewHolder(parent: ViewGroup) : BindingViewHolder<Any>(parent, R.layout.viewholder_user) {

    override fun bind(data: Any) {
        val castedData = data as Pray
        // 91 is the data-binding variable id of the user
        binding.setVariable(91, castedData.user)
        binding.executePendingBindings()

        (binding as ViewholderUserBinding).buttonPrayed.icon.apply {
            // A null user counts as not selected, giving progress 0.
            progress = if (castedData.user?.selected ?: false) 1F else 0F
        }
    }
}
