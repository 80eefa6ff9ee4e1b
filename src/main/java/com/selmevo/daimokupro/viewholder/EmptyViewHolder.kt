/*
 * Provides a placeholder row inflated from viewholder_empty.
 */
package com.selmevo.daimokupro.viewholder

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.binding.BaseViewHolder

class EmptyViewHolder(parent: ViewGroup) : BaseViewHolder(inflate(parent, R.layout.viewholder_empty)) {

    companion object {
        /**
         * This lives in the companion because it runs before the superclass constructor, when
         * instance members are not yet usable.
         */
        fun inflate(parent: ViewGroup, layoutId: Int): ViewDataBinding {
            val inflater = LayoutInflater.from(parent.context)
            // attachToRoot is false, leaving the RecyclerView to add the view itself.
            return DataBindingUtil.inflate<ViewDataBinding>(inflater, layoutId, parent, false)
        }
    }
}
