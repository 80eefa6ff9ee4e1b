/*
 * Declares the binding base for a notification row. The constructor hands the binding component,
 * root view and local field count to ViewDataBinding and keeps the four row views in final fields.
 * The subtitle is read through getSubtitle and written through the abstract setSubtitle that a
 * subclass implements.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.model.resource.Notification;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Notification row exposing avatar, contentText, card and time. subtitle and notification are the
 * bindable values.
 */
public abstract class ViewholderNotificationBinding extends ViewDataBinding {
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final CardView card;

  @NonNull
  public final TextView time;

  protected ViewholderNotificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CircleImageView avatar, TextView contentText, CardView card, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.contentText = contentText;
    this.card = card;
    this.time = time;
  }

  @Nullable
  public String getSubtitle() {
    return subtitle;
  }

  /**
   * Accepts null.
   */
  public abstract void setSubtitle(@Nullable String subtitle);

  @Bindable
  protected String subtitle;

  /**
   * No getter or setter for notification is declared here, so only this package and subclasses
   * reach the field.
   */
  @Bindable
  protected Notification notification;
}
