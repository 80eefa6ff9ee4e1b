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
 * Base for one timeline comment row. actionsBar is an included BadgeBinding, so it is a child
 * binding, not a view. The comment and label variables are set through the abstract setters.
 */
public abstract class TimelineCommentBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView avatar;
    @NonNull
    public final BadgeBinding actionsBar;
    @NonNull
    public final ImageButton optionsButton;
    @NonNull
    public final Space spacer;
    @NonNull
    public final TextView bodyText;
    @NonNull
    public final LinearLayout contentLayout;
    @Bindable
    protected TimelineComment mComment;
    @Bindable
    protected String mLabel;

    protected TimelineCommentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView avatar
        , LinearLayout headerLayout
        , BadgeBinding actionsBar
        , ImageButton optionsButton
        , Space spacer
        , TextView bodyText
        , LinearLayout contentLayout
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.actionsBar = actionsBar;
        this.optionsButton = optionsButton;
        this.spacer = spacer;
        this.bodyText = bodyText;
        this.contentLayout = contentLayout;
    }
    /**
     * Both comment and label accept null, as the annotations show.
     */
    public abstract void setComment(@Nullable TimelineComment comment);

    public abstract void setLabel(@Nullable String label);
}
