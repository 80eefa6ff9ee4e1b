/*
 * Shows a deposit amount as formatted text on a card. setDepositAmount stores the value in a
 * CountBinding field, sets bit 0x2, notifies id 21 and requests a rebind. executeBindings then
 * formats the Home_DepositText string resource with that amount and writes the result to the
 * TextView in slot 1. setVariable also accepts id 25 for the group name, but that setter keeps
 * nothing, so it never causes a rebind.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daimokupro.DAIMOKUPRO.R;

public class DepositBinding extends CountBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 and 3 are found by view id and are only passed to the superclass;
        // executeBindings does not write them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.group_text, 2);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.ok_button, 3);
    }
    // views
    @NonNull
    private final androidx.cardview.widget.CardView mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;

    // dirty bits: 0x2 depositAmount, 0x4 invalidate all
    private long mDirtyFlags = -1L;
    public DepositBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots cover the tagged card and TextView (0, 1) and the two id-mapped views (2, 3).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private DepositBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.mboundView0 = (androidx.cardview.widget.CardView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the invalidate-all bit; it is inside the 0x6 mask, so a full refresh
                // always reformats the text.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 25 returns true even though setGroupName stores nothing and sets no dirty bit.
        if (25 == variableId) {
            setGroupName((java.lang.String) variable);
        }
        else if (21 == variableId) {
            setDepositAmount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setDepositAmount(@Nullable java.lang.Integer DepositAmount) {
        // The amount is stored before bit 0x2 is set, so the binding pass that consumes the bit
        // formats the new value.
        this.mDepositAmount = DepositAmount;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    public void setGroupName(@Nullable java.lang.String GroupName) {
        // this layout does not use the group name
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so there is nothing to
        // react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a new amount set during
            // binding schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer depositAmount = mDepositAmount;
        java.lang.String depositText = null;

        // 0x6 is depositAmount or invalidate-all; a null amount is passed unchanged as the format
        // argument.
        if ((dirtyFlags & 0x6L) != 0) {

                // read mboundView1.getResources().getString(R.string.Home_DepositText, depositAmount)
                depositText = mboundView1.getResources().getString(R.string.Home_DepositText, depositAmount);
        }

        // The mask is the same as the block above, so the text is written only in passes where it
        // was just formatted.
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, depositText);
        }
    }
}
