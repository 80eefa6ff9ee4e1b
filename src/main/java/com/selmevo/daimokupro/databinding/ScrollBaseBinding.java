/*
 * Abstract base for a scrolling list screen: a list container inside an InteractiveScrollView,
 * plus an empty-state layout with an image. It binds no variables; subclasses pass in the found
 * views, and code outside the binding chooses which part to show.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.custom.InteractiveScrollView;

public abstract class ScrollBaseBinding extends ViewDataBinding {
    /**
     * Part of the empty-state layout.
     */
    @NonNull
    public final ImageView emptyImageView;
    @NonNull
    public final LinearLayout emptyLayout;
    /**
     * Rows are added here, inside scrollView.
     */
    @NonNull
    public final LinearLayout listContainer;
    @NonNull
    public final InteractiveScrollView scrollView;

    protected ScrollBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView emptyImageView
        , LinearLayout emptyLayout
        , LinearLayout listContainer
        , InteractiveScrollView scrollView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyImageView = emptyImageView;
        this.emptyLayout = emptyLayout;
        this.listContainer = listContainer;
        this.scrollView = scrollView;
    }
}
