/*
 * Abstract binding for a user row in a card with a circular avatar, a name text and a follow
 * button. These four views are exposed as public final fields. The row also carries a bindable
 * User variable, but this class declares no getter or setter for it.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ViewholderBlockBinding extends ViewDataBinding {
  // views
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
  @NonNull
  public final androidx.cardview.widget.CardView cardView;
  @NonNull
  public final android.widget.Button followButton;
  @NonNull
  public final android.widget.TextView nameText;
  // variables
  @Bindable
  protected com.selmevo.daimokupro.model.resource.User user;
  /**
   * Views arrive in this order: action layout, avatar, card, name, button. A subclass must pass
   * them in exactly this sequence, because the button comes after the name here even though the
   * fields list it first.
   */
  protected  ViewholderBlockBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout actionLayout
    , de.hdodenhof.circleimageview.CircleImageView avatarImage
    , androidx.cardview.widget.CardView cardView
    , android.widget.TextView nameText
    , android.widget.Button followButton
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.cardView = cardView;
    this.nameText = nameText;
    this.followButton = followButton;
  }
}
