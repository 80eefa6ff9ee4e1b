/*
 * Declares a binding with no bindable variables. It keeps a LinearLayout container, a
 * MyPagerSlidingTabStrip and a ViewPager as final fields. The protected constructor initialises
 * ViewDataBinding with the given component, root and field count before assigning them, and they
 * stay fixed afterwards.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TabPagerBinding extends ViewDataBinding {
    // values
    @NonNull
    public final android.widget.LinearLayout container;
    @NonNull
    public final com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip tabStrip;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;

    protected TabPagerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        , android.widget.LinearLayout layoutPanel
        , com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip tabStrip
        , androidx.viewpager.widget.ViewPager viewpager
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.tabStrip = tabStrip;
        this.viewpager = viewpager;
    }

}
