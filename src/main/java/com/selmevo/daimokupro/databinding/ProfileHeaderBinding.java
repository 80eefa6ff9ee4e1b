/*
 * The label layout is the only view handed in. The icon, title and subtitle values are kept in
 * protected fields with no getters, so only a subclass implementing the three abstract setters
 * reads them back.
 */
package com.selmevo.daimokupro.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for a header layout with one label view. Its icon, title and subtitle are bindable
 * variables.
 */
public abstract class ProfileHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout label;
    @Bindable
    protected Drawable icon;
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;

    protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout label
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.label = label;
    }
    public abstract void setIcon(@Nullable Drawable icon);
    public abstract void setTitle(@Nullable String title);
    public abstract void setSubtitle(@Nullable String subtitle);
}
