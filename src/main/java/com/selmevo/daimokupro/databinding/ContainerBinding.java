package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Exposes a single LinearLayout, the swipe menu's button, and has no bindable variables.
 */
public abstract class ContainerBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout button;

    protected ContainerBinding(Object obj, View view, int i, LinearLayout linearLayout) {
        super(obj, view, i);
        this.button = linearLayout;
    }
}
