/*
 * Declares the binding base for a user list row with a prayed badge and action, secondary and menu
 * buttons. The constructor passes the binding component, root and local field count to
 * ViewDataBinding, then keeps each row view in a final field. The three Boolean flags are read
 * through getters and written through abstract setters that a subclass implements.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.selmevo.daimokupro.model.resource.User;

/**
 * buttonPrayed is an included binding, not a plain view.
 */
public abstract class ViewholderUserListBinding extends androidx.databinding.ViewDataBinding {


  /**
   * Unlike prayed, enabled and visible, user has no abstract setter declared here.
   */
  @Bindable
  protected User mUser;
  @Bindable
  protected Boolean mPrayed;
  @Bindable
  protected Boolean mEnabled;
  @Bindable
  protected Boolean mVisible;
  @NonNull
  public final android.widget.Button actionButton;
  @NonNull
  public final de.hdodenhof.circleimageview.CircleImageView avatarImage;
  @NonNull
  public final com.selmevo.daimokupro.databinding.ButtonPrayedBinding buttonPrayed;
  @NonNull
  public final android.widget.ImageButton menuButton;
  @NonNull
  public final android.widget.Button secondaryButton;
  @NonNull
  public final androidx.cardview.widget.CardView cardView;
  @NonNull
  public final android.widget.TextView nameText;
  @NonNull
  public final android.widget.LinearLayout container;
  /**
   * All eight views become public fields, and none is dropped.
   */
  protected ViewholderUserListBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.LinearLayout container, android.widget.Button actionButton
    , de.hdodenhof.circleimageview.CircleImageView avatarImage, com.selmevo.daimokupro.databinding.ButtonPrayedBinding buttonPrayed
    , android.widget.ImageButton menuButton, android.widget.Button secondaryButton
    , androidx.cardview.widget.CardView cardView, android.widget.TextView nameText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    // container is the first view parameter, ahead of actionButton, so callers passing views by
    // position must follow this order.
    this.container = container;
    this.actionButton = actionButton;
    this.avatarImage = avatarImage;
    this.buttonPrayed = buttonPrayed;
    this.menuButton = menuButton;
    this.secondaryButton = secondaryButton;
    this.cardView = cardView;
    this.nameText = nameText;


      }
  /**
   * Each of these accepts null for an unset value.
   */
  @Nullable
  public java.lang.Boolean getPrayed() {
    // Returns the stored flag as it is; it stays null until something assigns it, so callers that
    // unbox it must check for null first.
    return mPrayed;
  }

  @Nullable
  public java.lang.Boolean getEnabled() {
    return mEnabled;
  }

  @Nullable
  public java.lang.Boolean getVisible() {
    return mVisible;
  }

  /**
   * The parameter is named id but carries the flag value; what each setter does with it is left to
   * the subclass.
   */
  public abstract void setPrayed(@Nullable java.lang.Boolean id);
  public abstract void setVisible(@Nullable java.lang.Boolean id);
  public abstract void setEnabled(@Nullable java.lang.Boolean id);

}
