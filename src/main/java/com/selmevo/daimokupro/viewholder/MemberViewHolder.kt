/*
 * Binds a group member's user to a row and sets the prayed button's icon from that user's selected
 * flag.
 */
package com.selmevo.daimokupro.viewholder

import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.binding.BindingViewHolder
import com.selmevo.daimokupro.databinding.ViewholderMemberBinding
import com.selmevo.daimokupro.model.resource.GroupMember

class MemberViewHolder(parent: ViewGroup) : BindingViewHolder<GroupMember>(parent, R.layout.viewholder_member) {

    override fun bind(data: GroupMember) {
        // Generated data-binding id of the user variable
        binding.setVariable(91, data.user)
        binding.executePendingBindings()
        (binding as ViewholderMemberBinding).buttonPrayed.icon.progress = if (data.user!!.selected) 1.0f else 0.0f
    }
}
