/*
 * Abstract base for a native ad layout that keeps three views: the NativeAdView, the included
 * prayed-button binding and a description TextView. It has no bindable variables, so once the
 * constructor stores these final fields there is nothing here to update.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.gms.ads.nativead.NativeAdView;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class NativeAdBaseBinding extends ViewDataBinding {
    @NonNull
    public final NativeAdView adView;
    @NonNull
    public final ButtonPrayedBinding prayedButton;
    @NonNull
    public final TextView descriptionText;

    /**
     * adBody and adIcon are accepted but not stored, so those views are not fields here. prText is
     * kept as descriptionText.
     */
    protected NativeAdBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView adBody
        , CircleImageView adIcon
        , NativeAdView adView
        , ButtonPrayedBinding prayedButton
        , TextView prText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.prayedButton = prayedButton;
        this.descriptionText = prText;
    }
}
