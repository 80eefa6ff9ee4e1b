/*
 * Binds a row layout with a RelativeLayout root and two TextViews to three variables: subtitle,
 * title and enabled. Each setter stores its value, ORs in its own dirty bit and requests a rebind.
 * executeBindings then takes and clears the mask and updates only the views whose bits are set.
 * The enabled value picks the text color of valueText, and bit 0x8, set by invalidateAll, forces
 * every view to refresh on the first pass.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.daimokupro.DAIMOKUPRO.R;

public class ItemRowBinding extends TextPairBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only right_container is found by id, into slot 3; slots 0 to 2 are filled from the
        // layout's binding tags.
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.right_container, 3);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView valueText;

    public ItemRowBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemRowBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[3]
            );
        // Each tag is cleared once its view has been captured into a field.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (android.widget.TextView) bindings[1];
        this.titleText.setTag(null);
        this.valueText = (android.widget.TextView) bindings[2];
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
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
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Each id matches the one its setter passes to notifyPropertyChanged; an unknown id
        // returns false, and a value of the wrong type fails the cast with a ClassCastException.
        if (87 == variableId) {
            setSubtitle((String) variable);
        }
        else if (30 == variableId) {
            setTitle((String) variable);
        }
        else if (1 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            // OR-ing keeps bits already pending, so when two setters run before a pass, that pass
            // applies both changes.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(1);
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
        long dirtyFlags = 0;
        int valueTextColorInt0 = 0;
        java.lang.String title = null;
        java.lang.String subtitle = null;
        java.lang.Boolean enabled = null;
        boolean enabledUnboxed = false;

        // The mask is copied and cleared under the lock, so a setter that runs during this pass
        // sets a fresh bit and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
            title = this.title;
            subtitle = this.subtitle;
            enabled = this.enabled;

        // 0xc is the enabled bit (0x4) plus full refresh (0x8); e.g. setEnabled(true) alone gives
        // 0x4, which passes here but fails the 0x9 and 0xa tests, so only the color changes.
        if ((dirtyFlags & 0xcL) != 0) {


                // read safeUnbox(enabled)
                enabledUnboxed = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0xcL) != 0) {
                if(enabledUnboxed) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read enabled ? @color/colorAccent : @color/black26
                valueTextColorInt0 = (enabledUnboxed) ? (getColorFromResource(valueText, R.color.colorAccent)) : (getColorFromResource(valueText, R.color.black26));
        }
        // 0x9 is the subtitle bit or full refresh; the subtitle string is the one written into
        // titleText.
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, subtitle);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.valueText.setTextColor(valueTextColorInt0);
        }
        // 0xa is the title bit or full refresh; the title string is written into valueText.
        if ((dirtyFlags & 0xaL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, title);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): subtitle
        flag 1 (0x2L): title
        flag 2 (0x4L): enabled
        flag 3 (0x8L): null
        flag 4 (0x10L): enabled ? @color/colorAccent : @color/black26
        flag 5 (0x20L): enabled ? @color/colorAccent : @color/black26
    flag mapping end*/
}
