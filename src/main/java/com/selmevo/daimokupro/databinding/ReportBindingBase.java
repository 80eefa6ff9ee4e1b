/*
 * Abstract holder for one included binding and a bindable ReportViewModel, leaving how the model
 * is applied to subclasses. The constructor stores the included binding as given. Subclasses
 * implement setViewModel, and getViewModel returns mViewModel, which is null until set.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.ReportViewModel;

/**
 * Base of the report screen binding: the included common button, bound from a ReportViewModel.
 */
public abstract class ReportBindingBase extends ViewDataBinding {
    @NonNull
    public final ActionButtonBinding3 includedButtonCommonLayout;
    /**
     * Protected so a subclass's setViewModel can assign it.
     */
    @Bindable
    protected ReportViewModel mViewModel;

    protected ReportBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ActionButtonBinding3 includedButtonCommonLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.includedButtonCommonLayout = includedButtonCommonLayout;
    }

    @Nullable
    public ReportViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Subclasses decide how the model is observed and when a rebind is requested.
     */
    public abstract void setViewModel(@Nullable ReportViewModel viewModel);
}
