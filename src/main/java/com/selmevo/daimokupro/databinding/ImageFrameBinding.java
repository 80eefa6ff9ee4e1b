/*
 * Fills a list row with two strings and a flag: the first string goes to yearText, the second to
 * nameText, and the flag decides whether newBadge shows. Each typed setter stores its value, ORs
 * in its own bit and requests a rebind. executeBindings copies and clears the bits under the lock
 * and touches only the views whose own bit, or the full-rebind bit, is set. The setters do not
 * call notifyPropertyChanged and setVariable accepts no id, so values reach the row only through
 * these setters.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds one peace proposal row: its year (iconUrl), its title (name), and the new badge, hidden
 * once the proposal has been read (selected). Bits: 0x1 iconUrl, 0x2 name, 0x4 selected, 0x8 full
 * rebind.
 */
public class ImageFrameBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView yearText;
    @NonNull
    private final TextView nameText;
    @NonNull
    private final ImageView newBadge;
    @Nullable
    private String mIconUrl;
    @Nullable
    private String mName;
    @Nullable
    private Boolean mSelected;
    /**
     * Starts as all ones; invalidateAll in the constructor narrows it to 0x8, so the first pass
     * writes all three views.
     */
    private long mDirtyFlags = -1L;

    public ImageFrameBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root, yearText, nameText and newBadge; sViewsWithIds is null, so every slot
        // is found through a binding tag.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ImageFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.yearText = (TextView) bindings[1];
        this.yearText.setTag(null);
        this.nameText = (TextView) bindings[2];
        this.nameText.setTag(null);
        this.newBadge = (ImageView) bindings[3];
        this.newBadge.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns rather than ORs, dropping pending single bits; 0x8 is in every mask in
            // executeBindings, so no view misses its update.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // None of the three variables has a BR id.
        return false;
    }

    @Nullable
    public String getIconUrl() {
        return mIconUrl;
    }

    public void setIconUrl(@Nullable String IconUrl) {
        // The value is stored before the bit is set, so a pass that sees 0x1 reads this value or a
        // newer one.
        this.mIconUrl = IconUrl;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Nullable
    public String getName() {
        return mName;
    }

    public void setName(@Nullable String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Nullable
    public Boolean getSelected() {
        return mSelected;
    }

    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Example: setName alone leaves 0x2; 0x2 & 0x9 is 0 while 0x2 & 0xa is 2, so only nameText
        // is rewritten.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.yearText, mIconUrl);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.nameText, mName);
        }
        // Mask 0xc is the selected bit or a full rebind; true hides the badge and false shows it.
        if ((dirtyFlags & 0xcL) != 0) {
            // A null selected unboxes to false, so the badge shows.
            this.newBadge.setVisibility(ViewDataBinding.safeUnbox(mSelected) ? View.GONE : View.VISIBLE);
        }
    }
}
