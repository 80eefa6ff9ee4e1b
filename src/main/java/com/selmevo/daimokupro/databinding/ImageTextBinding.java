/*
 * Binds a header layout made of an icon and two text lines to the icon, title and subtitle values
 * held in the base class. Each setter stores its value, sets its own dirty bit under the lock,
 * notifies observers and requests a rebind. executeBindings then snapshots and clears the flags
 * and pushes only the changed values to their views. invalidateAll sets a separate bit that every
 * mask includes, so it refreshes all three views at once.
 */
package com.selmevo.daimokupro.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageTextBinding extends ProfileHeaderBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    private long dirtyFlags;

    public ImageTextBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root and three views. All are found by binding tag because VIEW_IDS is
        // null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private ImageTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable slots. Slot 0, the root layout, goes to the base class as label.
        super(bindingComponent, root, 0, (LinearLayout)bindings[0]);
        this.dirtyFlags = -1L;
        // Each setTag(null) drops the tag that mapBindings used to find that view. The -1 set
        // above is replaced by invalidateAll at the end.
        this.label.setTag(null);
        this.iconView = (ImageView)bindings[1];
        this.iconView.setTag(null);
        this.titleView = (TextView)bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (TextView)bindings[3];
        this.subtitleView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(41);
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.subtitle = subtitle;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(96);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        Drawable icon;
        String subtitle;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            // The snapshot and the clear happen in one locked block. A setter running meanwhile
            // either lands in this pass or leaves its bit set for the next one.
            this.dirtyFlags = 0L;
        }

        title = this.title;
        icon = this.icon;
        subtitle = this.subtitle;
        // Each mask is a field's bit plus the invalidateAll bit 8: title 1|8=9, icon 2|8=10,
        // subtitle 4|8=12. After only setIcon the flags are 2, so 2&9 and 2&12 are 0 and only the
        // icon view is updated.
        if ((dirtyFlags & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        if ((dirtyFlags & 10L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }

        if ((dirtyFlags & 12L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subtitle);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing drops any pending field bits. Nothing is lost, because
            // bit 8 is part of every mask.
            this.dirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Unknown ids leave all state untouched and return false, which tells the caller the id is
        // not handled here.
        boolean variableSet = true;
        if (87 == variableId) {
            setTitle((String) variable);
        } else if (41 == variableId) {
            setIcon((Drawable) variable);
        } else if (96 == variableId) {
            setSubtitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
