/*
 * Abstract binding for a profile card whose root LinearLayout holds an action button, a circular
 * avatar, an included pray-button binding, a check box, a card and a name text. Both getters
 * return whatever their backing field holds. So they change only once an implementation of the
 * setters writes to those fields.
 */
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
 * setters here. buttonPrayed is a nested binding.
 */
public abstract class ViewholderMemberBinding extends ViewDataBinding {
    @NonNull
    public final Button actionButton;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final ButtonPrayedBinding buttonPrayed;
    @Bindable
    protected Boolean expanded;
    @Bindable
    protected Boolean selected;
    @Bindable
    protected User user;
    @Bindable
    protected Boolean verified;
    @Bindable
    protected Boolean primaryVisible;
    @NonNull
    public final CheckBox checkBox;
    @NonNull
    public final CardView cardView;
    @NonNull
    public final TextView nameText;
    @NonNull
    public final LinearLayout rootLayout;

    /**
     * The parameters are positional and follow a different order from the fields: root layout,
     * button, avatar, nested binding, check box, card, name. A subclass must pass the views in
     * exactly this sequence.
     */
    protected ViewholderMemberBinding(Object obj, View view, int i, LinearLayout linearLayout, Button button, CircleImageView circleImageView, ButtonPrayedBinding countBadgeBinding, CheckBox checkBox, CardView cardView, TextView textView) {
        super(obj, view, i);
        this.rootLayout = linearLayout;
        this.actionButton = button;
        this.avatar = circleImageView;
        this.buttonPrayed = countBadgeBinding;
        this.checkBox = checkBox;
        this.cardView = cardView;
        this.nameText = textView;
    }

    /** The implementation keeps the expanded flag in selected. */
    @Nullable
    public Boolean isExpanded() {
        // The result is null until something assigns the field. Unboxing that null in Java throws,
        // so callers should compare it with Boolean.TRUE rather than unbox it.
        return selected;
    }

    /** The implementation keeps the selected flag in verified. */
    @Nullable
    public Boolean isSelected() {
        return verified;
    }

    /**
     * Null is accepted, so a caller that wants a definite state must pass TRUE or FALSE.
     */
    public abstract void setExpanded(@Nullable Boolean bool);

    public abstract void setSelected(@Nullable Boolean bool);
}
