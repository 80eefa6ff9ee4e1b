package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a native ad layout using the com.facebook.ads MediaView. Each field is public
 * final and assigned once in the constructor.
 */
public abstract class NativeAdBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView socialView;
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.facebook.ads.MediaView mediaView;
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.TextView bodyView;

    /**
     * Arguments are matched to fields by name, not by position. Their order here differs from the
     * field order.
     */
    protected NativeAdBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.TextView bodyView, android.widget.LinearLayout container, android.widget.TextView labelView
        , android.widget.Button actionButton, android.widget.ImageView iconView, com.facebook.ads.MediaView mediaView
        , android.widget.TextView titleView, android.widget.TextView socialView, android.widget.TextView extraTextView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.container = container;
        this.labelView = labelView;
        this.actionButton = actionButton;
        this.iconView = iconView;
        this.mediaView = mediaView;
        this.bodyView = bodyView;
        this.socialView = socialView;
    }

}
