/*
 * Abstract binding that exposes a single LottieAnimationView as the public final field icon,
 * assigned once in the constructor after the base class stores the binding component, root and
 * local field count.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LottieBinding extends ViewDataBinding {
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView icon;

    protected LottieBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView icon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
    }

}
