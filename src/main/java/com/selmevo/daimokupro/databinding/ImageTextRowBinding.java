/*
 * Binds a row layout with a RelativeLayout root, an icon and two text views to the title, subtitle
 * and icon fields held in the base class. Setters record a dirty bit, notify observers and request
 * a rebind. executeBindings copies each field whose bit, or the invalidateAll bit 8, is set into
 * its view. The view references are owned here and the values live in the base class, so the base
 * constructor receives no views.
 */
package com.selmevo.daimokupro.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class ImageTextRowBinding extends IconTitleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = null;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final ImageView iconView;
    @NonNull
    private final TextView titleView;
    @NonNull
    private final TextView subtitleView;
    private long dirtyFlags;

    public ImageTextRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots, all found by binding tag since VIEW_IDS is null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, INCLUDES, VIEW_IDS));
    }

    private ImageTextRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // -1 is overwritten by invalidateAll below. The tags cleared next are the ones mapBindings
        // used to locate each view.
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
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
    public void setTitle(@Nullable String title) {
        this.subtitle = title;
        synchronized(this) {
            this.dirtyFlags |= 2L;
        }
        this.notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setIcon(@Nullable Drawable icon) {
        this.icon = icon;
        synchronized(this) {
            this.dirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public void setSubtitle(@Nullable String subtitle) {
        this.title = subtitle;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            // Copying and zeroing the flags together under the lock means a concurrent setter's
            // bit is either seen now or kept for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        String title = this.title;
        String subTitle = this.subtitle;
        Drawable icon = this.icon;
        // Each mask pairs a view with the bit of the setter that writes the field it reads, plus
        // bit 8: title field bit 1 gives 9, subtitle field bit 2 gives 10, icon bit 4 gives 12. A
        // lone setIcon leaves the flags at 4, which matches only 12.
        if ((dirtyFlags & 9L) != 0L) {
            TextViewBindingAdapter.setText(this.titleView, title);
        }

        if ((dirtyFlags & 10L) != 0L) {
            TextViewBindingAdapter.setText(this.subtitleView, subTitle);
        }

        if ((dirtyFlags & 12L) != 0L) {
            ImageViewBindingAdapter.setImageDrawable(this.iconView, icon);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Replaces rather than adds to the flags. Bit 8 alone satisfies all three masks.
            this.dirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Each recognised id is routed to one setter. Any other id returns false and changes
        // nothing.
        boolean variableSet = true;
        if (87 == variableId) {
            this.setSubtitle((String)variable);
        } else if (30 == variableId) {
            this.setTitle((String)variable);
        } else if (33 == variableId) {
            this.setIcon((Drawable)variable);
        } else {
            variableSet = false;
        }

        return variableSet;
    }
}
