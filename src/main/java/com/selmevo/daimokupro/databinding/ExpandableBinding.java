package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.github.chuross.library.ExpandableLayout;

/**
 * Collapsible section made of a header container, the expandable layout, a title and a toggle
 * button; the payment screen nests it as paymentItem.
 */
public abstract class ExpandableBinding extends ViewDataBinding {
  // views
  @NonNull
  public final FrameLayout headerContainer;
  @NonNull
  public final ExpandableLayout expandableLayout;
  @NonNull
  public final TextView titleView;
  @NonNull
  public final Button toggleButton;
  protected  ExpandableBinding(Object _bindingComponent, View _root, int _localFieldCount
    , FrameLayout headerContainer
    , ExpandableLayout expandableLayout
    , TextView titleView
    , Button toggleButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerContainer = headerContainer;
    this.expandableLayout = expandableLayout;
    this.titleView = titleView;
    this.toggleButton = toggleButton;
  }
}
