/*
 * Exposes the fourteen views of the action bar and four bindable variables: position, title,
 * subtitle and a WorldStatsViewModel. A concrete subclass finds the views, passes them in the
 * constructor's order and implements the four setters. This class stores the views and returns
 * each variable through a getter, which yields null until a value has been stored.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.WorldStatsViewModel;

/**
 * Base of the main action bar binding: the timer controls, the prayers counter and the title
 * header. position is the selected bottom tab.
 */
public abstract class ItemInfoBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RelativeLayout minWatchContainer;
    @NonNull
    public final TextView prayers;
    @NonNull
    public final RelativeLayout prayersView;
    @NonNull
    public final Button startButton;
    @NonNull
    public final Button rightButton;
    @NonNull
    public final Button resetButton;
    @NonNull
    public final LinearLayout statusContainer;
    @NonNull
    public final TextView timer;
    @NonNull
    public final TextView countText;
    @NonNull
    public final LinearLayout titleContainer;
    /**
     * Boxed, so null is possible and distinct from tab 0; unboxing a null throws
     * NullPointerException.
     */
    @Bindable
    protected Integer mPosition;
    @Bindable
    protected String mTitle;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected WorldStatsViewModel mViewModel;

    /**
     * Several parameters share a type (four Buttons, three LinearLayouts, three TextViews, two
     * RelativeLayouts, two ImageButtons), so a wrong order still compiles but fills the wrong
     * fields.
     */
    protected ItemInfoBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton backButton
        , ImageButton nextButton
        , Button confirmButton
        , LinearLayout headerLayout
        , RelativeLayout minWatchContainer
        , TextView prayers
        , RelativeLayout prayersView
        , Button startButton
        , Button rightButton
        , Button resetButton
        , LinearLayout statusContainer
        , TextView timer
        , TextView countText
        , LinearLayout titleContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.confirmButton = confirmButton;
        this.headerLayout = headerLayout;
        this.minWatchContainer = minWatchContainer;
        this.prayers = prayers;
        this.prayersView = prayersView;
        this.startButton = startButton;
        this.rightButton = rightButton;
        this.resetButton = resetButton;
        this.statusContainer = statusContainer;
        this.timer = timer;
        this.countText = countText;
        this.titleContainer = titleContainer;
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    @Nullable
    public WorldStatsViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The four setters are left to the concrete binding; nothing here marks bindings dirty, so a
     * new value reaches the views only through that implementation.
     */
    public abstract void setPosition(@Nullable Integer position);

    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setViewModel(@Nullable WorldStatsViewModel viewModel);
}
