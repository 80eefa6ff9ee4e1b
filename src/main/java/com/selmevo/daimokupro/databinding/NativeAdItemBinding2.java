/*
 * Binding for a native ad item: a CardView root holding a native ad layout, which is passed to
 * ViewholderAdsBinding. It has no variables, so executeBindings only clears the dirty flags and
 * writes nothing to the views. The dirty bit serves only hasPendingBindings.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;

public class NativeAdItemBinding2 extends ViewholderAdsBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    private static final SparseIntArray viewIds = new SparseIntArray();
    // views
    @NonNull
    private final CardView adContainer;
    static {
        // The ad layout is found by id at slot 1; slot 0 is the root card, and mapBindings is told
        // there are 2 slots.
        viewIds.put(R.id.native_ad_container, 1);
    }

    public NativeAdItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, includedLayouts, viewIds));
    }
    private NativeAdItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.facebook.ads.NativeAdLayout) bindings[1]
        );
        this.adContainer = (androidx.cardview.widget.CardView) bindings[0];
        this.adContainer.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with 0x1, leaving one pending bind
        // that writes nothing.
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
        // Clearing the flags under the lock makes hasPendingBindings report false after the first
        // bind.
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
