package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the hourNumber and confirm button views; this binding has no variables.
 */
public abstract class NumberPickerBinding2 extends ViewDataBinding {
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final NumberPicker hourNumber;

    /**
     * Parameter order is hourNumber, then confirmButton, unlike the field order above.
     */
    protected NumberPickerBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , NumberPicker hourNumber
        , Button confirmButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hourNumber = hourNumber;
        this.confirmButton = confirmButton;
    }
}
