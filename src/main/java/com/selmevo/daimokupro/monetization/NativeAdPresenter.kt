package com.selmevo.daimokupro.monetization

import android.content.Context
import android.content.Intent
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import com.daimokupro.DAIMOKUPRO.R
import com.selmevo.daimokupro.databinding.NativeAdBinding
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.ui.activity.PremiumActivity
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener

class NativeAdPresenter(
    private val service: DaimokuService,
    private val context: Context,
    private val nativeAdLayout: NativeAdLayout,
    private val placementId: String
) {

    private var nativeAd: NativeAd? = null

    fun loadAd() {
        // Premium users never trigger an ad request.
        if (service.pref.isPremium()) return

        // Each call replaces nativeAd, so a callback for an earlier request is ignored by the
        // check in onAdLoaded.
        nativeAd = NativeAd(context, placementId)

        val adListener: NativeAdListener = object : NativeAdListener {

            override fun onAdClicked(ad: Ad) {
            }

            override fun onLoggingImpression(ad: Ad) {
            }

            override fun onMediaDownloaded(ad: Ad) {
            }

            override fun onError(ad: Ad, adError: AdError) {
                println()
            }

            override fun onAdLoaded(ad: Ad) {
                // Ignores a load callback for an ad that is no longer the current one.
                ad.let { if (nativeAd == null || nativeAd != it) {
                        return
                }}
                renderAd(context, nativeAdLayout, nativeAd!!)
            }
        }

        nativeAd?.loadAd(
            nativeAd!!.buildLoadAdConfig()
                .withAdListener(adListener)
                .build()
        )
    }

    companion object {

        fun renderAd(context: Context, nativeAdLayout: NativeAdLayout, nativeAd: NativeAd) {
            // Clears the ad's earlier view registration before it is registered again below.
            nativeAd.unregisterView()
            val nativeAdView = LayoutInflater
                .from(context)
                .inflate(R.layout.native_ad_layout, nativeAdLayout, false)
            val linearLayout = nativeAdView as LinearLayout
            val binding = DataBindingUtil.bind<NativeAdBinding>(linearLayout)
            nativeAdLayout.addView(linearLayout)
            binding!!
            binding.nativeAdTitle.text = nativeAd.advertiserName
            binding.nativeAdBody.text = nativeAd.adBodyText
            // INVISIBLE keeps the button's space, so the layout does not shift.
            binding.nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
            binding.nativeAdCallToAction.text = nativeAd.adCallToAction
            binding.nativeAdSponsoredLabel.text = nativeAd.sponsoredTranslation

            // Only the title and call-to-action send clicks to the ad; titleView opens
            // PremiumActivity instead.
            val clickableViews: MutableList<View> = ArrayList()
            clickableViews.add(binding.nativeAdTitle)
            clickableViews.add(binding.nativeAdCallToAction)
            nativeAd.registerViewForInteraction(linearLayout, binding.nativeAdMedia, binding.nativeAdIcon, clickableViews)
            binding.titleView.setOnClickListener {
                context.startActivity(Intent(
                    context, PremiumActivity::class.java
                ))
            }
        }
    }
}
