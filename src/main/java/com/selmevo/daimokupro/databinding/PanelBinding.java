/*
 * Declares a binding base whose only state is the bindable ButtonPresenter named model; the
 * protected constructor passes the component, root and field count to ViewDataBinding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PanelBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.selmevo.daimokupro.viewmodel.ButtonPresenter model;

    protected PanelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
