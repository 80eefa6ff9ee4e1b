/*
 * Binds a filter row from two plain variables. setTitle and setChecked store a value, set a dirty
 * bit and request a rebind. executeBindings then copies and clears the bits under the lock and
 * writes only the views whose bits are set. invalidateAll sets the full rebind bit, which every
 * mask includes.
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
 * Binds one filter row: the title text, and the check icon, shown only while the row is checked.
 * Bits: 0x1 title, 0x2 checked, 0x4 full rebind.
 */
public class CheckItemBinding2 extends ItemFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    /**
     * Slot 1 is held here rather than in the superclass, which receives only the icon and the
     * root.
     */
    @NonNull
    private final TextView titleText;
    /**
     * -1 sets every bit, so the row is pending until its first pass.
     */
    private long mDirtyFlags = -1L;

    public CheckItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots with no ids: 0 is the root, 1 the title and 2 the icon, all found by their
        // binding tags.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CheckItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (LinearLayout) bindings[0]
        );
        // Each tagged view has its binding tag cleared once it is held.
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[1];
        this.titleText.setTag(null);
        this.iconView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x4L;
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
        boolean variableSet = true;
        // Id 83 maps to title and 46 to checked; any other id returns false and changes nothing.
        if (83 == variableId) {
            setTitle((String) variable);
        }
        else if (46 == variableId) {
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(46);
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
            // Copying and zeroing together under the lock means a setter that runs afterwards sets
            // its bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Title = title;
        Boolean Checked = checked;
        // 0x5 is title or full rebind. For example, after setTitle alone the flags are 0x1, so
        // only the text is written and the icon keeps its visibility.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.titleText, Title);
        }
        // 0x6 is checked or full rebind. INVISIBLE rather than GONE keeps the icon's space, so the
        // title does not shift.
        if ((dirtyFlags & 0x6L) != 0) {
            // A null checked unboxes to false and hides the icon.
            this.iconView.setVisibility(ViewDataBinding.safeUnbox(Checked) ? View.VISIBLE : View.INVISIBLE);
        }
    }
}
