/*
 * Abstract binding base for a toggle-image layout, carrying bindable label and enabled values that
 * subclasses store and rebind through the two setters.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

public abstract class ImageToggleBinding extends ViewDataBinding {

    protected ImageToggleBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView toggleImage, LinearLayout container) {
        super(bindingComponent, root, localFieldCount);
    }
    @Bindable
    protected String label;
    /**
     * Boxed type, so it can be null when nothing has been bound.
     */
    @Bindable
    protected Boolean enabled;

    public abstract void setEnabled(@Nullable Boolean enabled);

    public abstract void setLabel(@Nullable String label);

}
