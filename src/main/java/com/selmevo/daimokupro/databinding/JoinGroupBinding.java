/*
 * Binds a layout that includes button_common as a nested ActionButtonBinding3 and sets that
 * button's text from a string resource. Invalidation, pending checks and the lifecycle owner are
 * all forwarded to the nested binding. Each pass sets the text on a full refresh, then runs the
 * nested binding's own pass. The layout declares no variables of its own.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class JoinGroupBinding extends LinearContentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        // Slot 0 holds the button_common include, and its binding is placed in slot 1 of the
        // three-slot array.
        sIncludes.setIncludes(0, 
            new String[] {"button_common"},
            new int[] {1},
            new int[] {com.daimokupro.DAIMOKUPRO.R.layout.button_common});
        sViewsWithIds = new android.util.SparseIntArray();
        // The container view is found by id into slot 2 and handed to the superclass.
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.container, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout container;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ActionButtonBinding3 buttonCommon;

    public JoinGroupBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private JoinGroupBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[2]
            );
        this.buttonCommon = (com.selmevo.daimokupro.databinding.ActionButtonBinding3) bindings[1];
        // Registering the nested binding ties its pending state and rebinds to this binding.
        setContainedBinding(this.buttonCommon);
        this.container = (android.widget.LinearLayout) bindings[0];
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // The nested binding is invalidated too, so a full refresh here also refreshes the button.
        buttonCommon.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pass is still needed when only the nested binding has pending work.
        if (buttonCommon.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the nested binding observe with the same lifecycle.
        buttonCommon.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x1L) != 0) {
            // The text is set only on a full refresh, because the resource string is its only
            // input.
            this.buttonCommon.setText(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.Group_JoinButtonJoin));
        }
        // The nested pass runs after setText, so the new text is applied within this same pass.
        executeBindingsOn(buttonCommon);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
