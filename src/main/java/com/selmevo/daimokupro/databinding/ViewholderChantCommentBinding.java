/*
 * Base for a comment row that exposes nine views as public final fields and holds two bindable
 * values, a TimelineComment and a date string. The constructor assigns each parameter to a field
 * by position, and the field names differ from the parameter names, so the field a view ends up in
 * is fixed by its argument slot. getDate returns the stored date, and setDate is abstract, leaving
 * storing the value and rebinding to the subclass.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.selmevo.daimokupro.model.resource.TimelineComment;

/**
 * This is the base for one comment row. comment and text are both bindable, but only setText is
 * declared in this class.
 */
public abstract class ViewholderChantCommentBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected TimelineComment mComment;

    /**
     * The date is written by the subclass's setDate and read back through getDate; null is
     * allowed.
     */
    @Bindable
    protected String date;

    /**
     * Arguments are positional. Reordering them assigns views to the wrong fields, because several
     * share a type.
     */
    protected ViewholderChantCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatarView
        , android.widget.ImageView commentImage
        , androidx.cardview.widget.CardView cardView
        , android.widget.ImageButton moreButton
        , android.widget.RelativeLayout bodyLayout
        , android.widget.TextView nameText
        , android.widget.LinearLayout statusLayout
        , android.widget.TextView timeText
        , android.widget.RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        // The fields are filled by position: avatarView goes to avatar, commentImage to
        // likeButton, moreButton to overflowButton, bodyLayout to replyButton, nameText to text
        // and statusLayout to comment.
        this.avatar = avatarView;
        this.likeButton = commentImage;
        this.cardView = cardView;
        this.overflowButton = moreButton;
        this.replyButton = bodyLayout;
        this.text = nameText;
        this.comment = statusLayout;
        this.timeText = timeText;
        this.rootLayout = rootLayout;
    }
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    public final android.widget.ImageView likeButton;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageButton overflowButton;
    @NonNull
    public final android.widget.RelativeLayout replyButton;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.LinearLayout comment;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    //methods
    @Nullable
    public String getDate() {
        return date;
    }

    public abstract void setDate(@Nullable String date);

}
