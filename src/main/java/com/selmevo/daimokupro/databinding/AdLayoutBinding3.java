package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

/**
 * Holds the NativeAdLayout container passed in from the mapped root view.
 */
public abstract class AdLayoutBinding3 extends ViewDataBinding {
    @NonNull
    public final NativeAdLayout adLayout;

    protected AdLayoutBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , NativeAdLayout adLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.adLayout = adLayout;
    }
}
