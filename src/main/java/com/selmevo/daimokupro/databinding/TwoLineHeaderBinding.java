/*
 * Abstract base for a header binding with a title and a subtitle. The container layout is fixed at
 * construction, and two bindable strings are declared that subclasses set through setTitle and
 * setSubtitle.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TwoLineHeaderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  protected TwoLineHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }

  public abstract void setTitle(@Nullable String title);

  public abstract void setSubtitle(@Nullable String subtitle);

  /**
   * Protected, so these fields are reachable from subclasses and from classes in this package.
   */
  @Bindable
  protected String title;

  @Bindable
  protected String subtitle;
}
