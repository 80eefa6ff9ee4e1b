/*
 * Binds three variables (a click listener, an enabled flag and a label) onto the Button that is
 * the whole layout. Each setter stores its value in a field held by ClickableBinding, sets one bit
 * in mDirtyFlags, notifies observers under the variable's id and requests a rebind.
 * executeBindings later takes and clears those bits under the lock and writes only the attributes
 * whose bits are set. setVariable routes a numeric id to the matching setter, and invalidateAll
 * marks everything dirty so the first pass writes every attribute.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;

import com.daimokupro.DAIMOKUPRO.R;

public class ActionButtonBinding extends ClickableBinding  {

    /**
     * Both tables are null because the layout has no included layouts and no views reached by id,
     * so mapBindings collects only tagged views.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.Button mboundView0;

    // dirty bits: 0x1 clickListener, 0x2 enabled, 0x4 label, 0x8 invalidate all
    private long mDirtyFlags = -1L;
    public ActionButtonBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // One slot is enough, because slot 0 (the root Button) is the only view collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private ActionButtonBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.mboundView0 = (android.widget.Button) bindings[0];
        // Clearing the tag removes the binding marker from the view; invalidateAll runs last so
        // the first executeBindings writes every value.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and it appears in every mask tested in
                // executeBindings (0xa, 0xc, 0x9), so assigning it alone is enough to rewrite all
                // attributes.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit counts as pending, including the initial -1 before the constructor's
            // invalidateAll.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // These ids match the ones each setter passes to notifyPropertyChanged; an unknown id
        // returns false, and a value of the wrong type fails with ClassCastException.
        if (60 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else if (31 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else if (83 == variableId) {
            setLabel((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        // The field is written before the bit is set, so the executeBindings pass that consumes
        // the bit reads the new value.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(60);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }
    @Override
    public void setLabel(@Nullable java.lang.String Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0 to super), so there are
        // never field changes to handle.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared in one locked step, so a setter that runs during
            // binding sets fresh bits and causes another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;
        boolean enabled = false;
        java.lang.Boolean enabledBoolean = mEnabled;
        android.graphics.drawable.Drawable background = null;
        java.lang.String label = mLabel;

        // 0xa is enabled (0x2) or invalidate-all (0x8); a null enabled unboxes to false here.
        if ((dirtyFlags & 0xaL) != 0) {

                // read !(enabled)
                boolean notEnabled = !(androidx.databinding.ViewDataBinding.safeUnbox(enabledBoolean));


                // The bits 0x10 and 0x20 go only into the local copy, and none of the later tests
                // reads them.
                if((dirtyFlags & 0xaL) != 0) {
                    if(notEnabled) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
            // the button is enabled and drawn gray when enabled is false
            enabled = androidx.databinding.ViewDataBinding.safeUnbox(java.lang.Boolean.valueOf(notEnabled));
            // Worked case: enabled is null, so notEnabled is true, and the gray rounded drawable
            // is chosen; a true enabled gives the bordered drawable.
            background = notEnabled?AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.corner_radius_24_gray):AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.corner_radius_border_24);
        }

        // 0xc is label or invalidate-all; a null label is handed to setText as is.
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView0, label);
        }

        // The enabled state and the background share one mask, so they are always rewritten
        // together from the same notEnabled value.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView0.setEnabled(enabled);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, background);
        }

        // 0x9 is clickListener or invalidate-all; a null listener is passed straight to the
        // button.
        if ((dirtyFlags & 0x9L) != 0) {

            this.mboundView0.setOnClickListener(clickListener);
        }
    }
}
