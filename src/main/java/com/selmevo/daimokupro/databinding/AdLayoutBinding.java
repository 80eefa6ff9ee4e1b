package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the settings layout with its native ad and premium banner. It holds the premium
 * container with its banner and close button, the ad layout and the frame as public final fields,
 * each assigned once in the constructor.
 */
public abstract class AdLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout premiumContainer;
    @NonNull
    public final android.widget.ImageButton premiumClose;
    @NonNull
    public final android.widget.ImageView premiumBanner;
    @NonNull
    public final com.facebook.ads.NativeAdLayout nativeAdContainer;
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    protected AdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout, android.widget.LinearLayout container, com.facebook.ads.NativeAdLayout nativeAdContainer
        , android.widget.ImageButton premiumClose, android.widget.RelativeLayout premiumContainer
        , android.widget.ImageView premiumBanner
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.nativeAdContainer = nativeAdContainer;
        this.premiumClose = premiumClose;
        this.premiumContainer = premiumContainer;
        this.premiumBanner = premiumBanner;
    }

}
