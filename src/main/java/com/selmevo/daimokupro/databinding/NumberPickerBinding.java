/*
 * Declares a binding with no bindable variables. It keeps two NumberPicker views, hourNumber and
 * minNumber, and a confirm Button as final fields. The protected constructor initialises
 * ViewDataBinding first and then assigns the three views, which stay fixed for the binding's life.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NumberPickerBinding extends ViewDataBinding {
    // values
    @NonNull
    public final android.widget.NumberPicker hourNumber;
    @NonNull
    public final android.widget.NumberPicker minNumber;
    @NonNull
    public final android.widget.Button confirmButton;

    protected NumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.NumberPicker hourNumber
        , android.widget.NumberPicker minNumber
        , android.widget.Button confirmButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hourNumber = hourNumber;
        this.minNumber = minNumber;
        this.confirmButton = confirmButton;
    }

}
