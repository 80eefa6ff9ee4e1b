/*
 * Binds a dialog layout whose FrameLayout root holds a HackyViewPager and a close ImageButton,
 * with no variables to bind. The constructor maps three views, passes the close button from index
 * 2 and the pager from index 1 to ViewPagerBaseBinding, and keeps the root frame privately.
 * invalidateAll sets the only dirty bit, and executeBindings merely takes and clears it under the
 * lock because there is nothing to write. The pager and close button are reached through the base
 * fields.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.custom.HackyViewPager;

public class PagerDialogBinding extends ViewPagerBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pager, 1);
        // These indexes fix the casts in the constructor: pager at 1, close button at 2, root
        // frame at 0.
        viewsWithIds.put(R.id.close_button, 2);
    }
    private long mDirtyFlags;
    @NonNull
    private final FrameLayout container;

    public PagerDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private PagerDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageButton)bindings[2], (HackyViewPager)bindings[1]);
        this.mDirtyFlags = -1L;
        this.container = (FrameLayout)bindings[0];
        this.container.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every id as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered (the count is 0), so there is no change notice to
        // handle.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
