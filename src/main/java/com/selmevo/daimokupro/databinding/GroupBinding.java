/*
 * Holds the views of a group layout as public final fields, filled once by the constructor, plus a
 * bindable group field. A subclass maps the layout's views, passes them here and implements
 * setGroup to store the group and rebind. The view references stay fixed for the binding's
 * lifetime; only the group value changes.
 */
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
 * Base for a group view with a description, the member, timeline and prayer rows and the total
 * count, bound from a DomeiShodaiGroup.
 */
public abstract class GroupBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout prayerRow;
    @NonNull
    public final TextView descriptionText;
    @NonNull
    public final LinearLayout memberRow;
    @NonNull
    public final LinearLayout timelineRow;
    @NonNull
    public final TextView totalCount;
    protected GroupBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout prayerRow, TextView descriptionText, LinearLayout memberRow
            , LinearLayout timelineRow, TextView totalCount) {
        // localFieldCount tells the superclass how many observable slots the subclass will
        // register.
        super(bindingComponent, root, localFieldCount);
        this.prayerRow = prayerRow;
        this.descriptionText = descriptionText;
        this.memberRow = memberRow;
        this.timelineRow = timelineRow;
        this.totalCount = totalCount;
    }
    @Bindable
    protected DomeiShodaiGroup group;

    public abstract void setGroup(@Nullable DomeiShodaiGroup group);

}
