/*
 * Declares the abstract delete button binding. It holds the root button and the values a subclass
 * binds into it. Only the click listener and the text get getters and abstract setters here.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the delete button binding: the root button with its text, click listener and disabled
 * flag.
 */
public abstract class ButtonDeleteBinding extends ViewDataBinding {
    @NonNull
    protected final Button mboundView0;
    @Bindable
    protected View.OnClickListener mClickListener;
    @Bindable
    protected Boolean mDisabled;
    @Bindable
    protected String mText;

    /**
     * The base class is built first with the local field count, and then the button is stored.
     */
    protected ButtonDeleteBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button mboundView0
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.mboundView0 = mboundView0;
    }

    @Nullable
    public View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @Nullable
    public String getText() {
        return mText;
    }

    public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

    public abstract void setText(@Nullable String text);
}
