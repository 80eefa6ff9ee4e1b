/*
 * Binding for an ad layout that carries no variables. All eight child views are found by id, in
 * slots 1 to 8. Together with the root in slot 0, they are passed to the base class, which exposes
 * them to callers who fill in the ad content. The dirty flags only record whether a pass is
 * pending; executeBindings writes nothing to the views.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;
import com.facebook.ads.MediaView;

public class NativeAdLayoutBinding extends NativeAdBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1;

    static {
        // Each id maps to its own slot, 1 to 8; the root is slot 0, giving the nine slots
        // requested in the constructor.
        sViewsWithIds.put(R.id.native_ad_icon, 1);
        sViewsWithIds.put(R.id.native_ad_title, 2);
        sViewsWithIds.put(R.id.pr_text, 3);
        sViewsWithIds.put(R.id.native_ad_media, 4);
        sViewsWithIds.put(R.id.native_ad_body, 5);
        sViewsWithIds.put(R.id.native_ad_call_to_action, 6);
        sViewsWithIds.put(R.id.native_ad_sponsored_label, 7);
        sViewsWithIds.put(R.id.ad_label, 8);
    }

    public NativeAdLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, sIncludedLayouts, sViewsWithIds));
    }
    private NativeAdLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor, not the slot order. It starts with
        // slot 8, then the root (0), 5, 6, 1, 4, 7, 2 and 3.
        super(bindingComponent, root, 0
                , (TextView) bindings[8]
                , (LinearLayout) bindings[0]
                , (TextView) bindings[5]
                , (Button) bindings[6]
                , (ImageView) bindings[1]
                , (MediaView) bindings[4]
                , (TextView) bindings[7]
                , (TextView) bindings[2]
                , (TextView) bindings[3]
                );
        // container is the root layout from slot 0, already stored by the base constructor.
        this.container.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit used. hasPendingBindings reports it until executeBindings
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
        // Nothing is stored, since this layout declares no variables.
        boolean variableSet = true;
            // 없음
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // There are no bound expressions, so a pass only clears the flags and hasPendingBindings
        // then returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
