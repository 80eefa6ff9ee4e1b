/*
 * Displays a User in a blocked-user row from viewholder_block.
 */
package com.selmevo.daimokupro.viewholder

import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.binding.BindingViewHolder
import com.selmevo.daimokupro.model.resource.User

class BlockViewHolder(parent: ViewGroup) : BindingViewHolder<User>(parent, R.layout.viewholder_block) {

    override fun bind(data: User) {
        // Generated data-binding id of the user variable
        binding.setVariable(91, data)
        // Applying the binding right away keeps a recycled row from briefly showing the previous
        // user.
        binding.executePendingBindings()
    }

}
