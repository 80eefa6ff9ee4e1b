/*
 * Abstract data-binding base for a tab strip over a view pager with an extra image button. Its
 * constructor keeps the button, the tab strip and the pager as public final fields for subclasses
 * and callers. It declares no bindable values.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.custom.CustomViewPager;
import com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip;

public abstract class PagerTabsBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton rinButton;
    @NonNull
    public final MyPagerSlidingTabStrip tabs;
    @NonNull
    public final CustomViewPager viewpager;

    protected PagerTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout pagerContainer
        , ImageButton rinButton
        , MyPagerSlidingTabStrip tabs
        , CustomViewPager viewpager
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rinButton = rinButton;
        this.tabs = tabs;
        this.viewpager = viewpager;
    }
}
