/*
 * Maps three slots: the swipe layout at 0, and the content and menu includes at 1 and 2. Both
 * includes are registered as observed local fields. A change reported by either one sets bit 0x1
 * or 0x2, which only makes hasPendingBindings return true. executeBindings clears every bit and
 * then rebinds the two includes in order, so the row's work is all delegated.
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
import com.tubb.smrv.SwipeHorizontalMenuLayout;

/**
 * A swipe menu row made of two included bindings: smContentView (the user card) and
 * actionBinding (the right-hand menu). It binds nothing itself. It keeps both includes
 * invalidated, lifecycle-aware and executed together with the row.
 */
public class SwipeUserItemBinding extends ViewholderFriendBinding {

    /**
     * Three slots: the root swipe layout and the two includes.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = new ViewDataBinding.IncludedLayouts(3);
    /**
     * No view is looked up by id. The includes and the root come from the layout mapping.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Starts with every bit set until the constructor's invalidateAll sets 0x4.
     */
    private long mDirtyFlags = -1;

    static {
        // Both includes sit inside slot 0, the root swipe layout, and take slots 1 and 2.
        sIncludedLayouts.setIncludes(0, new String[]{"viewholder_user_list", "swipe_item_right"}, new int[]{1, 2},
                new int[]{R.layout.viewholder_user_list, R.layout.swipe_item_right});
        sViewsWithIds = null;
    }

    public SwipeUserItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludedLayouts, sViewsWithIds));
    }
    private SwipeUserItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: smContentView as field 0 and actionBinding as field 1, matching
        // the cases in onFieldChange.
        super(bindingComponent, root, 2
                , (com.selmevo.daimokupro.databinding.ViewholderUserListBinding) bindings[1]
                , (com.selmevo.daimokupro.databinding.ContainerBinding) bindings[2]
                , (SwipeHorizontalMenuLayout) bindings[0]
                );
        setContainedBinding(this.smContentView);
        setContainedBinding(this.actionBinding);
        // The tag is needed only while mapBindings locates the view, so it is cleared afterwards.
        this.swipeMenu.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-invalidation bit. 0x1 and 0x2 mark changes reported by
                // smContentView and actionBinding.
                mDirtyFlags = 0x4L;
        }
        // Both includes are invalidated too, since hasPendingBindings and executeBindings consult
        // them.
        smContentView.invalidateAll();
        actionBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (smContentView.hasPendingBindings()) {
            return true;
        }
        if (actionBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // 없음
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        smContentView.setLifecycleOwner(lifecycleOwner);
        actionBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            // The local field numbers follow the order of the includes passed to the parent
            // constructor: content first, menu second.
            case 0 :
                return onHeaderChanged((ViewholderUserListBinding) object, fieldId);
            case 1 :
                return onSwipeChanged((ContainerBinding) object, fieldId);
        }
        return false;
    }
    private boolean onHeaderChanged(ViewholderUserListBinding Header, int fieldId) {
        // Only fieldId 0 marks this row dirty. Any other id returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onSwipeChanged(ContainerBinding Swipe, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // This row reads no values of its own, so the flags are simply cleared with no copy
            // taken.
            mDirtyFlags = 0;
        }
        // The content include is rebound before the menu include.
        executeBindingsOn(smContentView);
        executeBindingsOn(actionBinding);
    }
}
