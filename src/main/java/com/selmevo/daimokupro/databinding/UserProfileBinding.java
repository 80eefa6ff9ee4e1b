package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.model.resource.User;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Profile card. The flags are boxed Booleans and may be null. Only expanded and selected get
 * setters here. countBadge is a nested binding.
 */
public abstract class UserProfileBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final CountBadgeBinding countBadge;
    @Bindable
    protected Boolean expanded;
    @Bindable
    protected Boolean selected;
    @Bindable
    protected User user;
    @Bindable
    protected Boolean verified;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The first argument is the root LinearLayout, not the action button. Callers must keep this
     * parameter order.
     */
    protected UserProfileBinding(Object obj, View view, int i, LinearLayout linearLayout, Button button, CircleImageView circleImageView, CountBadgeBinding countBadgeBinding, CheckBox checkBox, CardView cardView, TextView textView) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
        this.actionButton = button;
        this.avatar = circleImageView;
        this.countBadge = countBadgeBinding;
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.nameText = textView;
    }

    public abstract void setExpanded(@Nullable Boolean bool);

    public abstract void setSelected(@Nullable Boolean bool);
}
