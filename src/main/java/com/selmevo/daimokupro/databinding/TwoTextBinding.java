/*
 * Abstract data-binding base declaring two bindable String variables, title and subtitle, with no
 * accessors and no stored views.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoTextBinding extends ViewDataBinding {
    @Bindable
    protected String title;
    @Bindable
    protected String subtitle;

    protected TwoTextBinding(Object obj, View view, int i) {
        super(obj, view, i);
    }
}
