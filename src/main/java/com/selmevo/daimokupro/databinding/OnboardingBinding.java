/*
 * Binds an onboarding screen made of a ViewPager, five dot ImageViews, a LinearLayout and an
 * included button_common binding exposed as skipButton. The pass sets the button text from a
 * string resource on a full refresh and then runs the nested binding's pass. Invalidation, pending
 * checks and the lifecycle owner are forwarded to skipButton. A change event from the nested
 * binding only sets a dirty bit that the pass does not test.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class OnboardingBinding extends OnboardingBindingBase {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(9);
        // The include sits inside slot 1, the LinearLayout, and its binding is placed in slot 2.
        sIncludes.setIncludes(1, 
            new String[] {"button_common"},
            new int[] {2},
            new int[] {com.daimokupro.DAIMOKUPRO.R.layout.button_common});
        sViewsWithIds = new android.util.SparseIntArray();
        // The pager and the five dots are found by id into slots 3 to 8; with the root in slot 0,
        // that makes nine slots.
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.pager, 3);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.dot_01, 4);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.dot_02, 5);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.dot_03, 6);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.dot_04, 7);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.dot_05, 8);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public OnboardingBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private OnboardingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: field 0 is the included skipButton binding.
        super(bindingComponent, root, 1
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[8]
            , (androidx.viewpager.widget.ViewPager) bindings[3]
            , (android.widget.LinearLayout) bindings[1]
            , (com.selmevo.daimokupro.databinding.ActionButtonBinding3) bindings[2]
            );
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        // Tags on the root and the dots layout are cleared once both views have been captured.
        this.rootLayout.setTag(null);
        this.dotsLayout.setTag(null);
        setContainedBinding(this.skipButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit; 0x1 is kept for skipButton change events.
                mDirtyFlags = 0x2L;
        }
        // Invalidating skipButton as well lets a full refresh reach the nested button.
        skipButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending nested pass also counts, so a caller that checks this flushes both bindings.
        if (skipButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Local field 0 is the only one handled; any other id reports no change.
                return onChangeButtonCommon((com.selmevo.daimokupro.databinding.ActionButtonBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonCommon(com.selmevo.daimokupro.databinding.ActionButtonBinding3 ButtonCommon, int fieldId) {
        switch (fieldId) {
            case 0 :
                synchronized(this) {
                    // Field id 0 sets 0x1, which keeps hasPendingBindings true until the next pass
                    // clears it, even though executeBindings tests only 0x2.
                    mDirtyFlags |= 0x1L;
                }
                return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        skipButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            // The text is set before executeBindingsOn, so the nested pass applies it right away.
            this.skipButton.setText(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.Next));
        }
        executeBindingsOn(skipButton);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): skipButton
        flag 1 (0x2L): null
    flag mapping end*/
}
