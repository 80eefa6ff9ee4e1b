/*
 * Declares a binding base for a screen with a toolbar, a tab strip and a view pager, driven by two
 * bindable inputs: a UserProfileViewModel named viewModel and a Boolean named enabled. Both
 * setters are abstract, so a concrete subclass decides how each value is stored and when a rebind
 * is requested. Besides plain views, the class keeps three nested bindings, commonView,
 * navigationBar and otherView, whose views are reached through them.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarPagerBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.selmevo.daimokupro.viewmodel.UserProfileViewModel viewModel;
    /**
     * enabled is boxed, so it may be null as well as true or false.
     */
    @Bindable
    protected java.lang.Boolean enabled;
    // values
    @NonNull
    public final com.selmevo.daimokupro.databinding.UserNameBinding commonView;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.ImageButton menuButton;
    @NonNull
    public final com.selmevo.daimokupro.databinding.GroupTabsBinding navigationBar;
    @NonNull
    public final com.selmevo.daimokupro.databinding.UserItemBinding2 otherView;
    @NonNull
    public final com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip tabStrip;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;

    public abstract void setEnabled(@Nullable Boolean Enabled);
    public abstract void setViewModel(@Nullable com.selmevo.daimokupro.viewmodel.UserProfileViewModel ViewModel);
    /**
     * Parameters are positional: a subclass must pass the views in exactly this order. backButton
     * and menuButton share a type, so swapping them would still compile.
     */
    protected ToolbarPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.selmevo.daimokupro.databinding.UserNameBinding commonView
        , android.widget.LinearLayout toolbarLayout
        , android.widget.ImageButton backButton
        , android.widget.ImageButton menuButton
        , com.selmevo.daimokupro.databinding.GroupTabsBinding navigationBar
        , com.selmevo.daimokupro.databinding.UserItemBinding2 otherView
        , com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip tabStrip
        , androidx.appcompat.widget.Toolbar toolbar
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , android.widget.TextView titleView
        , androidx.viewpager.widget.ViewPager viewpager
        ) {
        // ViewDataBinding is initialised before any final reference is assigned.
        super(_bindingComponent, _root, _localFieldCount);
        this.commonView = commonView;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.navigationBar = navigationBar;
        this.otherView = otherView;
        this.tabStrip = tabStrip;
        this.viewpager = viewpager;
    }

}
