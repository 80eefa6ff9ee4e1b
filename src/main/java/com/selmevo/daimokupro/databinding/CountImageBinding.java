package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a counted image.
 */
public abstract class CountImageBinding extends ViewDataBinding {

    @Bindable
    protected Integer count;

    @NonNull
    public final LinearLayout root;
    /**
     * content is the binding of an included layout, not a view. Its own views are reached through
     * it.
     */
    @NonNull
    public final CountBadgeBinding content;
    @NonNull
    public final ImageView icon;
    @NonNull
    public final TextView caption;

    protected CountImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root
        , CountBadgeBinding content
        , CardView badge
        , ImageView icon
        , TextView caption
        , TextView countView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.content = content;
        this.icon = icon;
        this.caption = caption;
    }
    /**
     * Accepts null because count is a boxed Integer.
     */
    public abstract void setCount(@Nullable Integer count);
}
