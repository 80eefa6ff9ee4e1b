/*
 * Abstract binding base that carries one bindable String, text, and no view fields; the root view
 * and slot count go straight to ViewDataBinding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextValueBinding extends ViewDataBinding {

    protected TextValueBinding(Object bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }
    @Bindable
    protected String text;

    /**
     * Subclasses store the value in text and rebind it.
     */
    public abstract void setText(@Nullable String text);

}
