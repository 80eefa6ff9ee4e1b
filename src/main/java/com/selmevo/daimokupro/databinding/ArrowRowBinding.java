/*
 * Abstract base for a clickable row binding. It holds four bindable values (visibility,
 * clickability, click listener and text) that a subclass pushes into the row's views.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ArrowRowBinding extends ViewDataBinding {

  /**
   * The local field count is handed to the superclass, and the row's image views are the last two
   * arguments.
   */
  protected ArrowRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView arrow, ImageView icon) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @Bindable
  protected Boolean visible;

  @Bindable
  protected Boolean clickable;

  @Bindable
  protected View.OnClickListener onClickListener;

  @Bindable
  protected String text;
}
