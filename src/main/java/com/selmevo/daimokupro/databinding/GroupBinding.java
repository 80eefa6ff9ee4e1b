package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup;

/**
 * Base for a group view with a title, a list area and a detail area, bound from a
 * DomeiShodaiGroup.
 */
public abstract class GroupBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final LinearLayout listLayout;
    @NonNull
    public final LinearLayout detailLayout;
    @NonNull
    public final TextView detailText;
    protected GroupBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container, TextView titleText, LinearLayout listLayout
            , LinearLayout detailLayout, TextView detailText) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.titleText = titleText;
        this.listLayout = listLayout;
        this.detailLayout = detailLayout;
        this.detailText = detailText;
    }
    /**
     * Bindable group. Subclasses store it in setGroup, and it may be null.
     */
    @Bindable
    protected DomeiShodaiGroup mGroup;

    public abstract void setGroup(@Nullable DomeiShodaiGroup group);

}
