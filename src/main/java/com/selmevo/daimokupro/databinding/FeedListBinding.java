/*
 * Abstract base binding for a feed screen that pairs a swipe-to-refresh RecyclerView with an
 * empty-state block: a layout, an image, a title, a description and a button. It has no bindable
 * variables, so its whole job is to give code direct, non-null access to these views, for example
 * to switch between the list and the empty layout after loading.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class FeedListBinding extends androidx.databinding.ViewDataBinding {

    protected FeedListBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.Button emptyButton
        , android.widget.TextView emptyTitleTextview
        , android.widget.ImageView emptyImage
        , android.widget.LinearLayout emptyLayout
        , android.widget.TextView emptyDescriptionTextview
        , com.facebook.ads.NativeAdLayout adLayout
        , androidx.recyclerview.widget.RecyclerView recyclerview
        , androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout
    ) {
        // _localFieldCount tells ViewDataBinding how many observable fields it watches for this
        // layout.
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyButton = emptyButton;
        this.emptyTitleTextview = emptyTitleTextview;
        this.emptyImage = emptyImage;
        this.emptyLayout = emptyLayout;
        this.emptyDescriptionTextview = emptyDescriptionTextview;
        this.recyclerview = recyclerview;
        this.refreshLayout = refreshLayout;
    }
    @NonNull
    public final android.widget.Button emptyButton;
    @NonNull
    public final android.widget.TextView emptyTitleTextview;
    @NonNull
    public final android.widget.ImageView emptyImage;
    @NonNull
    public final android.widget.LinearLayout emptyLayout;
    @NonNull
    public final android.widget.TextView emptyDescriptionTextview;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerview;
    @NonNull
    public final androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout;
}
