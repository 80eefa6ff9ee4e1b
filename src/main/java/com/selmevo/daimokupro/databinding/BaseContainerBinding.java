/*
 * Abstract holder for four container views of a layout: a content LinearLayout, a native ad
 * layout, and left and right LinearLayouts. It binds no variables; ScrollLayoutBinding looks the
 * views up and passes them to this constructor.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.facebook.ads.NativeAdLayout;

public abstract class BaseContainerBinding extends ViewDataBinding {
  // views
  @NonNull
  public final LinearLayout contentLayout;
  @NonNull
  public final NativeAdLayout nativeAdContainer;
  @NonNull
  public final LinearLayout leftLayout;
  @NonNull
  public final LinearLayout rightLayout;
  /**
   * The parameter order decides which view lands in which field; ScrollLayoutBinding passes its
   * filter container as contentLayout.
   */
  protected  BaseContainerBinding(Object _bindingComponent, View _root, int _localFieldCount
    , LinearLayout contentLayout
    , NativeAdLayout nativeAdContainer
    , LinearLayout leftLayout
    , LinearLayout rightLayout
  ) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.nativeAdContainer = nativeAdContainer;
    this.leftLayout = leftLayout;
    this.rightLayout = rightLayout;
  }
}
