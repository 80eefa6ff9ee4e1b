/*
 * Stand-in for Google Mobile Ads (com.google.android.gms.ads), which is not served by any registry
 * reachable here. Written for this project from its callers. The ad service is not reachable
 * here either, so this stand-in always answers as unavailable: no ad ever loads.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.nativead.NativeAd;

/** Loads native ads; every load fails, reported to the ad listener on the main thread. */
public class AdLoader {
    private final AdListener adListener;

    private AdLoader(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAds(AdRequest request, int maxNumberOfAds) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.unavailable());
            }
        });
    }

    /** Collects the ad unit, the ad callbacks and the options. */
    public static class Builder {
        private AdListener adListener;

        /** The context and ad unit are not needed, as no request is ever sent. */
        public Builder(Context context, String adUnitId) {
        }

        /** Accepted; no ad ever arrives, so the listener is never called. */
        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        /** Accepted; no ad ever arrives, so the listener is never called. */
        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader(adListener);
        }
    }
}
