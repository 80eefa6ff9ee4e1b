/*
 * Binds a FriendSubmit to its row and applies the binding at once, so the row shows this request
 * as soon as the adapter binds it.
 */
package com.selmevo.daimokupro.viewholder

import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.binding.BindingViewHolder
import com.selmevo.daimokupro.model.resource.FriendSubmit

class FriendSubmitViewHolder(parent: ViewGroup) : BindingViewHolder<FriendSubmit>(parent, R.layout.viewholder_friend_submit) {

    override fun bind(data: FriendSubmit) {
        // Generated data-binding id of the friend request variable
        binding.setVariable(37, data)
        binding.executePendingBindings()
    }
}
