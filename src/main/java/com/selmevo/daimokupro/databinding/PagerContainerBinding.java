/*
 * Concrete binding for a pager layout that binds no variables. The public constructor maps the
 * inflated view tree into five slots using the id table. The private constructor passes slots 1 to
 * 4 to the PagerTabsBinding base, keeps slot 0 as the root container and schedules one pass. The
 * usual cycle of invalidate, pending check and execute stays in place, but executeBindings only
 * clears the flags.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.custom.CustomViewPager;
import com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip;

public class PagerContainerBinding extends PagerTabsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.pager_container, 1);
        sViewsWithIds.put(R.id.tabs, 2);
        sViewsWithIds.put(R.id.viewpager, 3);
        sViewsWithIds.put(R.id.rin_button, 4);
    }
    @NonNull
    private final RelativeLayout pagerContainer;

    private long mDirtyFlags = -1L;

    public PagerContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots hold the root view at index 0 plus the four ids registered above.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private PagerContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class's pagerContainer parameter receives slot 1 as a LinearLayout, while this
        // class's own pagerContainer field is the slot 0 RelativeLayout.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[1]
            , (ImageButton) bindings[4]
            , (MyPagerSlidingTabStrip) bindings[2]
            , (CustomViewPager) bindings[3]
            );
        this.pagerContainer = (RelativeLayout) bindings[0];
        this.pagerContainer.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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

    /**
     * Returns true for any id and stores nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
