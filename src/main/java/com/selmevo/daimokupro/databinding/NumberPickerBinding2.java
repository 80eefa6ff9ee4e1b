package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the picker and confirm button views; this binding has no variables.
 */
public abstract class NumberPickerBinding2 extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final NumberPicker picker;

    /**
     * Parameter order is picker, then confirmButton, unlike the field order above.
     */
    protected NumberPickerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , NumberPicker picker
        , Button confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.picker = picker;
        this.confirmButton = confirmButton;
    }
}
