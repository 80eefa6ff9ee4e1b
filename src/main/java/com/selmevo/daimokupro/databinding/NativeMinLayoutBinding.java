/*
 * Abstract binding for a small row: a LinearLayout root that holds an included pray-button
 * binding, an icon and a title, and one bindable Integer count. The generated subclass implements
 * setCount. getCount only returns what is stored in mCount.
 */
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

public abstract class NativeMinLayoutBinding extends ViewDataBinding {

    @Bindable
    protected Integer mCount;

    @NonNull
    public final LinearLayout root;
    @NonNull
    public final ButtonPrayedBinding content;
    @NonNull
    public final ImageView nativeAdIcon;
    @NonNull
    public final TextView nativeAdTitle;

    /**
     * The constructor takes the views in this fixed order, so a subclass must pass them in exactly
     * this sequence: root, content, badge, icon, title, count view.
     */
    protected NativeMinLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout root
        , ButtonPrayedBinding content
        , CardView badge
        , ImageView nativeAdIcon
        , TextView nativeAdTitle
        , TextView countView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.content = content;
        this.nativeAdIcon = nativeAdIcon;
        this.nativeAdTitle = nativeAdTitle;
    }
    @Nullable
    public Integer getCount() {
        // This can be null before any count has been set, and unboxing that null in Java throws,
        // so callers should check it first.
        return mCount;
    }

    /** The call to action is the included pray button. */
    @NonNull
    public View getNativeAdCallToAction() {
        return content.getRoot();
    }

    /**
     * Null is accepted. getCount reflects a new value only after the implementation writes it into
     * mCount.
     */
    public abstract void setCount(@Nullable Integer count);
}
