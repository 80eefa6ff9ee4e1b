/*
 * Shows one filter string in an item_filter row, applying the binding immediately so a recycled
 * row updates before it is drawn.
 */
package com.selmevo.daimokupro.viewholder

import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.binding.BindingViewHolder

class FilterViewHolder(parent: ViewGroup) : BindingViewHolder<String>(parent, R.layout.item_filter) {

    override fun bind(data: String) {
        // Generated data-binding id of the filter text variable
        binding.setVariable(83, data)
        binding.executePendingBindings()
    }
}
