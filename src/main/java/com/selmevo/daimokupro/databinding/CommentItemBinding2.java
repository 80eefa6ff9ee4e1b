package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.selmevo.daimokupro.model.resource.Comment;

/**
 * This is the base for one comment row. comment and text are both bindable, but only setText is
 * declared in this class.
 */
public abstract class CommentItemBinding2 extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected Comment comment;

    @Bindable
    protected String text;

    /**
     * Arguments are positional. Reordering them assigns views to the wrong fields, because several
     * share a type.
     */
    protected CommentItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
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
        // Only seven of the views are stored as public fields.
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.cardView = cardView;
        this.moreButton = moreButton;
        this.bodyLayout = bodyLayout;
        this.nameText = nameText;
        this.timeText = timeText;
        this.rootLayout = rootLayout;
    }
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.ImageButton moreButton;
    @NonNull
    public final android.widget.RelativeLayout bodyLayout;
    @NonNull
    public final android.widget.TextView nameText;
    @NonNull
    public final android.widget.TextView timeText;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;

    //methods
    public abstract void setText(@Nullable String text);

}
