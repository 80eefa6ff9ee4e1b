package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarPagerBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.selmevo.daimokupro.viewmodel.UserProfileViewModel mViewModel;
    @Bindable
    protected java.lang.Boolean mEnabled;
    // values
    @NonNull
    public final com.selmevo.daimokupro.databinding.UserNameBinding appBar;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.ImageButton menuButton;
    @NonNull
    public final com.selmevo.daimokupro.databinding.GroupTabsBinding navigationBar;
    @NonNull
    public final com.selmevo.daimokupro.databinding.UserItemBinding2 tabBar;
    @NonNull
    public final com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip tabStrip;
    @NonNull
    public final androidx.viewpager.widget.ViewPager pager;

    public abstract void setEnabled(@Nullable Boolean Enabled);
    public abstract void setViewModel(@Nullable com.selmevo.daimokupro.viewmodel.UserProfileViewModel ViewModel);
    protected ToolbarPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout
        , com.selmevo.daimokupro.databinding.UserNameBinding appBar
        , android.widget.LinearLayout toolbarLayout
        , android.widget.ImageButton backButton
        , android.widget.ImageButton menuButton
        , com.selmevo.daimokupro.databinding.GroupTabsBinding navigationBar
        , com.selmevo.daimokupro.databinding.UserItemBinding2 tabBar
        , com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip tabStrip
        , androidx.appcompat.widget.Toolbar toolbar
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , android.widget.TextView titleView
        , androidx.viewpager.widget.ViewPager pager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.appBar = appBar;
        this.backButton = backButton;
        this.menuButton = menuButton;
        this.navigationBar = navigationBar;
        this.tabBar = tabBar;
        this.tabStrip = tabStrip;
        this.pager = pager;
    }

}
