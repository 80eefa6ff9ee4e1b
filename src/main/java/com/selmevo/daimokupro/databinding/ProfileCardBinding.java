package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base for a profile card. It keeps the card root and name text, and binds mProfile and mName
 * through the abstract setters, both nullable.
 */
public abstract class ProfileCardBinding extends ViewDataBinding {
    @NonNull
    public final CardView cardRoot;
    @NonNull
    public final TextView nameText;
    @Bindable
    protected c.i.a.a mProfile;
    @Bindable
    protected String mName;

    protected ProfileCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatar
        , CardView cardRoot
        , TextView nameText
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cardRoot = cardRoot;
        this.nameText = nameText;
    }
    public abstract void setProfile(@Nullable c.i.a.a profile);

    public abstract void setName(@Nullable String name);
}
