/*
 * Abstract data binding for a native ad layout with headline, body, icon, price, media and
 * call-to-action views, keeping the enclosing NativeAdView as a public final field.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;

public abstract class NativeAdBinding5 extends androidx.databinding.ViewDataBinding {

  /**
   * Set once in the constructor and annotated as never null.
   */
  @NonNull
  public final com.google.android.gms.ads.nativead.NativeAdView nativeAdView;


  protected NativeAdBinding5(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.TextView bodyText, android.widget.Button callToActionButton
    , android.widget.TextView headlineText, android.widget.ImageView iconImage
    , android.widget.TextView priceText, com.google.android.gms.ads.formats.MediaView mediaView
    , com.google.android.gms.ads.nativead.NativeAdView nativeAdView, android.widget.TextView secondaryText
      ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nativeAdView = nativeAdView;
  }
}
