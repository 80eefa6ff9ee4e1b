/*
 * Declares the login layout's binding base: a bindable GoogleSignInPresenter item that subclasses
 * store and apply to their views in setItem.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.GoogleSignInPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ActivityLoginBinding extends ViewDataBinding {
    @Bindable
    protected GoogleSignInPresenter item;

    protected ActivityLoginBinding(Object obj, View view, int i, CircleImageView circleImageView) {
        super(obj, view, i);
    }

    @Nullable
    public GoogleSignInPresenter getItem() {
        return item;
    }

    /**
     * Implementations register the item for change observation before rebinding.
     */
    public abstract void setItem(@Nullable GoogleSignInPresenter googleSignInPresenter);
}
