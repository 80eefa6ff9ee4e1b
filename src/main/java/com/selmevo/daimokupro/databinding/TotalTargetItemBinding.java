/*
 * Binds one row from a TotalTarget and a Boolean. The label shows the target's name, and the
 * Boolean decides whether the check box is shown or hidden. Each setter stores its value, sets its
 * dirty bit and requests a rebind. executeBindings then takes and clears the bits under the lock
 * and updates only the views whose bits are set. Neither value is observed, so a change inside a
 * TotalTarget reaches the row only when setTarget is called again.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selmevo.daimokupro.model.resource.realm.TotalTarget;

/**
 * Binds one total target row: the target's name, and the check box, shown only while targets are
 * being selected. Bits: 0x1 target, 0x2 checked, 0x4 full rebind.
 */
public class TotalTargetItemBinding extends TargetCheckBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public TotalTargetItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private TotalTargetItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CheckBox) bindings[1]
            , (TextView) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.check.setTag(null);
        this.labelView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x4 alone, rather than or-ing it in, drops any bits already set. Both
            // masks in executeBindings (0x5 and 0x6) include 0x4, so the label and the check box
            // are still both rebound.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 82 is routed to setTarget and 46 to setChecked, the same numbers the setters pass to
        // notifyPropertyChanged, so they must change together. Any other id returns false, so the
        // caller knows the value was not consumed.
        if (82 == variableId) {
            setTarget((TotalTarget) variable);
        }
        else if (46 == variableId) {
            // A value that is not a Boolean throws ClassCastException here; null is allowed.
            setChecked((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTarget(@Nullable TotalTarget Target) {
        this.target = Target;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(82);
        super.requestRebind();
    }

    @Override
    public void setChecked(@Nullable Boolean Checked) {
        this.checked = Checked;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        // Copying and zeroing the flags inside one lock means a setter that runs during binding
        // sets a fresh bit and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TotalTarget Target = target;
        Boolean Checked = checked;
        String targetName = null;
        if ((dirtyFlags & 0x5L) != 0) {
            if (Target != null) {
                // A null target leaves targetName null, which clears the label.
                targetName = Target.getName();
            }
            TextViewBindingAdapter.setText(this.labelView, targetName);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null checked unboxes to false and hides the check box.
            this.check.setVisibility(ViewDataBinding.safeUnbox(Checked) ? View.VISIBLE : View.GONE);
        }
    }
}
