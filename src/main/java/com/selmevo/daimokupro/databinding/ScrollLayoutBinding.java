/*
 * Binding for a layout whose root is a ScrollView holding status, order and filter containers and
 * a native ad layout. It only looks the views up and hands four of them to BaseContainerBinding.
 * It has no variables, so its dirty flag exists just to make hasPendingBindings report one pending
 * pass until executeBindings clears it.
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

public class ScrollLayoutBinding extends BaseContainerBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    // views
    @NonNull
    private final ScrollView scrollView;
    static {
        // These ids map to slots 1 to 4, and slot 0 is the ScrollView root; mapBindings is told
        // there are 5 slots to cover them all.
        viewIds.put(R.id.status_container, 1);
        viewIds.put(R.id.order_container, 2);
        viewIds.put(R.id.filter_container, 3);
        viewIds.put(R.id.native_ad_container, 4);
    }

    public ScrollLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewIds));
    }
    private ScrollLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from field order: filter_container becomes contentLayout,
        // order_container becomes leftLayout and status_container becomes rightLayout.
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            , (com.facebook.ads.NativeAdLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.LinearLayout) bindings[1]
        );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        setRootTag(root);
        // Replaces the all-ones initial flags with 0x1 and schedules one bind.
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
