package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.UserProfileViewModel;

/**
 * Base for a row of five tabs, each an included ProfileHeaderBinding. The subclass implements
 * setGroup to bind the shared view model.
 */
public abstract class GroupTabsBinding extends ViewDataBinding {
    @NonNull
    public final ProfileHeaderBinding tabButton1;
    @NonNull
    public final ProfileHeaderBinding tabButton2;
    @NonNull
    public final ProfileHeaderBinding tabButton3;
    @NonNull
    public final ProfileHeaderBinding tabButton4;
    @NonNull
    public final ProfileHeaderBinding tabButton5;
    @Bindable
    protected UserProfileViewModel mGroup;

    protected GroupTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProfileHeaderBinding tabButton1
        , ProfileHeaderBinding tabButton2
        , ProfileHeaderBinding tabButton3
        , ProfileHeaderBinding tabButton4
        , ProfileHeaderBinding tabButton5
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabButton1 = tabButton1;
        this.tabButton2 = tabButton2;
        this.tabButton3 = tabButton3;
        this.tabButton4 = tabButton4;
        this.tabButton5 = tabButton5;
    }
    /**
     * A null group is allowed by the annotation, so implementations must handle it.
     */
    public abstract void setGroup(@Nullable UserProfileViewModel group);
}
