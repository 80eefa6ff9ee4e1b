/*
 * Displays a TimelineComment in a viewholder_chant_comment row, applying the binding immediately
 * so a recycled row never shows the previous comment.
 */
package com.selmevo.daimokupro.viewholder

import android.view.ViewGroup
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.binding.BindingViewHolder
import com.selmevo.daimokupro.model.resource.TimelineComment

class CommentViewHolder(parent: ViewGroup) : BindingViewHolder<TimelineComment>(parent, R.layout.viewholder_chant_comment) {

    override fun bind(data: TimelineComment) {
        // Generated data-binding id of the comment variable
        binding.setVariable(14, data)
        binding.executePendingBindings()
    }
}
