/*
 * Holds the goal screen's views and included bindings as final public fields, plus one bindable
 * chantItem whose setter a subclass implements.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selmevo.daimokupro.model.resource.realm.ChantItem;

/**
 * Base of the goal screen binding: the goal card (content_goal), the status and date rows
 * (item_schedule), the floating pray button and the collapsing app bar.
 */
public abstract class ChantDetailBinding extends ViewDataBinding {
    @NonNull
    public final AppBarLayout appBarLayout;
    /**
     * A ChantItemBinding3, so the goal card is reached through an included layout's binding rather
     * than as a view.
     */
    @NonNull
    public final ChantItemBinding3 goalContainer;
    /**
     * homeStatus and openStatus share the TwoLineHeaderBinding type, so the two status rows are
     * two instances of one included layout.
     */
    @NonNull
    public final TwoLineHeaderBinding homeStatus;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton menuRight;
    @NonNull
    public final LinearLayout mineDate;
    @NonNull
    public final TwoLineHeaderBinding openStatus;
    /**
     * A LottieBinding, so the pray button is also reached through an included binding rather than
     * directly as a view.
     */
    @NonNull
    public final LottieBinding prayButton;
    @NonNull
    public final Toolbar toolBar;
    @NonNull
    public final CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final TextView toolbarTitle;
    /**
     * Protected, so outside code writes it only through setChantItem; getChantItem returns it as
     * stored, possibly null.
     */
    @Bindable
    protected ChantItem chantItem;

    protected ChantDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
        , AppBarLayout appBarLayout
        , ChantItemBinding3 goalContainer
        , TwoLineHeaderBinding homeStatus
        , ImageButton backButton
        , ImageButton menuRight
        , LinearLayout mineDate
        , TwoLineHeaderBinding openStatus
        , LottieBinding prayButton
        , Toolbar toolBar
        , CollapsingToolbarLayout collapsingToolbar
        , TextView toolbarTitle
    ) {
        // The base class is built first with the local field count, and then the eleven fields are
        // assigned in parameter order.
        super(_bindingComponent, _root, _localFieldCount);
        this.appBarLayout = appBarLayout;
        this.goalContainer = goalContainer;
        this.homeStatus = homeStatus;
        this.backButton = backButton;
        this.menuRight = menuRight;
        this.mineDate = mineDate;
        this.openStatus = openStatus;
        this.prayButton = prayButton;
        this.toolBar = toolBar;
        this.collapsingToolbar = collapsingToolbar;
        this.toolbarTitle = toolbarTitle;
    }

    @Nullable
    public ChantItem getChantItem() {
        return chantItem;
    }

    public abstract void setChantItem(@Nullable ChantItem chantItem);
}
