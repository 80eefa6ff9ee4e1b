/*
 * Wraps a data-binding object as a RecyclerView row, using its root as the item view and giving
 * subclasses the injected service and Picasso.
 */
package com.selmevo.daimokupro.binding

import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.selmevo.daimokupro.DaimokuApplication
import com.selmevo.daimokupro.model.DaimokuService
import com.squareup.picasso.Picasso
import javax.inject.Inject

abstract class BaseViewHolder constructor(binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {

    val binding = binding

    @Inject lateinit var service: DaimokuService
    @Inject lateinit var picasso: Picasso


    init {
        // Runs during construction, so both lateinit fields are set before any bind call.
        DaimokuApplication.component.inject(this)
    }
}
