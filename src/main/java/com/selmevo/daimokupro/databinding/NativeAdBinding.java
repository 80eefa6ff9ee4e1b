/*
 * Abstract binding for a native ad view. It holds the ad's title, body, sponsored label, ad
 * choices text, icon, media view and call-to-action button, plus a container and a separate
 * titleView, all as public final fields assigned once in the constructor. It declares no bindable
 * variables, so these views receive content only from code that uses the fields.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NativeAdBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView nativeAdTitle;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ImageView nativeAdIcon;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.facebook.ads.MediaView nativeAdMedia;
    @NonNull
    public final android.widget.TextView nativeAdBody;
    @NonNull
    public final android.widget.Button nativeAdCallToAction;
    @NonNull
    public final android.widget.TextView nativeAdSponsoredLabel;
    @NonNull
    public final android.widget.TextView adChoicesText;

    /**
     * Parameters arrive in alphabetical order of their names, while the fields are assigned in a
     * different order. Each field takes the argument of the same name, so the assignment order has
     * no effect.
     */
    protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView adChoicesText, android.widget.LinearLayout container, android.widget.TextView nativeAdBody
        , android.widget.Button nativeAdCallToAction, android.widget.ImageView nativeAdIcon, com.facebook.ads.MediaView nativeAdMedia
        , android.widget.TextView nativeAdSponsoredLabel, android.widget.TextView nativeAdTitle, android.widget.TextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nativeAdSponsoredLabel = nativeAdSponsoredLabel;
        this.container = container;
        this.nativeAdBody = nativeAdBody;
        this.nativeAdCallToAction = nativeAdCallToAction;
        this.nativeAdIcon = nativeAdIcon;
        this.nativeAdMedia = nativeAdMedia;
        this.adChoicesText = adChoicesText;
        this.nativeAdTitle = nativeAdTitle;
        this.titleView = titleView;
    }

}
