/*
 * Binds a ChantItem to a chant row, then compares its author with the user stored in preferences.
 * The name is hidden on the current user's own chants, and the home label shows only on their own
 * chants marked isShowOnHome.
 */
package com.selmevo.daimokupro.viewholder

import android.view.View
import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.binding.BindingViewHolder
import com.selmevo.daimokupro.databinding.ViewholderChantBinding
import com.selmevo.daimokupro.model.resource.realm.ChantItem

class ChantViewHolder(parent: ViewGroup) : BindingViewHolder<ChantItem>(parent, R.layout.viewholder_chant) {


    override fun bind(data: ChantItem) {
        // Generated data-binding id of the chant item variable
        binding.setVariable(11, data)
        binding.executePendingBindings()
        // Both the stored user and the item's user must be non-null, or bind throws.
        val user = service.pref.getUser()!!
        val isCurrentUser = user.id == data.user!!.id
        (binding as ViewholderChantBinding).name.visibility = if (isCurrentUser) View.GONE else View.VISIBLE
        (binding as ViewholderChantBinding).homeLabel.visibility = if (isCurrentUser && data.isShowOnHome) View.VISIBLE else View.GONE
    }
}
