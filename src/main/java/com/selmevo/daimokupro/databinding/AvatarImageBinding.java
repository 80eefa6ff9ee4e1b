/*
 * Holds the avatar ImageView for a layout binding that has no bindable variables. A subclass
 * passes the view to the constructor, which keeps it in a final field.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class AvatarImageBinding extends ViewDataBinding {
    @NonNull
    public final ImageView avatar;

    protected AvatarImageBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView avatar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
    }
}
