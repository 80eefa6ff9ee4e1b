/*
 * Abstract base that only holds references to a list screen's layout containers and its nested
 * list binding, each fixed at construction. It declares no bindable variables and no setters.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * List screen with header, footer, search and button containers. listBinding is a nested
 * FeedListBinding, so its views are reached through that binding.
 */
public abstract class SplitFooterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout footerContainer;

  @NonNull
  public final LinearLayout headerContainer;

  @NonNull
  public final FeedListBinding listBinding;

  @NonNull
  public final LinearLayout searchContainer;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final RelativeLayout container;

  /**
   * The constructor takes container before searchContainer and buttonContainer, so subclasses must
   * pass arguments in this order, which differs from the field order.
   */
  protected SplitFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout footerContainer, LinearLayout headerContainer, FeedListBinding listBinding,
      RelativeLayout container, LinearLayout searchContainer, LinearLayout buttonContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.footerContainer = footerContainer;
    this.headerContainer = headerContainer;
    this.listBinding = listBinding;
    this.container = container;
    this.searchContainer = searchContainer;
    this.buttonContainer = buttonContainer;
  }
}
