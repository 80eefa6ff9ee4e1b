/*
 * Binds a card layout holding two NumberPickers (ids hour_number and min_number) and a button (id
 * ok_button), with no variables. The constructor maps four views, passes the two pickers and the
 * button at indexes 1 to 3 to NumberPickerBinding, and keeps the CardView root privately.
 * invalidateAll sets the only dirty bit, and executeBindings takes and clears it under the lock
 * without touching any view. Picker ranges, values and the button's click handling are therefore
 * set outside this binding.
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

public class TimePickerBinding extends NumberPickerBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.hour_number, 1);
        viewsWithIds.put(R.id.min_number, 2);
        // Indexes 1 to 3 match the order of the casts in the constructor; the root card takes
        // index 0.
        viewsWithIds.put(R.id.ok_button, 3);
    }
    private long mDirtyFlags;
    @NonNull
    private final CardView rootCard;

    public TimePickerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, includes, viewsWithIds));
    }
    private TimePickerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (NumberPicker)bindings[1], (NumberPicker)bindings[2], (Button)bindings[3]);
        // -1 marks everything dirty until invalidateAll narrows the flags to 1.
        this.mDirtyFlags = -1L;
        this.rootCard = (CardView)bindings[0];
        this.rootCard.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Stores nothing and reports every id as set.
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable slots are registered (the count is 0), so no change notice is handled.
        switch(localFieldId) {
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
    }
}
