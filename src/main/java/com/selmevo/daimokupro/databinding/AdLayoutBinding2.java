/*
 * Binds an ad layout whose root is a ScrollView. The inner LinearLayout and the NativeAdLayout go
 * to the parent binding class, and this class keeps the ScrollView privately. No variables are
 * bound, so executeBindings only clears the dirty state. The dirty flag lets hasPendingBindings
 * report work between invalidateAll and the next rebind.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;

public class AdLayoutBinding2 extends NativeAdBinding4 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Maps view ids to slots of the bindings array: container goes to slot 1 and
        // native_ad_container to slot 2, while slot 0 is the root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.container, 1);
        viewIdMap.put(R.id.native_ad_container, 2);
    }
    @NonNull
    private final ScrollView container2;

    public AdLayoutBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The 3 is the size of the bindings array, covering slots 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, viewIdMap));
    }
    private AdLayoutBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[1]
            , (com.facebook.ads.NativeAdLayout) bindings[2]
            );
        this.container2 = (android.widget.ScrollView) bindings[0];
        // Clears the tag that was used to find this view while mapping bindings.
        this.container2.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flag value with bit 0x1 and schedules a rebind, so
        // hasPendingBindings stays true until that rebind runs.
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
            // Every variable id is reported as handled, although nothing is stored.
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
