package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

/**
 * Image and root layout bound to a title and a checked flag. Only checked has an abstract setter
 * declared here.
 */
public abstract class ImageTextBinding2 extends ViewDataBinding {
  // views
  @NonNull
  public final ImageView imageView;
  @NonNull
  public final LinearLayout rootLayout;
  // variables
  @Bindable
  protected java.lang.String title;
  @Bindable
  protected java.lang.Boolean checked;
  protected  ImageTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
    , ImageView imageView
    , LinearLayout rootLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.rootLayout = rootLayout;
  }
  public abstract void setChecked(@Nullable java.lang.Boolean checked);
}
