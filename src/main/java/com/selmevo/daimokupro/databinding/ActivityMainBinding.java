package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.roughike.bottombar.BottomBar;

/**
 * Holds the main activity's views for a subclass to fill in.
 */
public abstract class ActivityMainBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final BottomBar bottomBar;
    /**
     * This FrameLayout is named drawerLayout. The DrawerLayout itself is drawerLayout2.
     */
    @NonNull
    public final FrameLayout drawerLayout;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout2;
    @NonNull
    public final com.google.android.material.navigation.NavigationView navigationView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * Every stored view is final and marked non-null, so a subclass must pass each one.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar, BottomBar bottomBar
        , FrameLayout drawerLayout, androidx.drawerlayout.widget.DrawerLayout drawerLayout2
        , com.google.android.material.navigation.NavigationView navigationView, androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.drawerLayout = drawerLayout;
        this.drawerLayout2 = drawerLayout2;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }

}
