/*
 * Abstract holder for eight typed profile views and a bindable ProfileEditViewModel, leaving how
 * the model is applied to subclasses. The constructor only stores the views it is given, so a
 * subclass must find them and pass them in. Each subclass implements setUserProfile, while
 * getUserProfile simply returns the protected userProfile field.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.ProfileEditViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the profile edit binding: the avatar, the birthday row with its delete button, and the
 * count-per-minute seekbar with the text views that step it up (subtitleText) and down (timeText).
 */
public abstract class ProfileBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatarImage;
    @NonNull
    public final Button actionButton;
    @NonNull
    public final TextView birthTitle;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final TextView subtitleText;
    @NonNull
    public final TextView timeText;
    @NonNull
    public final SeekBar seekbar;
    @NonNull
    public final TextView title;
    /**
     * Protected so a subclass's setUserProfile can assign it; null until then.
     */
    @Bindable
    protected ProfileEditViewModel userProfile;

    protected ProfileBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatarImage
        , Button actionButton
        , TextView birthTitle
        , TextView nameText
        , TextView subtitleText
        , TextView timeText
        , SeekBar seekbar
        , TextView title
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass registers.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarImage = avatarImage;
        this.actionButton = actionButton;
        this.birthTitle = birthTitle;
        this.nameText = nameText;
        this.subtitleText = subtitleText;
        this.timeText = timeText;
        this.seekbar = seekbar;
        this.title = title;
    }

    @Nullable
    public ProfileEditViewModel getUserProfile() {
        return userProfile;
    }

    /**
     * Subclasses decide how the model is observed and when a rebind is requested.
     */
    public abstract void setUserProfile(@Nullable ProfileEditViewModel userProfile);
}
