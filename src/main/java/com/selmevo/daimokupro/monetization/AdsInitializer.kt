/*
 * Starts the Audience Network ads SDK at most once per process. initialize returns early when the
 * SDK reports it is already set up, and otherwise registers a new AdsInitializer as the listener,
 * whose callback only prints an empty line.
 */
package com.selmevo.daimokupro.monetization

import android.content.Context
import com.facebook.ads.AdSettings
import com.facebook.ads.AudienceNetworkAds
import com.facebook.ads.AudienceNetworkAds.InitListener
import com.facebook.ads.AudienceNetworkAds.InitResult

class AdsInitializer : InitListener {

    override fun onInitialized(result: InitResult) {
        println()
    }

    companion object {

        fun initialize(context: Context) {
            if (AudienceNetworkAds.isInitialized(context)) return

            if ("production" == "staging") {
                AdSettings.turnOnSDKDebugger(context)
            }

            AudienceNetworkAds
                .buildInitSettings(context)
                .withInitListener(AdsInitializer())
                .initialize()
        }
    }
}
