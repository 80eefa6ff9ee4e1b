package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class NumberPickerBinding extends ViewDataBinding {
    // values
    @NonNull
    public final android.widget.NumberPicker hourPicker;
    @NonNull
    public final android.widget.NumberPicker minutePicker;
    @NonNull
    public final android.widget.Button confirmButton;

    protected NumberPickerBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.NumberPicker hourPicker
        , android.widget.NumberPicker minutePicker
        , android.widget.Button confirmButton
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hourPicker = hourPicker;
        this.minutePicker = minutePicker;
        this.confirmButton = confirmButton;
    }

}
