/*
 * Maps a root view into seven binding slots, passing six id-found views to the superclass and
 * keeping the root itself. No variables or observed fields exist. The constructor clears the root
 * tag, ties the root to this binding and queues a first pass. That pass only resets the dirty
 * flag, so hasPendingBindings is true from construction, or a later invalidateAll, until the next
 * executeBindings.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;
import com.facebook.ads.NativeAdLayout;

/**
 * Binding for the settings screen. Its views are found by id and there are no variables, so
 * binding only clears the dirty flag.
 */
public class PremiumDialogBinding extends AdLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; 1 to 6 are the views passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: slot 1 is read as
        // FrameLayout and slot 6 as ImageView.
        sViewsWithIds.put(R.id.frame_layout, 1);
        sViewsWithIds.put(R.id.container, 2);
        sViewsWithIds.put(R.id.native_ad_container, 3);
        sViewsWithIds.put(R.id.premium_close, 4);
        sViewsWithIds.put(R.id.premium_container, 5);
        sViewsWithIds.put(R.id.premium_banner, 6);
    }
    @NonNull
    private final LinearLayout mboundView0;
    /**
     * -1 counts as pending until the constructor's invalidateAll sets it to the single bit 0x1.
     */
    private long mDirtyFlags = -1L;

    public PremiumDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PremiumDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the order of these arguments must match the superclass
        // constructor's parameters.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (NativeAdLayout) bindings[3]
            , (ImageButton) bindings[4]
            , (RelativeLayout) bindings[5]
            , (ImageView) bindings[6]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // The only bit, meaning a full rebind.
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
        // No variable ids are handled, so every call reports false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing to apply; clearing the flag is what makes hasPendingBindings return false
            // afterwards.
            mDirtyFlags = 0;
        }
    }
}
