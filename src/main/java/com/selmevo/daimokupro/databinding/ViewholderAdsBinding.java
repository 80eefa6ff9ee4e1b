/*
 * Exposes one public final NativeAdLayout field that is set once in the constructor. There are no
 * variables or bindable fields, so a subclass only supplies that view and the local field count,
 * which is passed up to ViewDataBinding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

/**
 * Holds the NativeAdLayout container passed in from the mapped root view.
 */
public abstract class ViewholderAdsBinding extends ViewDataBinding {
    @NonNull
    public final NativeAdLayout nativeAdContainer;

    protected ViewholderAdsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , NativeAdLayout nativeAdContainer
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nativeAdContainer = nativeAdContainer;
    }
}
