/*
 * Declares the binding base for a chant item: one bindable ChantItem input named chant, plus final
 * references to the avatar image, the detail, prayer and share containers and the share separator.
 * setChant is abstract, so a concrete subclass decides how the value is stored and rebound.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.model.resource.realm.ChantItem;

public abstract class ChantItemBinding3 extends ViewDataBinding {
    // variables
    @Bindable
    protected com.selmevo.daimokupro.model.resource.realm.ChantItem chant;
    // values
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView avatarButton;
    @NonNull
    public final android.widget.LinearLayout detailButton;
    @NonNull
    public final android.widget.LinearLayout prayerButton;
    @NonNull
    public final View shareSeparator;
    @NonNull
    public final android.widget.LinearLayout shareView;

    public abstract void setChant(@Nullable ChantItem Chant);
    /**
     * The protected constructor hands the component, root and field count to ViewDataBinding
     * first, then assigns the five views once; they stay fixed for the binding's life.
     */
    protected ChantItemBinding3(Object _bindingComponent, View _root, int _localFieldCount
        , de.hdodenhof.circleimageview.CircleImageView avatarButton
        , android.widget.LinearLayout detailButton
        , android.widget.LinearLayout prayerButton
        , View shareSeparator
        , android.widget.LinearLayout shareView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarButton = avatarButton;
        this.detailButton = detailButton;
        this.prayerButton = prayerButton;
        this.shareSeparator = shareSeparator;
        this.shareView = shareView;
    }

}
