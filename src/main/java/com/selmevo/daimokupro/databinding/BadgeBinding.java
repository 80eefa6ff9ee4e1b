/*
 * Abstract binding for a badge made of a LinearLayout named button, a Lottie animation icon and a
 * bindable badge count. Subclasses supply the setters; IconCounterBinding stores the count, marks
 * it dirty and rebinds so that its text view shows the number.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

public abstract class BadgeBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout button;
  @NonNull
  public final LottieAnimationView icon;
  // variables
  @Bindable
  protected Integer badgeCount;
  protected  BadgeBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout button
    , LottieAnimationView icon
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.icon = icon;
  }
  public abstract void setVisibleFlag(@Nullable Boolean visibleFlag);
  public abstract void setBadgeCount(@Nullable Integer badgeCount);
}
