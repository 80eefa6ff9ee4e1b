package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the default action bar binding: a title between the left menu button, which closes the
 * screen, and the right menu button.
 */
public abstract class ActionBarBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final ImageButton menuRight;
    @Bindable
    protected String title;

    protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton closeButton
        , ImageButton menuRight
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
    public String getTitle() {
        return title;
    }

    public abstract void setTitle(@Nullable String title);
}
