/*
 * Holds a Google native ad row and, once at construction, registers its media, headline, body,
 * call-to-action and icon views with the NativeAdView, so it knows which child shows each asset.
 */
package com.selmevo.daimokupro.viewholder

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.daimokupro.DAIMOKUPRO.R
import com.google.android.gms.ads.nativead.NativeAdView

class NativeAdViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    val binding: NativeAdView = view.findViewById(R.id.ad_view)

    init {
        binding.mediaView = binding.findViewById(R.id.ad_media)
        binding.headlineView = binding.findViewById(R.id.ad_headline)
        binding.bodyView = binding.findViewById(R.id.ad_body)
        binding.callToActionView = binding.findViewById(R.id.ad_call_to_action)
        binding.iconView = binding.findViewById(R.id.ad_icon)
    }
}
