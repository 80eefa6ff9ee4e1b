/*
 * Abstract data-binding base exposing a count text view and a count button. It declares a bindable
 * deposit amount but no setter or getter for it, so only subclasses or this package can reach the
 * amount.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CountBinding extends ViewDataBinding {

    public final TextView countField;

    public final Button countButton;

    @Bindable
    protected Integer mDepositAmount;

    protected CountBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView countField
        , Button countButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countField = countField;
        this.countButton = countButton;
    }
}
