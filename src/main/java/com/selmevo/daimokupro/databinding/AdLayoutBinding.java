package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the native ad layout. It holds the root, close button, ad layout and frame as
 * public final fields, each assigned once in the constructor.
 */
public abstract class AdLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    @NonNull
    public final android.widget.ImageButton closeButton;
    @NonNull
    public final com.facebook.ads.NativeAdLayout adLayout;
    @NonNull
    public final android.widget.FrameLayout frameLayout;

    protected AdLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout frameLayout, android.widget.LinearLayout container, com.facebook.ads.NativeAdLayout adLayout
        , android.widget.ImageButton closeButton, android.widget.RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.frameLayout = frameLayout;
        this.adLayout = adLayout;
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
    }

}
