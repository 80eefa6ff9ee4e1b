/*
 * Wraps a CardView holding a number picker and an OK button and hands both views to the base
 * class, but binds no variables. The picker and the button fill slots 1 and 2 through VIEW_IDS,
 * and the card fills slot 0. Each rebind pass only clears the flag set by invalidateAll, so the
 * views keep whatever values other code gives them.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.NumberPicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;

public class TimePickerBinding2 extends NumberPickerBinding2 {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;
    @NonNull
    private final CardView cardView;
    private long dirtyFlags;

    static {
        VIEW_IDS = new SparseIntArray();
        // These views are looked up by view id because they carry no binding tag. mapBindings puts
        // each one in the slot number given here.
        VIEW_IDS.put(R.id.hour_number, 1);
        VIEW_IDS.put(R.id.ok_button, 2);
    }

    public TimePickerBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, INCLUDES, VIEW_IDS));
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
            this.dirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    private TimePickerBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NumberPicker) bindings[1], (Button) bindings[2]);

        // -1 is replaced by the single bit from invalidateAll below, so hasPendingBindings reports
        // true until the first pass runs.
        this.dirtyFlags = -1L;
        this.cardView = (CardView)bindings[0];
        this.cardView.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    // インターフェイス用
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        return true;
    }
}
