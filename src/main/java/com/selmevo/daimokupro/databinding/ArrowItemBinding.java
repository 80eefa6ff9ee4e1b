/*
 * Binds a row that shows a label text and an arrow icon, and hands the parent class its arrow
 * ImageView and right-side LinearLayout. Callers set values through setLabel and setEnabled, or
 * through setVariable with ids 87 and 7. Each setter stores the value in an inherited field, ORs
 * in one dirty bit, notifies observers and schedules a rebind. executeBindings then snapshots and
 * clears the flags under the lock. It updates only the views whose bits are set, so a label change
 * never touches the icon and an enabled change never touches the text.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;

public class ArrowItemBinding extends ImageToggleBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Slots 3 and 4 of the bindings array receive right_container and arrow; slots 0 to 2 hold
        // the root, label2 and arrowIcon, found by their tags.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.right_container, 3);
        viewIdMap.put(R.id.arrow, 4);
    }
    @NonNull
    private final android.widget.RelativeLayout root;
    @NonNull
    private final android.widget.TextView label2;
    @NonNull
    private final android.widget.ImageView arrowIcon;

    public ArrowItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the bindings array size, slots 0 through 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIdMap));
    }
    private ArrowItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[4]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.root = (android.widget.RelativeLayout) bindings[0];
        this.root.setTag(null);
        this.label2 = (android.widget.TextView) bindings[1];
        this.label2.setTag(null);
        this.arrowIcon = (android.widget.ImageView) bindings[2];
        this.arrowIcon.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is the full-refresh bit, so it brings in both the text and the icon
                // visibility on the next rebind.
                mDirtyFlags = 0x4L;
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
        // The ids match those passed to notifyPropertyChanged in the setters. Any other id returns
        // false, and a value of the wrong type throws ClassCastException at the cast.
        if (87 == variableId) {
            setLabel((String) variable);
        }
        else if (7 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            // Bit 0x1 stands for the label. It is ORed in so that a still-pending enabled change
            // is kept.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            // Bit 0x2 stands for enabled and leaves any pending label bit in place.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a setter called while views are being
            // updated marks new work instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String label = this.label;
        java.lang.Boolean enabled = this.enabled;
        boolean enabledUnboxEnabled = false;
        int viewGONEViewVISIBLE = 0;

        // 0x6 is the enabled bit 0x2 plus the full-refresh bit 0x4.
        if ((dirtyFlags & 0x6L) != 0) {



                    // read Enabled ? View.VISIBLE : View.GONE
                    enabledUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
                // safeUnbox turns a null enabled into false, so null hides the icon with GONE, the
                // same as false.
                if((dirtyFlags & 0x6L) != 0) {
                    if(enabledUnboxEnabled) {
                            dirtyFlags |= 0x10L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                    }
                }
                    // read Enabled ? View.VISIBLE : View.GONE
                    viewGONEViewVISIBLE = ((enabledUnboxEnabled) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Example: after setLabel("Next") alone, dirtyFlags is 0x1. 0x1 & 0x5 is nonzero, so the
        // text is set, while 0x1 & 0x6 is zero and the icon visibility is left as it was.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.label2, label);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.arrowIcon.setVisibility(viewGONEViewVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): enabled
        flag 2 (0x4L): null
        flag 3 (0x8L): enabled ? View.VISIBLE : View.GONE
        flag 4 (0x10L): enabled ? View.VISIBLE : View.GONE
    flag mapping end*/
}
