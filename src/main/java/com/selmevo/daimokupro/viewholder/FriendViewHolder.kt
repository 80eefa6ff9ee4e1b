/*
 * Shows a friend row for whichever side of the Friend is present, preferring withUser and falling
 * back to user.
 */
package com.selmevo.daimokupro.viewholder

import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.binding.BindingViewHolder
import com.selmevo.daimokupro.databinding.ViewholderFriendBinding
import com.selmevo.daimokupro.model.resource.Friend

class FriendViewHolder(parent: ViewGroup) : BindingViewHolder<Friend>(parent, R.layout.viewholder_friend) {

    override fun bind(data: Friend) {
        val user = data.withUser ?: data.user
        // Generated data-binding id of the user variable
        (binding as ViewholderFriendBinding).smContentView.setVariable(91, user)
        binding.executePendingBindings()
    }

}
