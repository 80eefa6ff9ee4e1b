/*
 * Maps a root RelativeLayout and eight id-found views into a nine-slot array and hands the eight
 * views to the superclass. No variables or observed fields exist. The constructor clears the root
 * tag, ties the root to this binding and queues one pass. executeBindings applies nothing and only
 * resets the flag, so hasPendingBindings is true only from construction, or a later invalidateAll,
 * until the next executeBindings.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daimokupro.DAIMOKUPRO.R;
import com.facebook.ads.NativeAdLayout;

/**
 * Binding for the refreshable list with its empty state. Its views are found by id and there are
 * no variables, so binding only clears the dirty flag.
 */
public class RecordListBinding extends FeedListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root; 1 to 8 are the views passed to the superclass.
        sViewsWithIds = new SparseIntArray();
        // Slot numbers must match the casts in the private constructor: slot 1 is read as Button
        // and slot 8 as SwipeRefreshLayout.
        sViewsWithIds.put(R.id.empty_button, 1);
        sViewsWithIds.put(R.id.empty_title_textview, 2);
        sViewsWithIds.put(R.id.empty_image, 3);
        sViewsWithIds.put(R.id.empty_layout, 4);
        sViewsWithIds.put(R.id.empty_description_textview, 5);
        sViewsWithIds.put(R.id.native_ad_container, 6);
        sViewsWithIds.put(R.id.recyclerview, 7);
        sViewsWithIds.put(R.id.refresh_layout, 8);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    /**
     * Starts at -1, so the binding counts as pending even before invalidateAll sets it to 0x1.
     */
    private long mDirtyFlags = -1L;

    public RecordListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecordListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields; the order of these arguments must match the superclass
        // constructor's parameters.
        super(bindingComponent, root, 0
            , (Button) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (LinearLayout) bindings[4]
            , (TextView) bindings[5]
            , (NativeAdLayout) bindings[6]
            , (RecyclerView) bindings[7]
            , (SwipeRefreshLayout) bindings[8]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Queues the single pass, which clears the flag.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x1 is the only bit.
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
        // Nothing is observed, so no change is ever marked dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flag under the lock is the whole pass.
            mDirtyFlags = 0;
        }
    }
}
