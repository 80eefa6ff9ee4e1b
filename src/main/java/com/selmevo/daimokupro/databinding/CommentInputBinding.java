/*
 * Abstract base for a comment entry row with a text field, a send button and an action button. It
 * exposes the bindable user view model and the date string through getters, and subclasses
 * implement the abstract setters that store them and trigger a rebind.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.TextActionViewModel;

public abstract class CommentInputBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton sendButton;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final EditText text;
    /**
     * Nullable until set; subclasses read it while binding the row.
     */
    @Bindable
    protected TextActionViewModel user;
    @Bindable
    protected String date;

    /**
     * The card view is accepted with the other views, but only the send button, action button and
     * text field are kept as public fields.
     */
    protected CommentInputBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton sendButton
        , CardView cardView
        , Button actionButton
        , EditText text
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.sendButton = sendButton;
        this.actionButton = actionButton;
        this.text = text;
    }
    @Nullable
    public TextActionViewModel getUser() {
        return user;
    }

    @Nullable
    public String getDate() {
        return date;
    }

    public abstract void setUser(@Nullable TextActionViewModel user);

    public abstract void setDate(@Nullable String date);
}
