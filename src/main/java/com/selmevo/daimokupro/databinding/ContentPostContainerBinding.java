/*
 * Wraps an inflated comment bar so code can reach its text field and send button as typed fields
 * instead of looking them up. The public constructor maps three view slots from the root and hands
 * them to the private one, which casts each slot and then schedules one rebind pass. With no
 * variables and no observed fields, every pass only resets the dirty flag, and setVariable rejects
 * any id.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;

/**
 * Binding for the comment input bar: the input field and the send button, found by id. There are
 * no variables, so binding only clears the dirty flag.
 */
public class ContentPostContainerBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the input and slot 2 the send button.
        sViewsWithIds = new SparseIntArray();
        // The numbers index the bindings array cast in the private constructor, so they must stay
        // below the count of 3 passed to mapBindings.
        sViewsWithIds.put(R.id.input, 1);
        sViewsWithIds.put(R.id.send_button, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    public final EditText input;
    @NonNull
    public final ImageButton sendButton;
    /**
     * Starts with every bit set; the constructor's invalidateAll narrows it to 0x1, the only bit
     * this class uses.
     */
    private long mDirtyFlags = -1L;

    public ContentPostContainerBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ContentPostContainerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields, so there is nothing for onFieldChange to handle.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.input = (EditText) bindings[1];
        this.sendButton = (ImageButton) bindings[2];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Nothing is bound, so a pass just clears the flag; hasPendingBindings then reports
            // false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
}
