/*
 * Abstract data-binding base for a layout driven by two bindable variables, a text and a click
 * listener. It keeps no view references, so both values reach the layout only through the abstract
 * setters a concrete binding implements.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class ButtonTextBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected String text;

    @Bindable
    protected View.OnClickListener clickListener;

    protected ButtonTextBinding(Object _bindingComponent, View _root, int _localFieldCount
        ) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    //methods
    public abstract void setText(@Nullable String text);

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

}
