/*
 * Abstract binding for a chant row with a checkbox, the root layout and a nested binding for an
 * included layout, plus two bindable variables: a ChantItem and a Boolean favorite. Both getters
 * return the protected fields directly, so they reflect only what the subclass setters store.
 * favorite is a boxed Boolean and can be null as well as true or false.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.model.resource.realm.ChantItem;

public abstract class ChantItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.CheckBox check;
    @NonNull
    public final android.widget.RelativeLayout rootLayout;
    /**
     * This is a binding for an included layout rather than a single view, so its own views and
     * variables are reached through it.
     */
    @NonNull
    public final ButtonPrayedBinding buttonPrayed;
    @Bindable
    protected ChantItem chantItem;
    @Bindable
    protected Boolean favorite;

    protected ChantItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ButtonPrayedBinding buttonPrayed, android.widget.CheckBox check, android.widget.RelativeLayout rootLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.buttonPrayed = buttonPrayed;
        this.check = check;
        this.rootLayout = rootLayout;
    }

    public abstract void setChantItem(@Nullable ChantItem chantItem);
    @Nullable
    public ChantItem getChantItem() {
        return chantItem;
    }

    @Nullable
    public Boolean getFavorite() {
        return favorite;
    }

    public abstract void setFavorite(@Nullable Boolean favorite);
}
