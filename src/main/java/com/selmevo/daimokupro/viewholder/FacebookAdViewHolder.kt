/*
 * Shows a com.facebook.ads NativeAd as a compact row inside the viewholder_ads container. Each
 * bind detaches the ad from its earlier views and inflates a fresh native_min_layout as the
 * container's only child. It then fills the title with the advertiser name and registers the ad
 * again, with the call-to-action as the only clickable view. data must be a NativeAd, or the cast
 * throws.
 */
package com.selmevo.daimokupro.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Nullable
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.binding.BindingViewHolder
import com.selmevo.daimokupro.databinding.ViewholderAdsBinding
import com.selmevo.daimokupro.databinding.NativeMinLayoutBinding
import androidx.databinding.DataBindingUtil
import com.facebook.ads.NativeAd
import java.util.ArrayList

class FacebookAdViewHolder(parent: ViewGroup) : BindingViewHolder<Any>(parent, R.layout.viewholder_ads) {
        
        override fun bind(data: Any) {
                val ad = data as NativeAd
                // Add the Ad view into the ad container.
                val binding: ViewholderAdsBinding = binding as ViewholderAdsBinding
                val nativeAdLayout = binding.nativeAdContainer
                // Unregistering first frees the ad from views it was tied to in an earlier bind,
                // so it can be bound again after recycling.
                ad.unregisterView()
                // Inflate the Ad view.
                val inflater = LayoutInflater.from(itemView.context)
                val adView: LinearLayout = inflater.inflate(R.layout.native_min_layout, nativeAdLayout, false) as LinearLayout
                val adBinding: NativeMinLayoutBinding? = DataBindingUtil.bind(adView)
                nativeAdLayout.removeAllViews()
                nativeAdLayout.addView(adView)

                val caption: TextView = adBinding!!.nativeAdTitle
                caption.text = ad.advertiserName

                val adContainer: LinearLayout = adView
                val clickableViews: MutableList<View> = ArrayList()
                clickableViews.add(adBinding.nativeAdCallToAction)
                // No media view is passed; only the icon view and the call-to-action list go to
                // the ad.
                ad.registerViewForInteraction(adContainer, null, adBinding.nativeAdIcon, clickableViews)
                // A new random value from 0 to 100 is set on every bind.
                adBinding.count = (0..100).random()
        }
       
}
