package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Check icon and root layout bound to a title and a checked flag. Only checked has an abstract
 * setter declared here.
 */
public abstract class ItemFilterBinding extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView iconView;
  @NonNull
  public final LinearLayout rootLayout;
  // variables
  @Bindable
  protected java.lang.String title;
  @Bindable
  protected java.lang.Boolean checked;
  protected  ItemFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView iconView
    , LinearLayout rootLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.iconView = iconView;
    this.rootLayout = rootLayout;
  }
  @Nullable
  public java.lang.Boolean getChecked() {
    return checked;
  }
  public abstract void setChecked(@Nullable java.lang.Boolean checked);
}
