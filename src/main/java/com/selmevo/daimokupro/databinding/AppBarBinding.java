/*
 * Abstract data binding base for an app bar layout, whose constructor takes the app bar,
 * collapsing toolbar, toolbar, title text and two menu image buttons and passes only the binding
 * component, root view and local field count to ViewDataBinding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

public abstract class AppBarBinding extends androidx.databinding.ViewDataBinding {


  protected AppBarBinding(Object _bindingComponent, View _root, int _localFieldCount
    , com.google.android.material.appbar.AppBarLayout appBarLayout, android.widget.ImageButton menuLeft
    , android.widget.ImageButton menuRight, androidx.appcompat.widget.Toolbar toolBar
    , com.google.android.material.appbar.CollapsingToolbarLayout toolBarLayout, android.widget.TextView toolbarTitle
    ) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
