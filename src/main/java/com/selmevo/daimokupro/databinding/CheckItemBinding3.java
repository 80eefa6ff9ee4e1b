/*
 * Abstract data-binding base for a check-box row that keeps the check box and label views handed
 * to its constructor, plus a bindable Boolean checked value for subclasses to fill, and passes the
 * rest of its setup to ViewDataBinding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class CheckItemBinding3 extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView label;

  @Bindable
  protected Boolean checked;

  protected CheckItemBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      CheckBox checkBox, TextView textView, TextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.label = label;
  }
}
