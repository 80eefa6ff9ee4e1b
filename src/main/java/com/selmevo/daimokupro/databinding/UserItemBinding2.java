/*
 * Abstract binding for a user row holding a nested ClickableBinding, a friend button layout and a
 * bindable User; subclasses implement setUser.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class UserItemBinding2 extends ViewDataBinding {
  // views
  @NonNull
  public final com.selmevo.daimokupro.databinding.ClickableBinding buttonItem;
  @NonNull
  public final android.widget.LinearLayout friendButton;
  // variables
  @Bindable
  protected com.selmevo.daimokupro.model.resource.User user;
  protected  UserItemBinding2(Object _bindingComponent, View _root, int _localFieldCount
    , com.selmevo.daimokupro.databinding.ClickableBinding buttonItem
    , android.widget.LinearLayout friendButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonItem = buttonItem;
    this.friendButton = friendButton;
  }
  public abstract void setUser(@Nullable com.selmevo.daimokupro.model.resource.User user);
}
