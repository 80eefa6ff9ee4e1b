package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * This layout declares no bindable variables and no setters. Callers fill the header, footer and
 * list directly through the public views below.
 */
public abstract class FeedListBinding extends androidx.databinding.ViewDataBinding {

    protected FeedListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button actionButton
        , android.widget.TextView headerText
        , android.widget.ImageView headerIcon
        , android.widget.LinearLayout footerLayout
        , android.widget.TextView footerText
        , com.facebook.ads.NativeAdLayout adLayout
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout
    ) {
        // All of these views are final, so each one must be assigned here.
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.headerText = headerText;
        this.headerIcon = headerIcon;
        this.footerLayout = footerLayout;
        this.footerText = footerText;
        this.recyclerView = recyclerView;
        this.swipeRefreshLayout = swipeRefreshLayout;
    }
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final android.widget.TextView headerText;
    @NonNull
    public final android.widget.ImageView headerIcon;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipeRefreshLayout;
}
