/*
 * Abstract base for a calendar screen's binding. It holds final references to the layout's views
 * and included-layout bindings, together with two bindable variables, viewModel and isOpen.
 * Subclasses pass the views to the constructor and implement the two abstract setters. The getters
 * return whatever those setters last stored.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.selmevo.daimokupro.viewmodel.GroupDetailViewModel;

public abstract class CalendarFragmentBinding extends androidx.databinding.ViewDataBinding {

    /**
     * Returned by getViewModel. It is null until a subclass stores a value.
     */
    @Bindable
    protected GroupDetailViewModel viewModel;

    /**
     * A boxed Boolean that may be null, so callers of isOpen() must check for null before
     * unboxing.
     */
    @Bindable
    protected Boolean isOpen;

    @Nullable
    public GroupDetailViewModel getViewModel() {
        return viewModel;
    }

    @Nullable
    public Boolean isOpen() {
        return isOpen;
    }

    /**
     * groupContent, joinButton and recordItem are bindings of included layouts, not
     * plain views. The other arguments are views from the layout.
     */
    protected CalendarFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.applikeysolutions.cosmocalendar.view.CalendarView calendarView
        , android.widget.LinearLayout containerLayout
        , android.widget.ImageButton createButton
        , com.selmevo.daimokupro.databinding.GroupBinding groupContent
        , com.selmevo.daimokupro.databinding.ActionButtonBinding3 joinButton
        , android.widget.ImageButton backButton
        , android.widget.ImageButton menuRight
        , com.selmevo.daimokupro.databinding.StringsBinding recordItem
        , android.widget.LinearLayout recordContainer
        , com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip tabLayout
        , androidx.appcompat.widget.Toolbar toolbar
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , android.widget.TextView titleView
        , androidx.viewpager.widget.ViewPager viewpager
    ) {
        // _localFieldCount is passed on unchanged to ViewDataBinding, which uses it to size its
        // tracking of observed fields.
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are final, so Java requires each to be assigned exactly once here. Their
        // values depend on the order in which the subclass passes the arguments.
        this.calendarView = calendarView;
        this.containerLayout = containerLayout;
        this.createButton = createButton;
        this.groupContent = groupContent;
        this.joinButton = joinButton;
        this.backButton = backButton;
        this.menuRight = menuRight;
        this.recordItem = recordItem;
        this.recordContainer = recordContainer;
        this.tabLayout = tabLayout;
        this.collapsingToolbar = collapsingToolbar;
        this.viewpager = viewpager;
    }
    @NonNull
    public final com.applikeysolutions.cosmocalendar.view.CalendarView calendarView;
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.ImageButton createButton;
    /**
     * Holds an included layout's binding, so its views are reached through it rather than
     * directly.
     */
    @NonNull
    public final com.selmevo.daimokupro.databinding.GroupBinding groupContent;
    @NonNull
    public final com.selmevo.daimokupro.databinding.ActionButtonBinding3 joinButton;
    @NonNull
    public final android.widget.ImageButton backButton;
    @NonNull
    public final android.widget.ImageButton menuRight;
    @NonNull
    public final com.selmevo.daimokupro.databinding.StringsBinding recordItem;
    @NonNull
    public final android.widget.LinearLayout recordContainer;
    @NonNull
    public final com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip tabLayout;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewpager;

    //methods
    public abstract void setViewModel(@Nullable GroupDetailViewModel viewModel);

    /**
     * Pairs with isOpen(). Because the setter is abstract, the stored flag comes only from a
     * subclass.
     */
    public abstract void setOpen(@Nullable Boolean open);

}
