/*
 * Abstract holder for the main screen's views: a bottom bar, a container for tab content, a drawer
 * layout with its navigation view, and a toolbar. A concrete subclass looks the views up and
 * passes them to the protected constructor, which keeps them in public final fields so callers
 * reach each view directly.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.roughike.bottombar.BottomBar;

public abstract class ActivityMainBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final BottomBar bottomBar;
    /**
     * The FrameLayout that holds the tab fragments.
     */
    @NonNull
    public final FrameLayout container;
    @NonNull
    public final androidx.drawerlayout.widget.DrawerLayout drawerLayout;
    @NonNull
    public final com.google.android.material.navigation.NavigationView navigationView;
    @NonNull
    public final androidx.appcompat.widget.Toolbar toolbar;

    /**
     * The local field count goes to the base class, which sizes its table of observed objects from
     * it.
     */
    protected ActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar, BottomBar bottomBar
        , FrameLayout container, androidx.drawerlayout.widget.DrawerLayout drawerLayout
        , com.google.android.material.navigation.NavigationView navigationView, androidx.appcompat.widget.Toolbar toolbar
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomBar = bottomBar;
        this.container = container;
        this.drawerLayout = drawerLayout;
        this.navigationView = navigationView;
        this.toolbar = toolbar;
    }

}
