/*
 * Binds a DomeiShodaiGroup into an item_group row and flushes the binding right away, so the row
 * shows this group as soon as it is bound.
 */
package com.selmevo.daimokupro.viewholder

import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.binding.BindingViewHolder
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup

class GroupViewHolder(parent: ViewGroup) : BindingViewHolder<DomeiShodaiGroup>(parent, R.layout.item_group) {

    override fun bind(data: DomeiShodaiGroup) {
        // Generated data-binding id of the group variable
        binding.setVariable(38, data)
        binding.executePendingBindings()
    }
}
