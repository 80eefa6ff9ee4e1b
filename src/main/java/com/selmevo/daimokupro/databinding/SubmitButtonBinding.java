package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a submit panel with close and OK buttons. hint is set through setHint and may
 * be null.
 */
public abstract class SubmitButtonBinding extends ViewDataBinding {

    @Bindable
    protected String hint;

    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final Button okButton;

    protected SubmitButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout root
        , RelativeLayout slidePanel
        , ImageButton closeButton
        , Button okButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.okButton = okButton;
    }
    public abstract void setHint(@Nullable String hint);
}
