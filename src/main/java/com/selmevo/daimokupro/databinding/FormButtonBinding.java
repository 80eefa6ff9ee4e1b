/*
 * Binds a ListBase.LabeledClickItem to a LinearLayout holding one Button, putting the item's label
 * and click listener on that button. setItem, or a whole-object change notice from the registered
 * item, sets dirty bit 1. invalidateAll sets bit 2. executeBindings later takes and clears the
 * flags under the lock and pushes both values to the button when either bit is set. The
 * constructor maps the tagged views, hands the form container to the superclass and starts with a
 * full invalidate.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.viewmodel.ListBase;

public class FormButtonBinding extends SelectionBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        // Gives the form container index 2 in the array mapBindings builds; indexes 0 and 1 are
        // the root layout and the button.
        viewsWithIds.put(R.id.form_container, 2);
    }
    /**
     * Bit 1 means the item was set or changed, and bit 2 means a full invalidate; executeBindings
     * reads both and then resets them to 0.
     */
    private long mDirtyFlags;
    @NonNull
    private final LinearLayout mainLayout;
    @NonNull
    private final Button actionButton;

    public FormButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, includes, viewsWithIds));
    }
    private FormButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (LinearLayout)bindings[2]);
        this.mDirtyFlags = -1L;
        this.mainLayout = (LinearLayout)bindings[0];
        // Clears the binding tag on each view once it has been mapped into this binding's fields.
        this.mainLayout.setTag(null);
        this.actionButton = (Button)bindings[1];
        this.actionButton.setTag(null);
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
            // Assigns rather than ORs, so a pending bit 1 is replaced; mask 3 in executeBindings
            // still covers bit 2, so the button is fully rebound.
            this.mDirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 97:
                setItem((ListBase.LabeledClickItem) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                // Slot 0 is the item registered in setItem; with a single local field, no other
                // slot has anything to report.
                return this.onItemChanged((ListBase.LabeledClickItem)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onItemChanged(ListBase.LabeledClickItem Item, int fieldId) {
        // Only a whole-object notice (field id 0) marks the binding dirty; notices for single
        // properties return false and cause no rebind.
        if (fieldId == 0) {
            synchronized(this) {
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    public void setItem(@Nullable ListBase.LabeledClickItem item) {
        // Registering under slot 0 routes the item's change notices to onFieldChange.
        this.updateRegistration(0, item);
        this.selectionState = item;
        synchronized(this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String actionLabel = null;
        ListBase.LabeledClickItem item = this.selectionState;
        android.view.View.OnClickListener mClickListener = null;
        // Example: after setItem alone the flags are 1, and 1 & 3 = 1, so both values are read. A
        // null item leaves label and listener null, which blanks the button text and removes its
        // click listener.
        if ((dirtyFlags & 3L) != 0L) {
            if (item != null) {
                mClickListener = item.getClickListener();
                actionLabel = item.getLabel();
            }
        }

        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(actionButton, actionLabel);
            actionButton.setOnClickListener(mClickListener);
        }
    }
}
