/*
 * Abstract binding base for a layout that wraps the Facebook ads library's NativeAdLayout inside a
 * LinearLayout. It keeps both views as public final fields, set once from what a subclass
 * constructor passes in.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public abstract class NativeAdBinding4 extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final NativeAdLayout nativeAdContainer;
    protected NativeAdBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container, NativeAdLayout nativeAdContainer) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.nativeAdContainer = nativeAdContainer;
    }
}
