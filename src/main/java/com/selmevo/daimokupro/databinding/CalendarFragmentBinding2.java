package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.selmevo.daimokupro.viewmodel.GroupDetailViewModel;

/**
 * This is the abstract base for the calendar screen binding. A subclass implements the setters for
 * the two bindable variables.
 */
public abstract class CalendarFragmentBinding2 extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected GroupDetailViewModel viewModel;

    /**
     * A boxed Boolean, so null is a third state beside true and false.
     */
    @Bindable
    protected Boolean isOpen;

    /**
     * groupContent, actionButtonBinding and headerBinding are bindings of included layouts, not
     * plain views. The other arguments are views from the layout.
     */
    protected CalendarFragmentBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBar
        , com.applikeysolutions.cosmocalendar.view.CalendarView calendarView
        , android.widget.LinearLayout containerLayout
        , android.widget.ImageButton addButton
        , com.selmevo.daimokupro.databinding.GroupBinding groupContent
        , com.selmevo.daimokupro.databinding.ActionButtonBinding3 actionButtonBinding
        , android.widget.ImageButton previousMonthButton
        , android.widget.ImageButton nextMonthButton
        , com.selmevo.daimokupro.databinding.StringsBinding headerBinding
        , android.widget.LinearLayout bottomContainer
        , com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip tabStrip
        , androidx.appcompat.widget.Toolbar toolbar
        , com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar
        , android.widget.TextView titleView
        , androidx.viewpager.widget.ViewPager viewPager
    ) {
        // The local field count tells the base class how many observable fields the subclass will
        // track.
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        this.containerLayout = containerLayout;
        this.addButton = addButton;
        this.groupContent = groupContent;
        this.actionButtonBinding = actionButtonBinding;
        this.previousMonthButton = previousMonthButton;
        this.nextMonthButton = nextMonthButton;
        this.headerBinding = headerBinding;
        this.bottomContainer = bottomContainer;
        this.tabStrip = tabStrip;
        this.collapsingToolbar = collapsingToolbar;
        this.viewPager = viewPager;
    }
    @NonNull
    public final com.applikeysolutions.cosmocalendar.view.CalendarView calendarView;
    @NonNull
    public final android.widget.LinearLayout containerLayout;
    @NonNull
    public final android.widget.ImageButton addButton;
    @NonNull
    public final com.selmevo.daimokupro.databinding.GroupBinding groupContent;
    @NonNull
    public final com.selmevo.daimokupro.databinding.ActionButtonBinding3 actionButtonBinding;
    @NonNull
    public final android.widget.ImageButton previousMonthButton;
    @NonNull
    public final android.widget.ImageButton nextMonthButton;
    @NonNull
    public final com.selmevo.daimokupro.databinding.StringsBinding headerBinding;
    @NonNull
    public final android.widget.LinearLayout bottomContainer;
    @NonNull
    public final com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip tabStrip;
    @NonNull
    public final com.google.android.material.appbar.CollapsingToolbarLayout collapsingToolbar;
    @NonNull
    public final androidx.viewpager.widget.ViewPager viewPager;

    //methods
    public abstract void setViewModel(@Nullable GroupDetailViewModel viewModel);

    /**
     * Sets the isOpen variable. A null argument is accepted.
     */
    public abstract void setOpen(@Nullable Boolean open);

}
