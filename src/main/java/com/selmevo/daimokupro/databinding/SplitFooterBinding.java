package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Footer with left and right panels. footer is a nested FeedListBinding, so its views are reached
 * through that binding.
 */
public abstract class SplitFooterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final FeedListBinding footer;

  @NonNull
  public final RelativeLayout container;

  protected SplitFooterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout leftPanel, LinearLayout rightPanel, FeedListBinding footer,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.footer = footer;
    this.container = container;
  }
}
