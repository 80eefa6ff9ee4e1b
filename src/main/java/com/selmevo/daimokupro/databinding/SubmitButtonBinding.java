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
 * Base binding for a submit panel with close and right menu buttons. hint is set through setHint
 * and may be null.
 */
public abstract class SubmitButtonBinding extends ViewDataBinding {

    @Bindable
    protected String hint;

    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final Button menuRight;

    protected SubmitButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RelativeLayout root
        , RelativeLayout slidePanel
        , ImageButton closeButton
        , Button menuRight
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.closeButton = closeButton;
        this.menuRight = menuRight;
    }

    /** The left menu button (menu_left) is the close button. */
    @NonNull
    public ImageButton getMenuLeft() {
        return closeButton;
    }

    @Nullable
    public String getHint() {
        return hint;
    }

    public abstract void setHint(@Nullable String hint);
}
