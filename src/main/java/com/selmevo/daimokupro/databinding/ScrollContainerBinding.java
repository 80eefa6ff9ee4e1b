/*
 * Binds a layout whose ScrollView root wraps a LinearLayout with id container. That LinearLayout
 * goes to the parent class, and this class keeps the ScrollView privately. There are no variables:
 * setVariable reports any id as handled without storing a value, onFieldChange never marks
 * anything, and executeBindings only clears the dirty flags.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;

public class ScrollContainerBinding extends LinearContainerBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // container maps to slot 1 and slot 0 is the ScrollView root, which is why mapBindings is
        // given an array size of 2.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.container, 1);
    }
    @NonNull
    private final android.widget.ScrollView container3;

    public ScrollContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includes, viewIdMap));
    }
    private ScrollContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            );
        this.container3 = (android.widget.ScrollView) bindings[0];
        this.container3.setTag(null);
        setRootTag(root);
        // Overwrites the all-ones initial flag value with 0x1, so hasPendingBindings stays true
        // until the scheduled rebind clears it.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
