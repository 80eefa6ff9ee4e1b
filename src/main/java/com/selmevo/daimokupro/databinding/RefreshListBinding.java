/*
 * Binds a refresh-list screen that has no variables of its own; the only binding work is in the
 * included listBinding. This class forwards invalidation, pending checks, the lifecycle owner and
 * the binding pass to listBinding. In dirtyFlags, 0x1 marks a whole-object change in the included
 * binding and 0x2 marks invalidateAll.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;

/**
 * Wraps the included content_refresh_list layout in slot 1 and the header, footer, search and
 * button containers in slots 2 to 5, with the root in slot 0.
 */
public class RefreshListBinding extends SplitFooterBinding {

    private static final ViewDataBinding.IncludedLayouts includes;
    private static final android.util.SparseIntArray viewIds;

    static {
        // The include table is sized to the six slots passed to mapBindings.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, 
            new String[] {"content_refresh_list"},
            new int[] {1},
            new int[] {R.layout.content_refresh_list});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.header_container, 2);
        viewIds.put(R.id.footer_container, 3);
        viewIds.put(R.id.search_container, 4);
        viewIds.put(R.id.button_container, 5);
    }
    // pending change bits; -1 until the first invalidateAll()
    private long dirtyFlags = -1L;

    @Override
    protected void executeBindings() {
        // The flags are cleared under the lock so hasPendingBindings turns false after this pass,
        // even though no bit is read here.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        executeBindingsOn(listBinding);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The binding counts as pending while the included list still has unrun changes.
        if (listBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment of 0x2 replaces any pending 0x1.
                dirtyFlags = 0x2L;
        }
        // The included list is invalidated too, so one call refreshes both levels.
        listBinding.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included FeedListBinding, is handled, which matches the field
        // count of 1 given to the superclass.
        switch (localFieldId) {
            case 0 :
                return onContentChanged((com.selmevo.daimokupro.databinding.FeedListBinding) object, fieldId);
        }
        return false;
    }
    private boolean onContentChanged(com.selmevo.daimokupro.databinding.FeedListBinding Content, int fieldId) {
        // A whole-object change (field id 0) marks 0x1; other field ids return false and set
        // nothing.
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the included layout gets the same lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        listBinding.setLifecycleOwner(lifecycleOwner);
    }
    public RefreshListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIds));
    }
    private RefreshListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass constructor's order, not slot order: slot 3
        // (footer_container) comes first, then header (2), the included list (1), the root
        // container (0), search (4) and button (5).
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.LinearLayout) bindings[2]
            , (com.selmevo.daimokupro.databinding.FeedListBinding) bindings[1]
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        // Makes listBinding route its rebind requests through this binding.
        this.setContainedBinding(this.listBinding);
        this.container.setTag(null);
        setRootTag(root);
        // Must run after super has assigned listBinding, because invalidateAll calls into it.
        invalidateAll();
    }
}
