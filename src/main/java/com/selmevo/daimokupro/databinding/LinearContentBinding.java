/*
 * Abstract data binding base for a layout holding one LinearLayout; the constructor forwards only
 * the binding component, root and local field count to ViewDataBinding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

public abstract class LinearContentBinding extends androidx.databinding.ViewDataBinding {


  protected LinearContentBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.LinearLayout linearLayout
    ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
