/*
 * Abstract data-binding base for a layout holding a circular avatar, a text label and a seek bar,
 * all bound to one AccountEditViewModel. The constructor stores the three views in public final
 * fields so callers can reach them directly. The view model sits in a bindable field that
 * getViewModel reads back. Only the abstract setViewModel writes it, and a concrete binding
 * implements that setter to push the model into the views.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.selmevo.daimokupro.viewmodel.AccountEditViewModel;

public abstract class AvatarSeekBarBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected AccountEditViewModel viewModel;

    protected AvatarSeekBarBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatarView
        , android.widget.TextView labelView
        , android.widget.SeekBar seekBar
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.labelView = labelView;
        this.seekBar = seekBar;
    }
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    @NonNull
    public final android.widget.TextView labelView;
    @NonNull
    public final android.widget.SeekBar seekBar;

    @Nullable
    public AccountEditViewModel getViewModel() {
        return viewModel;
    }

    //methods
    public abstract void setViewModel(@Nullable AccountEditViewModel viewModel);

}
