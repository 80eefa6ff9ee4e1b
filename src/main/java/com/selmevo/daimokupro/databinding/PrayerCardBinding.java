/*
 * Declares a binding base with one bindable CurrentPrayer named prayer and final references to an
 * avatar image, a card view and prayerInfo. prayerInfo is an included ButtonPrayedBinding rather
 * than a View, so its views are reached through that binding. The constructor initialises
 * ViewDataBinding before assigning these three references.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class PrayerCardBinding extends ViewDataBinding {
    // variables
    @Bindable
    protected com.selmevo.daimokupro.model.resource.CurrentPrayer prayer;
    // values
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatar;
    @NonNull
    public final com.selmevo.daimokupro.databinding.ButtonPrayedBinding prayerInfo;
    @NonNull
    public final androidx.cardview.widget.CardView card;

    protected PrayerCardBinding(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatar
        , com.selmevo.daimokupro.databinding.ButtonPrayedBinding prayerInfo
        , androidx.cardview.widget.CardView card
        , android.widget.TextView prayerTextView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatar = avatar;
        this.prayerInfo = prayerInfo;
        this.card = card;
    }

}
