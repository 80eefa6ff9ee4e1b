/*
 * Ties a timeline card layout to its data: a concrete binding receives the Timeline, the date
 * label and the prayed flag through the abstract setters and writes them into the sixteen views.
 * Code holding the binding reaches the buttons and the animation view through the public fields,
 * for example to attach listeners. Timeline and label can be read back through getters. The prayed
 * flag has only a setter.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.selmevo.daimokupro.model.resource.Timeline;

/**
 * This is the base for one timeline card. It has three bindable variables: the Timeline, a label
 * (the date text), and a prayed state. All views from the constructor are exposed as final
 * fields.
 */
public abstract class ItemTimelineBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected Timeline timeline;

    @Bindable
    protected String label;

    /**
     * Boxed Boolean, so null is a third state besides true and false; with no getter, callers keep
     * their own value.
     */
    @Bindable
    protected Boolean isPrayed;

    /**
     * Argument order must match the order in which a concrete binding passes its mapped views.
     * Swapping two of the same type, such as the ImageButtons, would still compile but attach
     * behaviour to the wrong button.
     */
    protected ItemTimelineBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.airbnb.lottie.LottieAnimationView applause
        , de.hdodenhof.circleimageview.CircleImageView avatarView
        , android.widget.LinearLayout translateContainer
        , android.widget.LinearLayout footerLayout
        , android.widget.ImageView containerImageView
        , android.widget.ImageView image
        , androidx.cardview.widget.CardView cardView
        , android.widget.TextView dateText
        , android.widget.ImageButton applauseButton
        , android.widget.TextView countText
        , android.widget.RelativeLayout actionLayout
        , android.widget.TextView userName
        , android.widget.TextView text
        , android.widget.ImageButton commentButton
        , android.widget.ImageButton shareButton
        , android.widget.ImageButton reportButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applause = applause;
        this.avatarView = avatarView;
        this.translateContainer = translateContainer;
        this.footerLayout = footerLayout;
        this.containerImageView = containerImageView;
        this.image = image;
        this.cardView = cardView;
        this.dateText = dateText;
        this.applauseButton = applauseButton;
        this.countText = countText;
        this.actionLayout = actionLayout;
        this.userName = userName;
        this.text = text;
        this.commentButton = commentButton;
        this.shareButton = shareButton;
        this.reportButton = reportButton;
    }
    @NonNull
    public final com.airbnb.lottie.LottieAnimationView applause;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarView;
    @NonNull
    public final android.widget.LinearLayout translateContainer;
    @NonNull
    public final android.widget.LinearLayout footerLayout;
    @NonNull
    public final android.widget.ImageView containerImageView;
    @NonNull
    public final android.widget.ImageView image;
    @NonNull
    public final androidx.cardview.widget.CardView cardView;
    @NonNull
    public final android.widget.TextView dateText;
    @NonNull
    public final android.widget.ImageButton applauseButton;
    @NonNull
    public final android.widget.TextView countText;
    @NonNull
    public final android.widget.RelativeLayout actionLayout;
    @NonNull
    public final android.widget.TextView userName;
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.ImageButton commentButton;
    @NonNull
    public final android.widget.ImageButton shareButton;
    @NonNull
    public final android.widget.ImageButton reportButton;

    //methods
    @Nullable
    public Timeline getTimeline() {
        return timeline;
    }

    @Nullable
    public String getLabel() {
        return label;
    }

    /**
     * Setting a timeline leaves label untouched; the date text is a separate variable, so both
     * setters are needed for a complete card.
     */
    public abstract void setTimeline(@Nullable Timeline timeline);

    public abstract void setLabel(@Nullable String label);

    /**
     * This setter writes the variable held in the isPrayed field; its name drops the is prefix.
     */
    public abstract void setPrayed(@Nullable Boolean prayed);

}
