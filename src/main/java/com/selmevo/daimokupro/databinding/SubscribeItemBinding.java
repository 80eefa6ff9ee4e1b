/*
 * Maps the payment sheet layout into five slots, passes four of them to the ExpandableBinding
 * superclass and keeps the root FrameLayout itself. With no variables or observed fields, the only
 * state is one dirty bit. invalidateAll sets 0x1 and requests a rebind, and executeBindings clears
 * it without touching any view.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;
import com.github.chuross.library.ExpandableLayout;

/**
 * Binding for the payment sheet. Its views are found by id and there are no variables, so binding
 * only clears the dirty flag.
 */
public class SubscribeItemBinding extends ExpandableBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; 1 to 4 are the views passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_view, 1);
        sViewsWithIds.put(R.id.expandable_layout, 2);
        sViewsWithIds.put(R.id.price, 3);
        sViewsWithIds.put(R.id.restore_button, 4);
    }
    @NonNull
    private final FrameLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SubscribeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 must stay one more than the highest index put in sViewsWithIds (4 for
        // restore_button), or reading bindings[4] would go out of range.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SubscribeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts rely on the ids mapped above. bg_view must be a FrameLayout, expandable_layout
        // an ExpandableLayout, price a TextView and restore_button a Button, or construction fails
        // with ClassCastException.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (ExpandableLayout) bindings[2]
            , (TextView) bindings[3]
            , (Button) bindings[4]
        );
        this.mboundView0 = (FrameLayout) bindings[0];
        // The tag was only needed to find the view while mapping, so it is cleared once the view
        // is held in a field.
        this.mboundView0.setTag(null);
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return false;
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
}
