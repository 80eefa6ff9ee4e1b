/*
 * Backs a RecyclerView with an ObservableArrayList and redraws the whole list on any change to it.
 * Changes reach the view only after observeItems has registered its callback.
 */
package com.selmevo.daimokupro.ui.adapter

import androidx.databinding.ObservableArrayList
import androidx.databinding.ObservableList
import androidx.recyclerview.widget.RecyclerView

abstract class ObservableListAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Reassigning this list after observeItems leaves the new list unobserved, because the
     * callback stays attached to the instance held at that call.
     */
    var items: ObservableArrayList<T> = ObservableArrayList()

    /**
     * Each call adds another callback, so calling twice refreshes twice per change; every kind of
     * change, ranged or not, triggers a full notifyDataSetChanged.
     */
    open fun observeItems() {
        items.addOnListChangedCallback(object : ObservableList.OnListChangedCallback<ObservableList<T>>() {
            override fun onChanged(sender: ObservableList<T>) {
                notifyDataSetChanged()
            }

            override fun onItemRangeChanged(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
                notifyDataSetChanged()
            }

            override fun onItemRangeInserted(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
                notifyDataSetChanged()
            }

            override fun onItemRangeMoved(sender: ObservableList<T>, fromPosition: Int, toPosition: Int, itemCount: Int) {
                notifyDataSetChanged()
            }

            override fun onItemRangeRemoved(sender: ObservableList<T>, positionStart: Int, itemCount: Int) {
                notifyDataSetChanged()
            }
        })
    }

    override fun getItemCount(): Int {
        return items.size
    }

}
