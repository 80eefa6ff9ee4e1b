/*
 * Abstract data binding for a stats detail screen with a chart, header, empty-state and footer
 * texts, three buttons, a scroll view and two ad views, all exposed as public final fields. It
 * holds a bindable HomeViewModel named goal, which callers read through getGoal, while writing it
 * is left to the abstract setGoal.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.selmevo.daimokupro.viewmodel.HomeViewModel;

public abstract class StatsDetailBinding extends androidx.databinding.ViewDataBinding {

  @NonNull
  public final com.google.android.gms.ads.AdView adViewStg;
  @NonNull
  public final com.selmevo.daimokupro.custom.ChartView chart;
  @NonNull
  public final android.widget.LinearLayout container;
  @NonNull
  public final android.widget.TextView footerText;
  /**
   * Only getGoal reads it in this class; assigning it belongs to the setGoal implementation.
   */
  @Bindable
  protected HomeViewModel goal;
  @NonNull
  public final android.widget.Button firstButton;
  @NonNull
  public final android.widget.TextView header;
  @NonNull
  public final android.widget.Button secondButton;
  @NonNull
  public final android.widget.ScrollView scrollView;
  @NonNull
  public final android.widget.Button thirdButton;
  @NonNull
  public final com.google.android.gms.ads.AdView adView;
  @NonNull
  public final android.widget.TextView emptyText;


  /**
   * Arguments arrive in a fixed order that subclasses must match; several share a type (two
   * AdViews, three Buttons, three TextViews), so a swap compiles yet puts the wrong view in a
   * field.
   */
  protected StatsDetailBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.LinearLayout mboundView10, com.google.android.gms.ads.AdView adView
    , com.google.android.gms.ads.AdView adViewStg, com.selmevo.daimokupro.custom.ChartView chart
    , android.widget.TextView header, android.widget.TextView emptyText
    , android.widget.LinearLayout container, android.widget.Button firstButton
    , android.widget.Button secondButton, android.widget.ScrollView scrollView
    , android.widget.Button thirdButton, android.widget.TextView footerText
    ) {
    super(_bindingComponent, _root, _localFieldCount);
        this.adView = adView;
        this.adViewStg = adViewStg;
        this.chart = chart;
        this.header = header;
        this.emptyText = emptyText;
        this.container = container;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.scrollView = scrollView;
        this.thirdButton = thirdButton;
        this.footerText = footerText;
  }
  @Nullable
  public HomeViewModel getGoal() {
    return goal;
  }

  public abstract void setGoal(@Nullable HomeViewModel goal);
}
