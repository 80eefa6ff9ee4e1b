/*
 * Row holder typed by the data it binds: its constructor inflates the layout through data binding
 * before the base class receives it, and subclasses fill each row in bind.
 */
package com.selmevo.daimokupro.binding

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.annotation.LayoutRes
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

/**
 * Generic BindingViewHolder
 */

abstract class BindingViewHolder<T>(parent: ViewGroup, layoutId: Int) : BaseViewHolder(inflate(parent, layoutId)) {

    abstract fun bind(data: T)

    companion object {
        fun inflate(parent: ViewGroup, @LayoutRes layoutId: Int): ViewDataBinding {
            // Passing false leaves attaching the view to the parent to RecyclerView.
            return DataBindingUtil.inflate(LayoutInflater.from(parent.context), layoutId, parent, false)
        }
    }
}
