/*
 * Abstract data binding holding three bindable values, an enabled flag, a title and a subtitle,
 * whose setters are left to subclasses; the constructor forwards only the base arguments to
 * ViewDataBinding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

public abstract class TextPairBinding extends androidx.databinding.ViewDataBinding {

  @Bindable
  protected Boolean enabled;
  @Bindable
  protected String title;
  @Bindable
  protected String subtitle;


  protected TextPairBinding(Object _bindingComponent, View _root, int _localFieldCount
    , android.widget.LinearLayout headerLayout
      ) {
    super(_bindingComponent, _root, _localFieldCount);
      }
  public abstract void setEnabled(@Nullable java.lang.Boolean id);
  public abstract void setTitle(@Nullable java.lang.String id);
  public abstract void setSubtitle(@Nullable java.lang.String id);


}
