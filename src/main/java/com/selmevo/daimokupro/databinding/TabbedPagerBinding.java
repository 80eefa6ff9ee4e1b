/*
 * Binds a tabbed pager layout with no variables: a root LinearLayout holding a pager container, a
 * MyPagerSlidingTabStrip and a ViewPager. The constructor maps four views and passes them to
 * TabPagerBinding in index order. invalidateAll sets the only dirty bit, and executeBindings takes
 * and clears it under the lock without writing to any view. Connecting the tab strip to the pager
 * therefore happens outside this binding.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip;

public class TabbedPagerBinding extends TabPagerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.pager_container, 1);
        viewsWithIds.put(R.id.tabs, 2);
        // Indexes 1 to 3 fix the casts in the constructor; index 0 is the root layout.
        viewsWithIds.put(R.id.viewpager, 3);
    }
    private long mDirtyFlags;

    public TabbedPagerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private TabbedPagerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (LinearLayout)bindings[0], (LinearLayout)bindings[1], (MyPagerSlidingTabStrip)bindings[2], (ViewPager)bindings[3]);
        this.mDirtyFlags = -1L;
        // container is the root LinearLayout from index 0; its binding tag is cleared once it has
        // been mapped.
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
        // No observable slots are registered (the count is 0), so no change notice is handled.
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
