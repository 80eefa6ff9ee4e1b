/*
 * Exposes the chant card's views and one bindable ChantItem to a subclass that does the actual
 * binding. The constructor stores the ten values as they are handed in, including buttonPrayed,
 * whose type is ButtonPrayedBinding rather than a view class. getChantItem returns the stored
 * item, while setChantItem is abstract, so the subclass decides how setting an item marks its bits
 * and triggers a rebind.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.model.resource.realm.ChantItem;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Base of the chant card binding: the author's avatar (prayButton, which opens the author), the
 * included prayed button, the comment (thumbnail) and share buttons, the name, the text and the
 * translate control, bound from a ChantItem.
 */
public abstract class ViewholderChantBinding extends ViewDataBinding {
    @NonNull
    public final CircleImageView prayButton;
    @NonNull
    public final ButtonPrayedBinding buttonPrayed;
    @NonNull
    public final LinearLayout thumbnail;
    @NonNull
    public final TextView homeLabel;
    @NonNull
    public final CardView card;
    @NonNull
    public final TextView name;
    @NonNull
    public final ImageView privateIcon;
    @NonNull
    public final LinearLayout shareButton;
    @NonNull
    public final TextView text;
    @NonNull
    public final RelativeLayout translateContainer;
    @Bindable
    protected ChantItem chantItem;

    protected ViewholderChantBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CircleImageView prayButton
        , ButtonPrayedBinding buttonPrayed
        , LinearLayout thumbnail
        , TextView homeLabel
        , CardView card
        , TextView name
        , ImageView privateIcon
        , LinearLayout shareButton
        , TextView text
        , RelativeLayout translateContainer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.prayButton = prayButton;
        this.buttonPrayed = buttonPrayed;
        this.thumbnail = thumbnail;
        this.homeLabel = homeLabel;
        this.card = card;
        this.name = name;
        this.privateIcon = privateIcon;
        this.shareButton = shareButton;
        this.text = text;
        this.translateContainer = translateContainer;
    }

    @Nullable
    public ChantItem getChantItem() {
        // Returns whatever the subclass's setter last stored, or null if no item has been set yet.
        return chantItem;
    }

    public abstract void setChantItem(@Nullable ChantItem chantItem);
}
