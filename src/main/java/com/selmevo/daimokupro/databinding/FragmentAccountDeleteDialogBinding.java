/*
 * Holds the four dialog views as public final fields that a concrete subclass supplies through the
 * constructor; it declares no bindable variables, so callers work with the fields directly.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the account delete dialog binding: the cancel (close) button, the card with its text and
 * the delete (OK) button.
 */
public abstract class FragmentAccountDeleteDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageButton cancelButton;
    @NonNull
    public final CardView container;
    @NonNull
    public final TextView groupText;
    @NonNull
    public final Button deleteButton;

    protected FragmentAccountDeleteDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageButton cancelButton
        , CardView container
        , TextView groupText
        , Button deleteButton
    ) {
        // _localFieldCount is passed through unchanged; it tells ViewDataBinding how many
        // observable fields the subclass tracks.
        super(_bindingComponent, _root, _localFieldCount);
        this.cancelButton = cancelButton;
        this.container = container;
        this.groupText = groupText;
        this.deleteButton = deleteButton;
    }
}
