/*
 * Binds a settings row with a title, a switch and the switch's listener. Each setter stores its
 * value in an inherited field, sets its own dirty bit, notifies the property and requests a
 * rebind. executeBindings then copies the values and, bit by bit, updates only the affected views.
 * Title, checked state and listener each own one bit, and bit 0x8 stands for a full rebind.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ToggleItemBinding extends SwitchSettingBinding {

    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * With no id map, all three slots (root, title and switch) are found through mapBindings
     * without view ids.
     */
    private static final SparseIntArray viewIds = null;
    // views
    @NonNull
    private final RelativeLayout layoutRoot;
    @NonNull
    private final TextView titleText;
    @Override
    public void setChecked(@Nullable Boolean checked) {
        // The value is stored first and bit 0x2 is set after it, so the next executeBindings sees
        // the new value. The bit is set under the lock because executeBindings also reads and
        // clears the flags under it.
        this.checked = checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setOnCheckedChangeListener(@Nullable android.widget.CompoundButton.OnCheckedChangeListener onCheckedChangeListener) {
        this.checkedListener = onCheckedChangeListener;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(61);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    public ToggleItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }
    private ToggleItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Switch) bindings[2]
        );
        this.layoutRoot = (android.widget.RelativeLayout) bindings[0];
        this.layoutRoot.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        // toggle comes from the base class; its tag is cleared here in the same way as the two
        // local views.
        this.toggle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is part of every mask in executeBindings (0x9, 0xa and 0xc), so the
                // first bind writes the title, the checked state and the listener.
                mDirtyFlags = 0x8L;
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
        boolean variableSet = true;
        // Unknown ids return false, so the caller knows that the variable does not belong to this
        // layout.
        if (87 == variableId) {
            setTitle((String) variable);
        }
        else if (48 == variableId) {
            setChecked((Boolean) variable);
        }
        else if (61 == variableId) {
            setOnCheckedChangeListener((android.widget.CompoundButton.OnCheckedChangeListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String title = this.title;
        java.lang.Boolean checked = this.checked;
        android.widget.CompoundButton.OnCheckedChangeListener checkedListener = this.checkedListener;
        // Example: after only setTitle, the flags are 0x1. 0x1 & 0x9 is non-zero, but 0x1 & 0xa
        // and 0x1 & 0xc are zero, so only the title text changes.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, title);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // A null checked value unboxes to false, which leaves the switch off.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.toggle, androidx.databinding.ViewDataBinding.safeUnbox(checked));
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // No inverse listener is passed, so switch changes reach the app only through
            // checkedListener and are never written back into the checked field here.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.toggle, (android.widget.CompoundButton.OnCheckedChangeListener)checkedListener, (androidx.databinding.InverseBindingListener)null);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): title
        flag 1 (0x2L): checked
        flag 2 (0x4L): checkedListener
        flag 3 (0x8L): null
    flag mapping end*/
}
