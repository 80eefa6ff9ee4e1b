/*
 * Binds a layout whose root LinearLayout holds one image view, which is found through VIEW_IDS and
 * handed to the base class. Construction maps two slots, clears the root's tag, tags the root with
 * this binding and schedules a first pass. No variable ever reaches a view, so each pass only
 * clears the dirty flags that the constructor and invalidateAll set.
 */
package com.selmevo.daimokupro.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;

public class ImageBinding extends AvatarImageBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Slot 1 is found by the view's id instead of a binding tag, because mapBindings checks
        // this table for views that carry no tag.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.image_view, 1);
    }
    @NonNull
    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public ImageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, INCLUDES, VIEW_IDS));
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private ImageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView)bindings[1]);

        // Starting at -1 marks every bit dirty. The invalidateAll call below then replaces that
        // with bit 2, so hasPendingBindings stays true until the first pass.
        this.dirtyFlags = -1L;
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    // 受け取った画像はどのビューにも反映しない
    public void setIcon(@Nullable Drawable icon) {}

    // インターフェイス用
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet;
        isSet = true;
        // The one id handled here returns true even though setIcon stores nothing. Any other id
        // returns false.
        if (75 == variableId) {
            setIcon((Drawable)variable);
        } else {
            isSet = false;
        }
        return isSet;
    }
}
