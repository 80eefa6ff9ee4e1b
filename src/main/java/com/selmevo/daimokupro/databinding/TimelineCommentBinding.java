/*
 * Abstract base for one timeline comment row: an avatar, an overflow button, the comment text, a
 * spacer and a content layout, plus an included badge binding. The bound TimelineComment and an
 * optional label are stored in bindable fields; subclasses set them through the abstract setters
 * and bind them to the views. The getters return the last stored values, which may be null.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.model.resource.TimelineComment;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base for one timeline comment row. buttonAppl is an included BadgeBinding, so it is a child
 * binding, not a view. The comment and label variables are set through the abstract setters.
 */
public abstract class TimelineCommentBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;
    /**
     * Reach the badge's views through this child binding, not through findViewById on the row.
     */
    @NonNull
    public final BadgeBinding buttonAppl;
    @NonNull
    public final ImageButton overflowButton;
    @NonNull
    public final Space space;
    @NonNull
    public final TextView text;
    @NonNull
    public final LinearLayout contentLayout;
    /**
     * Null until setComment runs; subclasses read it while binding the avatar and text.
     */
    @Bindable
    protected TimelineComment comment;
    /**
     * Extra text for the row, separate from the comment itself.
     */
    @Bindable
    protected String label;

    /**
     * headerLayout is accepted but not kept as a field; the other views are stored as public
     * fields for callers.
     */
    protected TimelineCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatar
        , LinearLayout headerLayout
        , BadgeBinding buttonAppl
        , ImageButton overflowButton
        , Space space
        , TextView text
        , LinearLayout contentLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.buttonAppl = buttonAppl;
        this.overflowButton = overflowButton;
        this.space = space;
        this.text = text;
        this.contentLayout = contentLayout;
    }
    @Nullable
    public TimelineComment getComment() {
        return comment;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    public abstract void setComment(@Nullable TimelineComment comment);

    public abstract void setLabel(@Nullable String label);
}
