package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.chuross.library.ExpandableLayout;

/**
 * Collapsible payment sheet made of a background view, the expandable layout, the price and a
 * restore button; the payment screen nests it as sheetBinding.
 */
public abstract class ExpandableBinding extends ViewDataBinding {
  // views
  @NonNull
  public final FrameLayout bgView;
  @NonNull
  public final ExpandableLayout expandableLayout;
  @NonNull
  public final TextView price;
  @NonNull
  public final Button restoreButton;
  protected  ExpandableBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout bgView
    , ExpandableLayout expandableLayout
    , TextView price
    , Button restoreButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bgView = bgView;
    this.expandableLayout = expandableLayout;
    this.price = price;
    this.restoreButton = restoreButton;
  }

  /** The sheet's expandable layout; the payment screen names it firstExpandable. */
  @NonNull
  public ExpandableLayout getFirstExpandable() {
    return expandableLayout;
  }
}
