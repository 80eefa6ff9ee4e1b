/*
 * Drives a confirmation card from four variables: a visibility flag and primary, secondary and
 * tertiary texts. Each setter stores its value in a ButtonCardBinding field, sets its dirty bit,
 * notifies under the variable id and requests a rebind. executeBindings writes the primary text to
 * the TextView in slot 1, the secondary text to messageText and the tertiary text to middleButton.
 * It also uses the flag to show either the button row in slot 3 or middleButton, never both. Views
 * come from nine slots: five tagged views plus four reached by id.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ConfirmDialogBinding extends ButtonCardBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 5 to 8 are filled by view id rather than by tag; they are only handed to the
        // superclass constructor and executeBindings never writes them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.container, 5);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.yes_button, 6);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.no_button, 7);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.close_button, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.LinearLayout mboundView3;

    // dirty bits: 0x1 visible, 0x2 primaryText, 0x4 secondaryText, 0x8 tertiaryText, 0x10 invalidate all
    private long mDirtyFlags = -1L;
    public ConfirmDialogBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots cover indexes 0 through 8: the tagged views 0 to 4 and the id-mapped views 5
        // to 8.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private ConfirmDialogBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 0, 1 and 3 stay in this class; every other slot goes to the superclass in the
        // order its constructor declares.
        super(bindingComponent, root, 0
            , (android.widget.ImageButton) bindings[8]
            , (androidx.cardview.widget.CardView) bindings[5]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[7]
            , (android.widget.Button) bindings[4]
            , (android.widget.Button) bindings[6]
            );
        // Tags are cleared only on the tagged views; the id-mapped ones keep theirs.
        this.messageText.setTag(null);
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.middleButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the invalidate-all bit and it is part of every mask in executeBindings
                // (0x11, 0x12, 0x14, 0x18).
                mDirtyFlags = 0x10L;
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
        // Ids 4, 10, 80 and 87 match the ids the setters notify with; any other id returns false
        // without changing state.
        if (4 == variableId) {
            setVisible((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setTertiaryText((java.lang.String) variable);
        }
        else if (80 == variableId) {
            setSecondaryText((java.lang.String) variable);
        }
        else if (87 == variableId) {
            setPrimaryText((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisible(@Nullable java.lang.Boolean Visible) {
        // The value is stored before its bit is set, so the next binding pass that consumes the
        // bit sees it; the three text setters below follow the same order.
        this.mVisible = Visible;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setTertiaryText(@Nullable java.lang.String TertiaryText) {
        this.mTertiaryText = TertiaryText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setSecondaryText(@Nullable java.lang.String SecondaryText) {
        this.mSecondaryText = SecondaryText;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(80);
        super.requestRebind();
    }
    @Override
    public void setPrimaryText(@Nullable java.lang.String PrimaryText) {
        this.mPrimaryText = PrimaryText;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (the constructor passes 0), so nothing arrives here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The flags are copied and cleared under the lock, so a setter that runs while binding
            // is in progress triggers a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean visible = mVisible;
        int buttonsVisibility = 0;
        java.lang.String primaryText = mPrimaryText;
        java.lang.String secondaryText = mSecondaryText;
        java.lang.String tertiaryText = mTertiaryText;
        int middleButtonVisibility = 0;

        // 0x11 is visible or invalidate-all; safeUnbox turns a null visible into false.
        if ((dirtyFlags & 0x11L) != 0) {

                // read visible
                boolean visibleValue = androidx.databinding.ViewDataBinding.safeUnbox(visible);


                // The bits 0x20 to 0x100 are set on the local copy only; no later test reads them.
                if((dirtyFlags & 0x11L) != 0) {
                    if(visibleValue) {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                            dirtyFlags |= 0x80L;
                    }
                }
                // read (visible) ? View.VISIBLE : View.GONE
                buttonsVisibility = ((visibleValue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read (visible) ? View.GONE : View.VISIBLE
                middleButtonVisibility = ((visibleValue) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }

        // 0x14 is secondaryText or invalidate-all, and the text goes to messageText.
        if ((dirtyFlags & 0x14L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.messageText, secondaryText);
        }
        // 0x12 is primaryText or invalidate-all, and the text goes to the TextView in slot 1.
        if ((dirtyFlags & 0x12L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, primaryText);
        }
        // The two visibilities are always opposite. With visible true the button row is VISIBLE
        // and middleButton is GONE; with false or null the row is GONE and middleButton is
        // VISIBLE.
        if ((dirtyFlags & 0x11L) != 0) {

            this.mboundView3.setVisibility(buttonsVisibility);
            this.middleButton.setVisibility(middleButtonVisibility);
        }
        // The tertiary text is written to middleButton whether or not the button is currently
        // shown.
        if ((dirtyFlags & 0x18L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.middleButton, tertiaryText);
        }
    }
}
