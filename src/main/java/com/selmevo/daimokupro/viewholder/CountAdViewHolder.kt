/*
 * Holds a Google native ad row and registers its headline and icon views with the NativeAdView
 * once, when the holder is built.
 */
package com.selmevo.daimokupro.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.google.android.gms.ads.nativead.NativeAdView

class CountAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: NativeAdView = view.findViewById(R.id.ad_view)

    init {
        binding.headlineView = binding.findViewById(R.id.ad_headline)
        binding.iconView = binding.findViewById(R.id.ad_icon)
        // The value runs from 0 to 100 inclusive and is chosen once per holder, not on each bind.
        view.findViewById<TextView>(R.id.count_text).text = (0..100).random().toString()
    }
}
