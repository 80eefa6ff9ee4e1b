/*
 * Declares a binding with no bindable variables. It keeps a RelativeLayout container and a
 * TextView named lang as final fields, which the protected constructor sets once after
 * initialising ViewDataBinding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class LabelBinding extends ViewDataBinding {
    // values
    @NonNull
    public final android.widget.RelativeLayout container;
    @NonNull
    public final android.widget.TextView lang;

    protected LabelBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.RelativeLayout container
        , android.widget.TextView lang
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.lang = lang;
    }

}
