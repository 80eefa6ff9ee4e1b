package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.selmevo.daimokupro.model.resource.Timeline;

/**
 * This is the base for one timeline card. It has three bindable variables: the Timeline, a text,
 * and a prayed state. All twelve views from the constructor are exposed as final fields.
 */
public abstract class ItemTimelineBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected Timeline timeline;

    @Bindable
    protected String text;

    /**
     * A boxed Boolean set through setPrayed, so null is possible besides true and false.
     */
    @Bindable
    protected Boolean isPrayed;

    /**
     * Every view argument here is stored in a final field, so callers must pass each view in this
     * order.
     */
    protected ItemTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView animationView
        , de.hdodenhof.circleimageview.CircleImageView avatarView
        , android.widget.LinearLayout contentLayout
        , android.widget.LinearLayout footerLayout
        , android.widget.ImageView iconView
        , android.widget.ImageView statusIcon
        , androidx.cardview.widget.CardView cardView
        , android.widget.TextView dateText
        , android.widget.ImageButton prayButton
        , android.widget.TextView countText
        , android.widget.RelativeLayout actionLayout
        , android.widget.TextView timeText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.animationView = animationView;
        this.avatarView = avatarView;
        this.contentLayout = contentLayout;
        this.footerLayout = footerLayout;
        this.iconView = iconView;
        this.statusIcon = statusIcon;
        this.cardView = cardView;
        this.dateText = dateText;
        this.prayButton = prayButton;
        this.countText = countText;
        this.actionLayout = actionLayout;
        this.timeText = timeText;
    }
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView animationView;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    @NonNull
    public final android.widget.LinearLayout contentLayout;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.ImageView iconView;
    @NonNull
    public final android.widget.ImageView statusIcon;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.ImageButton prayButton;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.RelativeLayout actionLayout;
    @NonNull
    public final android.widget.TextView timeText;

    //methods
    public abstract void setTimeline(@Nullable Timeline timeline);

    public abstract void setText(@Nullable String text);

    /**
     * The prayed state may be null.
     */
    public abstract void setPrayed(@Nullable Boolean prayed);

}
