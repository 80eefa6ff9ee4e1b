/*
 * Holds the six views of a chat room row as final public fields, set once in the constructor. It
 * declares no bindable variables or setters, so it only stores views.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the chat room row binding: the card with the avatar, the name, the last text, the time
 * and the title.
 */
public abstract class ChatRoomItemBindingBase extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImageView;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView name;
    @NonNull
    public final TextView text;
    @NonNull
    public final TextView time;
    @NonNull
    public final TextView title;

    protected ChatRoomItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarImageView
        , CardView card
        , TextView name
        , TextView text
        , TextView time
        , TextView title
    ) {
        // _localFieldCount goes to the base class first, and the views are stored after it in the
        // order given.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImageView = avatarImageView;
        this.card = card;
        this.name = name;
        this.text = text;
        this.time = time;
        this.title = title;
    }
}
