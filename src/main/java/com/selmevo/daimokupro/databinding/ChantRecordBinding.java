/*
 * Abstract data-binding base for a layout with a frame container and a count text, bound to a
 * TotalChantRecord plus two strings. The variables sit in protected bindable fields and are
 * written only through the abstract setters, which a concrete binding implements to refresh the
 * views. There are no getters, so callers keep their own references to what they set.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;

import com.selmevo.daimokupro.model.resource.realm.TotalChantRecord;

public abstract class ChantRecordBinding extends androidx.databinding.ViewDataBinding {

    @Bindable
    protected String titleText;

    @Bindable
    protected String sharedText;

    @Bindable
    protected TotalChantRecord record;

    protected ChantRecordBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout container
        , android.widget.TextView countView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.countView = countView;
    }
    @NonNull
    public final android.widget.FrameLayout container;
    @NonNull
    public final android.widget.TextView countView;

    //methods
    public abstract void setTitle(@Nullable String title);

    public abstract void setSubtitle(@Nullable String subtitle);

    public abstract void setRecord(@Nullable TotalChantRecord record);

}
