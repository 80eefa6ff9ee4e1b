/*
 * Abstract base for a data-bound button layout; it holds the bindable, nullable selected flag that
 * subclasses read and set.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ActionButtonBinding2 extends ViewDataBinding {
    @Bindable
    protected Boolean mSelected;

    protected ActionButtonBinding2(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
