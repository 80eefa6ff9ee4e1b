/*
 * Abstract base for a dialog binding that exposes its close and OK buttons as public fields for
 * callers to wire up. It declares no bindable variables, so nothing in the dialog is driven by
 * data.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class DialogBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final Button okButton;

  protected DialogBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, CardView container, TextView groupText, Button okButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
    this.okButton = okButton;
  }
}
