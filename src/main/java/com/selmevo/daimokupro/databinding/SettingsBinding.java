/*
 * Concrete binding that maps eighteen views and hands the children to TimelineFilterBinding. The
 * children include two expandable sections, current and global options with check images and
 * labels, a recycler view, a segmented radio group with three category buttons, and a language
 * button. It binds no data: executeBindings only clears the dirty flag, so the binding serves as
 * typed access to the views.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;

public class SettingsBinding extends TimelineFilterBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Every child view is located by id. The number on each entry is its slot in the bindings
        // array, and slot 0 is kept for the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bg_view, 1);
        sViewsWithIds.put(R.id.first_expandable, 2);
        sViewsWithIds.put(R.id.current_container, 3);
        sViewsWithIds.put(R.id.current_check, 4);
        sViewsWithIds.put(R.id.current_text, 5);
        sViewsWithIds.put(R.id.global_container, 6);
        sViewsWithIds.put(R.id.global_check, 7);
        sViewsWithIds.put(R.id.global_text, 8);
        sViewsWithIds.put(R.id.expand_button, 9);
        sViewsWithIds.put(R.id.second_expandable, 10);
        sViewsWithIds.put(R.id.recycler_view, 11);
        sViewsWithIds.put(R.id.segmented, 12);
        sViewsWithIds.put(R.id.radioGroup, 13);
        sViewsWithIds.put(R.id.cat0_Btn, 14);
        sViewsWithIds.put(R.id.cat1_Btn, 15);
        sViewsWithIds.put(R.id.cat2_Btn, 16);
        sViewsWithIds.put(R.id.lang_button, 17);
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    private long mDirtyFlags = -1L;

    public SettingsBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots: the root at 0 plus the seventeen ids at 1 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the parent's parameter order, not slot order. For example, slot 14,
        // cat0_Btn, is the second argument, and slot 4, current_check, is the fifth.
        super(bindingComponent, root, 0
                , (android.widget.FrameLayout) bindings[1]
                , (android.widget.RadioButton) bindings[14]
                , (android.widget.RadioButton) bindings[15]
                , (android.widget.RadioButton) bindings[16]
                , (android.widget.ImageView) bindings[4]
                , (android.widget.LinearLayout) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.ImageButton) bindings[9]
                , (com.github.chuross.library.ExpandableLayout) bindings[2]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RelativeLayout) bindings[6]
                , (android.widget.TextView) bindings[8]
                , (android.widget.ImageButton) bindings[17]
                , (android.widget.RadioGroup) bindings[13]
                , (androidx.recyclerview.widget.RecyclerView) bindings[11]
                , (com.github.chuross.library.ExpandableLayout) bindings[10]
                , (android.widget.RelativeLayout) bindings[12]
        );
        // The parent receives only child views, so the root RelativeLayout is kept in a private
        // field here.
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // With nothing to bind, bit 1 only makes hasPendingBindings return true until the next
            // executeBindings clears it.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue) {
        boolean variableSet = true;
        return variableSet;
    }

}
