/*
 * Shows three strings in three text views of a linear layout. The setters store firstText,
 * secondText and thirdText, each with its own dirty bit, and request a rebind; executeBindings
 * writes just the views whose bit or the first-bind bit is set. Nothing is observed, so only the
 * setters cause updates.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTripleTextBinding extends com.selmevo.daimokupro.databinding.ThreeTextBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView firstText2;
    @NonNull
    private final android.widget.TextView secondText2;
    @NonNull
    private final android.widget.TextView thirdText2;

    private long mDirtyFlags = -1L;
    public ItemTripleTextBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // All four views carry binding tags, root in slot 0 and the text views in slots 1 to 3,
        // with no id map.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTripleTextBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstText2 = (android.widget.TextView) bindings[1];
        this.firstText2.setTag(null);
        this.secondText2 = (android.widget.TextView) bindings[2];
        this.secondText2.setTag(null);
        this.thirdText2 = (android.widget.TextView) bindings[3];
        this.thirdText2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is firstText, bit 1 thirdText, bit 2 secondText and bit 3 the first bind.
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
        // Unknown ids return false; a non-String value makes the cast throw.
        if (21 == variableId) {
            setThirdText((java.lang.String) variable);
        }
        else if (87 == variableId) {
            setFirstText((java.lang.String) variable);
        }
        else if (84 == variableId) {
            setSecondText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setThirdText(@Nullable java.lang.String ThirdText) {
        this.thirdText = ThirdText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // notifyPropertyChanged tells anyone observing this binding as an Observable which
        // property changed.
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setFirstText(@Nullable java.lang.String FirstText) {
        this.firstText = FirstText;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setSecondText(@Nullable java.lang.String SecondText) {
        this.secondText = SecondText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps a concurrent setter's bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // firstText
        java.lang.String firstText = this.firstText;
        // thirdText
        java.lang.String thirdText = this.thirdText;
        // secondText
        java.lang.String secondText = this.secondText;

        // Masks are 0x9 for the first view, 0xc for the second and 0xa for the third, each its
        // value's bit plus bit 3. For example setSecondText leaves 0x4, which only 0xc matches, so
        // just secondText2 is written; after invalidateAll, 0x8 matches all three.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstText2, firstText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondText2, secondText);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdText2, thirdText);
        }
    }
}
