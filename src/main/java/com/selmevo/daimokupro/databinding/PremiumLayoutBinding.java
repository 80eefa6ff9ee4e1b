/*
 * Abstract data binding base for the premium layout, exposing the detail and price texts, the left
 * menu button and three underlined text buttons as public final fields. The constructor takes
 * eleven views in a fixed parameter order that subclasses match when casting their slots.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class PremiumLayoutBinding extends androidx.databinding.ViewDataBinding {

    @NonNull    public final android.widget.TextView detail;
    @NonNull    public final android.widget.ImageButton menuLeftButton;
    @NonNull    public final com.selmevo.daimokupro.custom.UnderlineTextView ppButton;
    @NonNull    public final android.widget.TextView price;
    @NonNull    public final com.selmevo.daimokupro.custom.UnderlineTextView sctButton;
    @NonNull    public final com.selmevo.daimokupro.custom.UnderlineTextView touButton;

    /**
     * Several arguments share a type, such as the three UnderlineTextViews, so a swapped argument
     * still compiles but puts the wrong view in a field.
     */
    protected PremiumLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.LinearLayout container
        , android.widget.TextView detail, android.widget.ImageButton menuLeftButton
        , com.selmevo.daimokupro.custom.UnderlineTextView ppButton, android.widget.ImageView premiumBanner
        , android.widget.TextView price, com.selmevo.daimokupro.custom.UnderlineTextView sctButton
        , androidx.appcompat.widget.Toolbar toolBar, com.google.android.material.appbar.CollapsingToolbarLayout toolBarLayout
        , com.selmevo.daimokupro.custom.UnderlineTextView touButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
                this.detail = detail;
                this.menuLeftButton = menuLeftButton;
                this.ppButton = ppButton;
                this.price = price;
                this.sctButton = sctButton;
                this.touButton = touButton;
        }
}
