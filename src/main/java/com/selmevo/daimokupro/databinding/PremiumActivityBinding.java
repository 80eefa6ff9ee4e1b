/*
 * Concrete binding for the premium screen layout, which has no data variables and only looks up
 * views. The static id table maps eleven view ids to slots 1 to 11, slot 0 is the root
 * CoordinatorLayout, and the constructor casts each slot into the PremiumLayoutBinding fields.
 * With no expressions to evaluate, executeBindings only clears the dirty flag that invalidateAll
 * sets.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PremiumActivityBinding extends com.selmevo.daimokupro.databinding.PremiumLayoutBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // sIncludes is null because nothing is included; each id here fixes the slot mapBindings
        // fills, so the array needs 12 entries.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.app_bar_layout, 1);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.tool_bar_layout, 2);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.premium_banner, 3);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.tool_bar, 4);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.menu_left, 5);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.container, 6);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.price, 7);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.detail, 8);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.tou_button, 9);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.pp_button, 10);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.sct_button, 11);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;

    public PremiumActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private PremiumActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the PremiumLayoutBinding parameter order, not slot order: for example
        // menuLeftButton takes slot 5 (menu_left), and the three UnderlineTextViews take slots 10,
        // 11 and 9 for pp, sct and tou.
        super(bindingComponent, root, 0
            , (com.google.android.material.appbar.AppBarLayout) bindings[1]
            , (android.widget.LinearLayout) bindings[6]
            , (android.widget.TextView) bindings[8]
            , (android.widget.ImageButton) bindings[5]
            , (com.selmevo.daimokupro.custom.UnderlineTextView) bindings[10]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[7]
            , (com.selmevo.daimokupro.custom.UnderlineTextView) bindings[11]
            , (androidx.appcompat.widget.Toolbar) bindings[4]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[2]
            , (com.selmevo.daimokupro.custom.UnderlineTextView) bindings[9]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x1 only makes hasPendingBindings report true until the next executeBindings
                // clears it.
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
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With a local field count of 0 nothing is observed, so no field change ever marks this
        // binding dirty.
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
