/*
 * Binds three values (a click listener, a disabled flag and a label) onto the single Button that
 * is the root of its layout. Each setter stores its value, sets its dirty bit under the object
 * lock, notifies observers of that variable id and asks for a rebind. executeBindings then takes
 * and clears the bits and writes only the changed values onto the button. invalidateAll sets the
 * full-rebind bit, so the next pass writes all three.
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

public class CommonButtonBinding extends ButtonDeleteBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * Bit meanings: 0x1 clickListener, 0x2 disabled, 0x4 text, 0x8 full rebind.
     */
    private long mDirtyFlags = 0xffffffffffffffffL;

    public CommonButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills a one-slot array, with no includes and no id lookups, so slot 0 is the
        // root Button that the private constructor hands to the base class.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private CommonButtonBinding(DataBindingComponent bindingComponent, View vars, Object[] variables) {
        // The 0 is the count of observed local fields. None of these variables is observable,
        // which is why onFieldChange has no cases.
        super(bindingComponent, vars, 0
                , (Button) variables[0]
                );
        this.mboundView0.setTag(null);
        setRootTag(vars);
        // Replaces the all-ones starting mask with the single full-rebind bit and schedules the
        // first pass, which writes every value.
        invalidateAll();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // The ids 60, 31 and 83 are the data binding variable ids; an unknown id returns false, so
        // a caller can tell the variable does not belong to this layout.
        boolean variableSet = true;
        // clickListener
        if (60 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        // disabled
        else if (31 == variableId) {
            setDisabled((java.lang.Boolean) variable);
        }
        // text
        else if (83 == variableId) {
            setText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    public void setDisabled(@Nullable java.lang.Boolean Disabled) {
        this.mDisabled = Disabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setText(@Nullable String Text) {
        this.mText = Text;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The bits are copied and cleared together under the lock, so a setter that runs after
        // this point marks a new bit and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean buttonEnabled = false;
        java.lang.Boolean disabled = mDisabled;
        java.lang.String label = mText;

        // 0xa is the disabled bit (0x2) plus the full bit (0x8); safeUnbox turns a null Boolean
        // into false, so disabled = null gives buttonEnabled = true.
        if ((dirtyFlags & 0xaL) != 0) {

            buttonEnabled = androidx.databinding.ViewDataBinding.safeUnbox(disabled);

                // read !disabled
                buttonEnabled = !buttonEnabled;
        }
        // 0xc is the text bit (0x4) or the full bit (0x8).
        if ((dirtyFlags & 0xcL) != 0) {

            TextViewBindingAdapter.setText(this.mboundView0, label);
        }
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView0.setEnabled(buttonEnabled);
        }
        // 0x9 is the listener bit (0x1) or the full bit (0x8); a null listener is written as is.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including the full-rebind bit, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
}
