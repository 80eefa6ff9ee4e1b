/*
 * Binds the payment screen: it looks up 16 slots, including an included payment sheet layout that
 * becomes an ExpandableBinding, and hands them to ToolbarPaymentBinding. It has no variables of
 * its own; its work is keeping the nested sheet binding in step with itself. invalidateAll,
 * hasPendingBindings, setLifecycleOwner and executeBindings each forward to sheetBinding, and a
 * change reported by the sheet sets this binding's bit 0x1.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;

public class PaymentScreenBinding extends ToolbarPaymentBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    private static final SparseIntArray viewIds;
    static {
        // Slot 0, the root, includes item_payment at slot 1, so bindings[1] arrives as the sheet's
        // binding rather than as a view. The count of 16 matches the slot count passed to
        // mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        includedLayouts.setIncludes(0, 
            new String[] {"item_payment"},
            new int[] {1},
            new int[] {R.layout.item_payment});
        viewIds = new SparseIntArray();
        // Slots 2 to 15 are found by view id. The constructor casts each slot to the type that its
        // position in the super call expects.
        viewIds.put(R.id.app_bar_layout, 2);
        viewIds.put(R.id.tool_bar_layout, 3);
        viewIds.put(R.id.premium_banner, 4);
        viewIds.put(R.id.tool_bar, 5);
        viewIds.put(R.id.menu_left, 6);
        viewIds.put(R.id.menu_right, 7);
        viewIds.put(R.id.detail_01, 8);
        viewIds.put(R.id.detail_02, 9);
        viewIds.put(R.id.store_button, 10);
        viewIds.put(R.id.pay_button, 11);
        viewIds.put(R.id.tou_button, 12);
        viewIds.put(R.id.pp_button, 13);
        viewIds.put(R.id.sct_button, 14);
        viewIds.put(R.id.subscribe_button, 15);
    }

    public PaymentScreenBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIds));
    }
    private PaymentScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 lets the nested sheetBinding be watched as field 0, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.ImageButton) bindings[6]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.Button) bindings[11]
            , (com.selmevo.daimokupro.custom.UnderlineTextView) bindings[13]
            , (android.widget.ImageView) bindings[4]
            , (com.selmevo.daimokupro.custom.UnderlineTextView) bindings[14]
            , (com.selmevo.daimokupro.databinding.ExpandableBinding) bindings[1]
            , (android.widget.Button) bindings[10]
            , (android.widget.Button) bindings[15]
            , (androidx.appcompat.widget.Toolbar) bindings[5]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[3]
            , (com.selmevo.daimokupro.custom.UnderlineTextView) bindings[12]
        );
        this.rootLayout.setTag(null);
        // Registers the sheet as a child of this binding before the first invalidateAll, which
        // also invalidates the sheet.
        setContainedBinding(this.sheetBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the full-rebind bit; the sheet is invalidated too, so both bind on
                // the next pass.
                mDirtyFlags = 0x2L;
        }
        sheetBinding.invalidateAll();
        requestRebind();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the sheet also counts, even when this binding's own flags are clear.
        if (sheetBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Gives the sheet the same lifecycle owner as this screen.
        sheetBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is sheetBinding; any other field id is ignored.
                return onPaymentItemChange((com.selmevo.daimokupro.databinding.ExpandableBinding) object, fieldId);
        }
        return false;
    }
    private boolean onPaymentItemChange(com.selmevo.daimokupro.databinding.ExpandableBinding PaymentItem, int fieldId) {
        switch (fieldId) {
            // fieldId 0 means any property changed; it marks sheetBinding dirty through bit 0x1.
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        // Other property ids reported by the sheet leave the flags untouched and report no change.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared without being read, since nothing here is bound; executeBindingsOn
        // then runs the sheet's pending bindings.
        executeBindingsOn(sheetBinding);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): sheetBinding
        flag 1 (0x2L): null
    flag mapping end*/
}
