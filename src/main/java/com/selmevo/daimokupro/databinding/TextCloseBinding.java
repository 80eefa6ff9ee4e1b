/*
 * Abstract base for a dismissible text card binding. It exposes the close button and a bindable
 * text value that subclasses store through setText and that getText returns.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class TextCloseBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton closeButton;

  protected TextCloseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton closeButton, CardView container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeButton = closeButton;
  }

  @Nullable
  public String getText() {
    return text;
  }

  /**
   * TextCloseBindingImpl stores the value and schedules a rebind that writes it to the card's text
   * view.
   */
  public abstract void setText(@Nullable String text);

  @Bindable
  protected String text;
}
