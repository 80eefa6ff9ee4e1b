/*
 * The three views are fixed at construction, while the User to show is a bindable variable kept in
 * a protected field. Nothing here reads it; a subclass implements setUser and uses the value when
 * binding.
 */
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
 * Base for a layout that shows a User: the description text, the pray button and the property
 * text.
 */
public abstract class UserNameBinding extends ViewDataBinding {
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final RelativeLayout prayButton;
    @NonNull
    public final TextView propertyText;
    /**
     * Nullable, since setUser accepts null, so binding code reading it must allow for no user.
     */
    @Bindable
    protected User user;

    protected UserNameBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView descriptionText
        , RelativeLayout prayButton
        , TextView propertyText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descriptionText = descriptionText;
        this.prayButton = prayButton;
        this.propertyText = propertyText;
    }
    public abstract void setUser(@Nullable User user);
}
