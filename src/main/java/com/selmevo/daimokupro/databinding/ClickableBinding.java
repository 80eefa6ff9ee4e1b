/*
 * Abstract data-binding base holding an enabled flag, a click listener and a label as bindable
 * fields, with no getters and no view references. A concrete subclass implements the setters and
 * applies the values to its layout.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ClickableBinding extends ViewDataBinding {

    @Bindable
    protected Boolean mEnabled;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected String mLabel;

    protected ClickableBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setEnabled(@Nullable Boolean enabled);
    public abstract void setClickListener(@Nullable View.OnClickListener listener);
    public abstract void setLabel(@Nullable String label);
}
