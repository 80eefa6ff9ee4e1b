/*
 * Abstract binding with three bindable variables, title, icon and subtitle, and no view fields of
 * its own. The fields are protected so a subclass can read them when binding, and each abstract
 * setter is left for that subclass to implement.
 */
package com.selmevo.daimokupro.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class IconTitleBinding extends ViewDataBinding {
    @Bindable
    protected String title;
    @Bindable
    protected Drawable icon;
    @Bindable
    protected String subtitle;

    protected IconTitleBinding(Object _bindingComponent, View _root, int _localFieldCount
    ) {
        super(_bindingComponent, _root, _localFieldCount);
    }
    public abstract void setTitle(@Nullable String title);
    public abstract void setIcon(@Nullable Drawable icon);
    public abstract void setSubtitle(@Nullable String subtitle);
}
