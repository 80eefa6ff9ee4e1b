/*
 * Abstract binding that exposes one Button, actionButton, from its layout and binds no variables;
 * a subclass passes the looked-up view into the constructor.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class ButtonBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.Button actionButton;
  protected  ButtonBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button actionButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actionButton = actionButton;
  }
}
