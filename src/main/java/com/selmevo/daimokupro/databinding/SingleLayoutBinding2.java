/*
 * Abstract data binding base for a layout with one LinearLayout, which the constructor stores in a
 * public final field after handing the binding component, root and field count to ViewDataBinding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SingleLayoutBinding2 extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout container;


  /**
   * The only view argument, kept as container for direct access.
   */
  protected SingleLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.LinearLayout container
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
  }
}
