/*
 * Abstract data binding for a panel with a header, title text and two buttons, holding a bindable
 * TranslateViewModel whose setter, setStatus, is left abstract. The constructor copies the view
 * arguments into public final fields that callers reach directly.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.selmevo.daimokupro.viewmodel.TranslateViewModel;

public abstract class ButtonsPanelBinding extends androidx.databinding.ViewDataBinding {

  /**
   * Bindable status model; this class only declares it, and setStatus is left for a subclass to
   * implement.
   */
  @Bindable
  protected TranslateViewModel status;
  @NonNull
  public final android.widget.Button firstButton;
  @NonNull
  public final android.widget.RelativeLayout headerLayout;
  @NonNull
  public final android.widget.TextView titleText;
  @NonNull
  public final android.widget.Button okButton;
  @NonNull
  public final android.widget.RelativeLayout currentContainer;


  protected ButtonsPanelBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.Button firstButton, android.widget.RelativeLayout headerLayout
    , android.widget.TextView titleText, android.widget.RelativeLayout statusTextLayout
    , android.widget.Button okButton, android.widget.RelativeLayout statusLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstButton = firstButton;
    this.headerLayout = headerLayout;
    this.titleText = titleText;
    this.okButton = okButton;
    // currentContainer is filled from the statusTextLayout argument, so the field and parameter
    // names differ.
    this.currentContainer = statusTextLayout;
      }
  public abstract void setStatus(@Nullable com.selmevo.daimokupro.viewmodel.TranslateViewModel status);


}
