/*
 * Shows a com.facebook.ads NativeAd as a full ad inside the viewholder_ads container. Each bind
 * detaches the ad from earlier views and inflates a fresh native_ad_layout as the container's only
 * child. It fills the advertiser name, body text, call-to-action and sponsored label from the ad.
 * The title and call-to-action are registered as clickable, with the media and icon views handed
 * to the ad.
 */
package com.selmevo.daimokupro.viewholder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.Nullable
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.binding.BindingViewHolder
import com.selmevo.daimokupro.databinding.ViewholderAdsBinding
import com.selmevo.daimokupro.databinding.NativeAdLayoutBinding
import com.facebook.ads.NativeAd
import java.util.ArrayList

class NativeAdDetailViewHolder(parent: ViewGroup) : BindingViewHolder<Any>(parent, R.layout.viewholder_ads) {
        /**
         * Null until the first bind, then replaced on each bind; only this class can set it.
         */
        var adChoicesView: TextView? = null
                private set

        override fun bind(data: Any) {
                val ad = data as NativeAd
                val binding: ViewholderAdsBinding = binding as ViewholderAdsBinding
                val nativeAdLayout = binding.nativeAdContainer
                ad.unregisterView()
                // Inflate the Ad view.
                val inflater = LayoutInflater.from(itemView.context)
                val adView: LinearLayout = inflater.inflate(R.layout.native_ad_layout, nativeAdLayout, false) as LinearLayout

                val adBinding: NativeAdLayoutBinding? = DataBindingUtil.bind(adView)
                // Clearing first leaves exactly one ad layout in the container, even after the
                // holder is recycled.
                nativeAdLayout.removeAllViews()
                nativeAdLayout.addView(adView)
                // Keep a reference to the AdChoices view
                adChoicesView = adBinding!!.adChoicesText
                var advertiserLabel: TextView? = adBinding.nativeAdTitle
                advertiserLabel!!.text = ad.advertiserName
                val body = adBinding.nativeAdBody
                body.text = ad.adBodyText

                // The call-to-action button stays invisible when the ad has none.
                val action = adBinding.nativeAdCallToAction
                // INVISIBLE, unlike GONE, keeps the button's space in the layout.
                action.visibility = if (ad.hasCallToAction()) Button.VISIBLE else Button.INVISIBLE
                action.text = ad.adCallToAction

                val sponsored = adBinding.nativeAdSponsoredLabel
                sponsored.text = ad.sponsoredTranslation

                val clickableViews: MutableList<View> = ArrayList()
                clickableViews.add(adBinding.nativeAdTitle)
                clickableViews.add(adBinding.nativeAdCallToAction)
                // The whole inflated adView is the registered container, while clicks come only
                // from the title and the call-to-action.
                ad.registerViewForInteraction(adView, adBinding.nativeAdMedia, adBinding.nativeAdIcon, clickableViews)

        }
        
}
