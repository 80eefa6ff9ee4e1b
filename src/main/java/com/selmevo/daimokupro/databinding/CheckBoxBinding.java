/*
 * Abstract binding that holds a bindable String title for a checkbox layout and exposes no public
 * view fields. Its constructor only forwards the binding component, root and local field count.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckBoxBinding extends ViewDataBinding {
    @Bindable
    protected String title;

    protected CheckBoxBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.CheckBox checkBox
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
