package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base of the empty list row binding. It has no views of its own and no variables.
 */
public abstract class SingleLayoutBindingBase extends ViewDataBinding {

    protected SingleLayoutBindingBase(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }
}
