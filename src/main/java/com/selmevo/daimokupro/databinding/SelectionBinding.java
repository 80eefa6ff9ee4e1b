/*
 * Declares a binding base whose only state is the bindable LabeledClickItem named selectionState;
 * the protected constructor passes the component, root and field count to ViewDataBinding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class SelectionBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.selmevo.daimokupro.viewmodel.ListBase.LabeledClickItem selectionState;

    protected SelectionBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.LinearLayout container
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
