/*
 * Dispatches the three variable ids to their setters. Each setter stores its value, sets its own
 * dirty bit, notifies the property and requests a rebind. executeBindings then takes and clears
 * the flags under the lock and applies only the parts whose bit, or the full-rebind bit set by
 * invalidateAll, is present.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

/**
 * Binds the common button's text, click listener and checked flag from three plain variables.
 * None of them is observed, so only the setters trigger a rebind.
 */
public class ButtonCommonBinding extends ActionButtonBinding3 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bit meanings: 0x1 text, 0x2 clickListener, 0x4 checked, 0x8 full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ButtonCommonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    /**
     * The layout has one bound view, the button in slot 0, which the base class keeps; its tag is
     * cleared and invalidateAll queues a full first pass.
     */
    private ButtonCommonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (Button) bindings[0]
                );
        this.button.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Any other id returns false, telling the caller this layout has no such variable.
        boolean variableSet = true;
        // text
        if (83 == variableId) {
            setText((String) variable);
        }
        // clickListener
        else if (60 == variableId) {
            setClickListener((View.OnClickListener) variable);
        }
        // checked
        else if (46 == variableId) {
            // The cast keeps a null value, which executeBindings later treats as unchecked.
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setText(@Nullable String Text) {
        this.text = Text;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setClickListener(@Nullable View.OnClickListener ClickListener) {
        this.clickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(46);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a setter called during this pass sets
        // its bit again and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String Text = text;
        View.OnClickListener ClickListener = clickListener;
        Boolean Checked = checked;

        // Each mask pairs one value bit with 0x8, so after invalidateAll all three values are
        // applied. For example, setChecked(true) alone gives 0x4. Since 0x4 & 0x9 and 0x4 & 0xa
        // are 0, only the enabled state changes, and the button is disabled.
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.button, Text);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.button.setOnClickListener(ClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            // A null checked unboxes to false, so an unset flag leaves the button enabled.
            this.button.setEnabled(!ViewDataBinding.safeUnbox(Checked));
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning rather than OR-ing is enough because 0x8 already selects every part.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True while any bit is set, including the initial all-ones value before invalidateAll
            // replaces it in the constructor.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
