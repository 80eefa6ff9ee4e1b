package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class SingleLayoutBinding2 extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final android.widget.LinearLayout containerLayout;


  /**
   * The only view argument, kept as containerLayout for direct access.
   */
  protected SingleLayoutBinding2(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.LinearLayout containerLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.containerLayout = containerLayout;
  }
}
