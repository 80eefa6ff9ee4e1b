/*
 * Concrete two-line row binding that writes title into titleText and subtitle into bodyText. Each
 * setter stores its string, ORs in its bit (0x2 for title) and requests a rebind. executeBindings
 * copies and clears the flags under the lock and updates only the views whose bit, or the
 * full-rebind bit 0x4, is set. The root RelativeLayout is handed to the base class as container.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemScheduleBinding extends TwoLineHeaderBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    /**
     * With no included layouts and no id map, all three slots come from views the layout marks for
     * binding.
     */
    private static final android.util.SparseIntArray viewIds = null;
    // pending change bits; -1 until the first invalidateAll()
    private long dirtyFlags = -1L;
    // views
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView bodyText;

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        // The value stored here is what executeBindings writes into bodyText, under bit 0x1.
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // 87 is the id that setVariable routes to setSubtitle.
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String subtitleString = subtitle;
        java.lang.String titleString = title;
        // Mask 0x5 is the subtitle bit 0x1 or the full bit 0x4. Example: after only setTitle the
        // flags are 0x2, so bodyText is skipped and only titleText is set.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.bodyText, subtitleString);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, titleString);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns 0x4, replacing pending bits. Both masks include 0x4, so both texts are
                // rewritten.
                dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            if (87 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else if (29 == variableId) {
                setTitle((java.lang.String) variable);
            }
            else {
                // Ids other than 87 and 29 are reported as not handled.
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    public ItemScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the root at 0, titleText at 1 and bodyText at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIds));
    }
    private ItemScheduleBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            );
        this.container.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.bodyText = (android.widget.TextView) bindings[2];
        this.bodyText.setTag(null);
        setRootTag(root);
        // Marks the binding fully dirty, so the first pass fills both texts.
        invalidateAll();
    }
}
