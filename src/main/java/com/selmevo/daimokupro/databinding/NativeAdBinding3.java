/*
 * Binds a small layout that includes a button_prayed layout and passes one nullable Integer count
 * down to that included binding. setCount marks bit 0x2. executeBindings forwards the count to the
 * child when the count changed or on a full rebind, and then always runs the child's own pending
 * bindings. The child is this binding's one observed field, so invalidation, pending-work checks
 * and the lifecycle owner are all passed on to it.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;

public class NativeAdBinding3 extends NativeMinLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the include sits inside view slot 1, and its binding fills slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1, 
            new String[] {"button_prayed"},
            new int[] {2},
            new int[] {R.layout.button_prayed});
        sViewsWithIds = new SparseIntArray();
        // Slots 3 to 6 are views found by id only; nothing binds them.
        sViewsWithIds.put(R.id.icon_container, 3);
        sViewsWithIds.put(R.id.native_ad_icon, 4);
        sViewsWithIds.put(R.id.native_ad_title, 5);
        sViewsWithIds.put(androidx.room.R.id.text, 6);
    }
    // bit 0x1: included content changed, 0x2: count, 0x4: full rebind
    private long mDirtyFlags = -1L;
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public NativeAdBinding3(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private NativeAdBinding3(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 tells the parent there is one observed local field: the child binding, local id 0,
        // handled in onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[0]
            , (com.selmevo.daimokupro.databinding.ButtonPrayedBinding) bindings[2]
            , (androidx.cardview.widget.CardView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[6]
            );
        this.root.setTag(null);
        // setContainedBinding makes the child's rebind requests go through this binding, so both
        // update in one pass.
        setContainedBinding(this.content);
        this.rootLayout = (android.widget.RelativeLayout) bindings[1];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the full-rebind bit; invalidateAll also invalidates the
        // child.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
        }
        // The child is invalidated too, so a full rebind here also fully rebinds the prayed
        // button.
        content.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Work pending in the child counts as pending here, even when this binding's own flags are
        // zero.
        if (content.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (21 == variableId) {
            setCount((java.lang.Integer) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCount(@Nullable java.lang.Integer Count) {
        this.mCount = Count;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding gives the child the same lifecycle owner for any LiveData it observes.
        content.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local id 0 is the contained child binding; any other id is ignored.
                return onChildChanged((com.selmevo.daimokupro.databinding.ButtonPrayedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChildChanged(com.selmevo.daimokupro.databinding.ButtonPrayedBinding object, int fieldId) {
        switch (fieldId) {
        // fieldId 0 is a change of the child as a whole. It sets bit 0x1 and returns true, which
        // tells the framework to schedule a rebind.
        case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Snapshot and clear under the lock, as in the setters.
            mDirtyFlags = 0;
        }
        java.lang.Integer count = mCount;
        // Mask 0x6 is count or full rebind. A child-only change (0x1) skips the forward but still
        // reaches executeBindingsOn.
        if ((dirtyFlags & 0x6L) != 0) {

            this.content.setCount(count);
        }
        // Runs after setCount, so a new count reaches the prayed button's views in this same pass.
        executeBindingsOn(content);
    }
}
