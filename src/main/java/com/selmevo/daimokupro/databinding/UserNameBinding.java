package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.model.resource.User;

/**
 * Base for a layout that shows a User in name and subtitle text views inside container.
 */
public abstract class UserNameBinding extends ViewDataBinding {
    @NonNull
    public final TextView name;
    @NonNull
    public final RelativeLayout container;
    @NonNull
    public final TextView subtitle;
    @Bindable
    protected User mUser;

    protected UserNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView name
        , RelativeLayout container
        , TextView subtitle
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.name = name;
        this.container = container;
        this.subtitle = subtitle;
    }
    /**
     * A null user is allowed; subclasses decide what the views show then.
     */
    public abstract void setUser(@Nullable User user);
}
