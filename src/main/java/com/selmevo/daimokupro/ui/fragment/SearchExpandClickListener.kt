/*
 * Click listener that expands the bound search view into its editable state whenever the clicked
 * view is tapped.
 */
package com.selmevo.daimokupro.ui.fragment

import android.view.View
import com.selmevo.daimokupro.databinding.SearchBinding

class SearchExpandClickListener(private val binding: SearchBinding) : View.OnClickListener {
    override fun onClick(v: View?) {
        binding.searchView.onActionViewExpanded()
    }
}
