/*
 * Abstract data-binding base for a layout whose only bindable variable is a Drawable. getDrawable
 * returns the stored field, and the abstract setDrawable, implemented by a concrete binding,
 * writes it and updates the view.
 */
package com.selmevo.daimokupro.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class IconBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected Drawable drawable;

    protected IconBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    //methods
    @Nullable
    public Drawable getDrawable() {
        return drawable;
    }

    public abstract void setDrawable(@Nullable Drawable drawable);

}
