/*
 * Holds the group icon and the delete-button include for a subclass to bind. Both are final and
 * assigned once in the constructor. The view model is stored only by the subclass that implements
 * setViewModel.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.GroupEditViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the group edit binding: the group icon and the included delete button, bound from a
 * GroupEditViewModel.
 */
public abstract class ActivityGroupEditBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView groupIcon;
    @NonNull
    public final ButtonDeleteBinding includedDeleteButtonLayout;
    @Bindable
    protected GroupEditViewModel mViewModel;

    protected ActivityGroupEditBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView groupIcon
        , ButtonDeleteBinding includedDeleteButtonLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.groupIcon = groupIcon;
        this.includedDeleteButtonLayout = includedDeleteButtonLayout;
    }

    @Nullable
    public GroupEditViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * The implementation must store the value in mViewModel. Until it does, getViewModel returns
     * null.
     */
    public abstract void setViewModel(@Nullable GroupEditViewModel viewModel);
}
