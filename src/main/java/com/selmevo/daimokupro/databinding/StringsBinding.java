/*
 * Abstract data-binding base with three bindable strings (label, summary and detail) and no view
 * fields or getters. A concrete subclass must implement the three setters that store the strings
 * and update its views.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class StringsBinding extends ViewDataBinding {

    @Bindable
    protected String mSummary;
    @Bindable
    protected String mDetail;
    @Bindable
    protected String mLabel;

    protected StringsBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setLabel(@Nullable String label);
    public abstract void setSummary(@Nullable String title);
    public abstract void setDetail(@Nullable String footnote);
}
