/*
 * Binds a Share row into the shared user layout and sets the prayed icon from the user's selected
 * flag, 1 when selected and 0 otherwise.
 */
package com.selmevo.daimokupro.viewholder

import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ViewholderUserBinding
import com.selmevo.daimokupro.model.resource.Share
import com.selmevo.daimokupro.binding.BindingViewHolder

class ShareViewHolder (parent: ViewGroup) : BindingViewHolder<Any>(parent, R.layout.viewholder_user) {

    override fun bind(data: Any) {
        val castedData = data as Share
        // 91 is the data-binding variable id of the user
        binding.setVariable(91, castedData.user)
        binding.executePendingBindings()

        (binding as ViewholderUserBinding).buttonPrayed.icon.apply {
            // Unlike the binding above, this line requires a non-null user and throws on null.
            progress = if (castedData.user!!.selected) 1.0f else 0f
        }
    }

}
