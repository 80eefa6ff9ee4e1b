/*
 * Abstract data-binding base for a layout whose only declared variable is a SocialConnector
 * account. The constructor accepts a CircleImageView but keeps no reference to it, and subclasses
 * implement setAccount.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.SocialConnector;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class AvatarBinding extends ViewDataBinding {
    @Bindable
    protected SocialConnector account;

    protected AvatarBinding(Object obj, View view, int i, CircleImageView circleImageView) {
        super(obj, view, i);
    }

    public abstract void setAccount(@Nullable SocialConnector socialConnector);
}
