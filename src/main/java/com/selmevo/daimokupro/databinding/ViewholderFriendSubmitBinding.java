/*
 * Base for a row binding that exposes five views and three bindable values: two Boolean flags and
 * a FriendSubmit. The constructor stores the views it is given and passes the remaining arguments
 * to ViewDataBinding. The getters return the flags exactly as stored, and the setters are
 * abstract, so a subclass decides how each change marks its bits and triggers a rebind.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.model.resource.FriendSubmit;

import de.hdodenhof.circleimageview.CircleImageView;

public abstract class ViewholderFriendSubmitBinding extends ViewDataBinding {

    @Bindable
    protected Boolean mSelected;
    @Bindable
    protected Boolean mFollowing;
    /**
     * No getter or setter for mFriendSubmit is declared here, so subclasses reach it directly as a
     * protected field.
     */
    @Bindable
    protected FriendSubmit mFriendSubmit;

    @NonNull
    public final Button actionButton;
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final Button followButton;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView nameText;

    /**
     * actionButton and followButton are both Buttons, so swapping them compiles but wires the
     * wrong views.
     */
    protected ViewholderFriendSubmitBinding(Object _bindingComponent, View _root, int _localFieldCount
        , Button actionButton
        , LinearLayout row
        , CircleImageView avatar
        , Button followButton
        , CardView card
        , TextView nameText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.avatar = avatar;
        this.followButton = followButton;
        this.card = card;
        this.nameText = nameText;
    }
    /**
     * Both flags are boxed Booleans, so null is accepted.
     */
    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    @Nullable
    public Boolean getFollowing() {
        return mFollowing;
    }

    /**
     * Both setters are abstract, so each concrete row supplies its own dirty bit and rebind
     * request when a flag changes.
     */
    public abstract void setSelected(@Nullable Boolean defaultChecked);
    public abstract void setFollowing(@Nullable Boolean following);
}
