/*
 * Abstract holder for the payment screen's views: buttons, detail texts, underlined link texts,
 * the premium banner, two menu buttons and the nested sheet binding. It binds no variables.
 * PaymentScreenBinding looks everything up and passes it to the constructor, which only stores
 * references in public final fields for callers to use.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarPaymentBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.Button payButton;
  @NonNull
  public final com.selmevo.daimokupro.custom.UnderlineTextView ppText;
  @NonNull
  public final android.widget.ImageView premiumBanner;
  @NonNull
  public final com.selmevo.daimokupro.custom.UnderlineTextView sctText;
  @NonNull
  public final android.widget.Button subscribeButton;
  @NonNull
  public final android.widget.TextView detail01;
  @NonNull
  public final android.widget.TextView detail02;
  /**
   * rootLayout is the screen's root view; PaymentScreenBinding clears its tag after construction.
   */
  @NonNull
  public final android.widget.RelativeLayout rootLayout;
  @NonNull
  public final android.widget.Button storeButton;
  @NonNull
  public final com.selmevo.daimokupro.custom.UnderlineTextView touText;
  @NonNull
  public final android.widget.ImageButton menuLeftButton;
  /**
   * The sheet binding comes from the included item_payment layout, not from a view lookup.
   */
  @NonNull
  public final com.selmevo.daimokupro.databinding.ExpandableBinding sheetBinding;
  @NonNull
  public final android.widget.ImageButton menuRightButton;
  /**
   * Parameters must arrive in this exact order with matching types, because the subclass casts
   * each mapped slot by position. For example, bindings[2] becomes appBarLayout, and bindings[1],
   * the included sheet, becomes sheetBinding.
   */
  protected  ToolbarPaymentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.appbar.AppBarLayout appBarLayout
    , android.widget.RelativeLayout rootLayout
    , android.widget.TextView detail01
    , android.widget.TextView detail02
    , android.widget.ImageButton menuLeftButton
    , android.widget.ImageButton menuRightButton
    , android.widget.Button payButton
    , com.selmevo.daimokupro.custom.UnderlineTextView ppText
    , android.widget.ImageView premiumBanner
    , com.selmevo.daimokupro.custom.UnderlineTextView sctText
    , com.selmevo.daimokupro.databinding.ExpandableBinding sheetBinding
    , android.widget.Button storeButton
    , android.widget.Button subscribeButton
    , androidx.appcompat.widget.Toolbar toolBar
    , com.google.android.material.appbar.CollapsingToolbarLayout toolBarLayout
    , com.selmevo.daimokupro.custom.UnderlineTextView touText
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.payButton = payButton;
    this.ppText = ppText;
    this.premiumBanner = premiumBanner;
    this.sctText = sctText;
    this.subscribeButton = subscribeButton;
    this.detail01 = detail01;
    this.detail02 = detail02;
    this.rootLayout = rootLayout;
    this.storeButton = storeButton;
    this.touText = touText;
    this.menuLeftButton = menuLeftButton;
    // sheetBinding is a nested binding, not a view; the subclass registers it and refreshes it
    // together with itself.
    this.sheetBinding = sheetBinding;
    this.menuRightButton = menuRightButton;
  }
}
