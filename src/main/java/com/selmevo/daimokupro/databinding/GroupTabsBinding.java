/*
 * Abstract base for a tab strip made of five included ProfileHeaderBinding children (friend,
 * group, journal, setting and target), each a child binding rather than a plain view. The bindable
 * group view model is set through the abstract setGroup, which a subclass implements.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.UserProfileViewModel;

public abstract class GroupTabsBinding extends ViewDataBinding {
    /**
     * Each item field is the binding of an included layout, so its views are reached through that
     * binding.
     */
    @NonNull
    public final ProfileHeaderBinding friendItem;
    @NonNull
    public final ProfileHeaderBinding groupItem;
    @NonNull
    public final ProfileHeaderBinding journalItem;
    @NonNull
    public final ProfileHeaderBinding settingItem;
    @NonNull
    public final ProfileHeaderBinding targetItem;
    @Bindable
    protected UserProfileViewModel group;

    protected GroupTabsBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProfileHeaderBinding friendItem
        , ProfileHeaderBinding groupItem
        , ProfileHeaderBinding journalItem
        , ProfileHeaderBinding settingItem
        , ProfileHeaderBinding targetItem
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.friendItem = friendItem;
        this.groupItem = groupItem;
        this.journalItem = journalItem;
        this.settingItem = settingItem;
        this.targetItem = targetItem;
    }
    public abstract void setGroup(@Nullable UserProfileViewModel group);
}
