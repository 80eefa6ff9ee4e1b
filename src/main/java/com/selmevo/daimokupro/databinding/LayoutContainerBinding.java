/*
 * Abstract binding for a layout with a single LinearLayout root and a bindable TargetPresenter. A
 * concrete subclass supplies the root through the constructor and implements setViewModel;
 * getViewModel reads the protected mViewModel field, which stays null until a subclass assigns it.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class LayoutContainerBinding extends ViewDataBinding {

    // bindings
    @NonNull
    public final android.widget.LinearLayout rootLayout;
    // properties
    @Bindable
    protected com.selmevo.daimokupro.viewmodel.TargetPresenter  mViewModel;

    @Nullable
    public com.selmevo.daimokupro.viewmodel.TargetPresenter getViewModel() {
        return mViewModel;
    }

    public abstract void setViewModel(@Nullable com.selmevo.daimokupro.viewmodel.TargetPresenter  ViewModel);

    protected LayoutContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout rootLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
    }

}
