/*
 * Abstract binding for a check row: a CheckBox, a label TextView and two bindable values, a
 * TotalTarget and a checked flag. The getters return the last values stored, and subclasses
 * implement the two setters.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TargetCheckBinding extends ViewDataBinding {
  // views
  @NonNull
  public final android.widget.CheckBox check;
  @NonNull
  public final android.widget.TextView labelView;
  // variables
  @Bindable
  protected com.selmevo.daimokupro.model.resource.realm.TotalTarget target;
  @Bindable
  protected java.lang.Boolean checked;
  protected  TargetCheckBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.CheckBox check
    , android.widget.TextView labelView
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.check = check;
    this.labelView = labelView;
  }
  /**
   * This is null until a value is stored.
   */
  @Nullable
  public com.selmevo.daimokupro.model.resource.realm.TotalTarget getTarget() {
    return target;
  }
  @Nullable
  public java.lang.Boolean getChecked() {
    return checked;
  }
  public abstract void setTarget(@Nullable com.selmevo.daimokupro.model.resource.realm.TotalTarget target);
  public abstract void setChecked(@Nullable java.lang.Boolean checked);
}
