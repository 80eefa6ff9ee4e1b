/*
 * Binds a User straight into the user-list layout and sets the prayed icon to progress 1 when the
 * user is selected, 0 otherwise.
 */
package com.selmevo.daimokupro.viewholder

import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.ViewholderUserListBinding
import com.selmevo.daimokupro.model.resource.User
import com.selmevo.daimokupro.binding.BindingViewHolder

class UserListViewHolder(parent: ViewGroup) : BindingViewHolder<Any>(parent, R.layout.viewholder_user_list) {

    override fun bind(data: Any) {
        // 91 is the data-binding variable id of the user
        binding.setVariable(91, data)
        binding.executePendingBindings()

        (binding as ViewholderUserListBinding).buttonPrayed.icon.apply {
            // The data must be a User; the cast only happens here, after the binding has already
            // been set.
            progress = if ((data as User).selected) 1.0f else 0f
        }

    }

}
