/*
 * Concrete binding for the schedule screen: an app bar, a content_goal include and nine
 * item_schedule includes, each row given a label from string resources. mapBindings fills 19
 * slots: 0 is the root, 1 and 2 the two LinearLayouts, 3 the content_goal binding, 4 to 12 the
 * item rows and 13 to 18 the app bar views. Invalidation, pending checks, the lifecycle owner and
 * each binding pass are forwarded to the ten child bindings in the same order, content_goal first.
 * Row labels are written only when the full-invalidate bit is set.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScheduleActivityBinding extends com.selmevo.daimokupro.databinding.AppBarBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Slot 2, a LinearLayout, holds nine item_schedule includes in slots 4 to 12, and slot 1
        // holds the content_goal include in slot 3.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(2, 
            new String[] {"item_schedule", "item_schedule", "item_schedule", "item_schedule", "item_schedule", "item_schedule", "item_schedule", "item_schedule", "item_schedule"},
            new int[] {4, 5, 6, 7, 8, 9, 10, 11, 12},
            new int[] {com.daimokupro.DAIMOKUPRO.R.layout.item_schedule, com.daimokupro.DAIMOKUPRO.R.layout.item_schedule, com.daimokupro.DAIMOKUPRO.R.layout.item_schedule, com.daimokupro.DAIMOKUPRO.R.layout.item_schedule, com.daimokupro.DAIMOKUPRO.R.layout.item_schedule, com.daimokupro.DAIMOKUPRO.R.layout.item_schedule, com.daimokupro.DAIMOKUPRO.R.layout.item_schedule, com.daimokupro.DAIMOKUPRO.R.layout.item_schedule, com.daimokupro.DAIMOKUPRO.R.layout.item_schedule});
        sIncludes.setIncludes(1, 
            new String[] {"content_goal"},
            new int[] {3},
            new int[] {com.daimokupro.DAIMOKUPRO.R.layout.content_goal});
        // App bar views get slots 13 to 18 after the include slots, which is why the array is 19
        // long.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.app_bar_layout, 13);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.tool_bar_layout, 14);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.tool_bar, 15);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.menu_left, 16);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.toolbar_title, 17);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.menu_right, 18);
    }
    // views
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ContentGoalBinding mboundView13;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView4;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView5;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView6;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView7;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView8;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView9;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView10;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView11;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView12;

    public ScheduleActivityBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ScheduleActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // App bar arguments follow AppBarBinding's parameter order: slot 13 app bar, 16 left menu,
        // 18 right menu, 15 toolbar, 14 collapsing layout, 17 title.
        super(bindingComponent, root, 1
            , (com.google.android.material.appbar.AppBarLayout) bindings[13]
            , (android.widget.ImageButton) bindings[16]
            , (android.widget.ImageButton) bindings[18]
            , (androidx.appcompat.widget.Toolbar) bindings[15]
            , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[14]
            , (android.widget.TextView) bindings[17]
            );
        this.mboundView0 = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // mboundView13 holds the content_goal binding from slot 3; the field name does not follow
        // the slot number.
        this.mboundView13 = (com.selmevo.daimokupro.databinding.ContentGoalBinding) bindings[3];
        // Registers each child binding with this one so its rebinds are driven from here.
        setContainedBinding(this.mboundView13);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[4];
        setContainedBinding(this.mboundView4);
        this.mboundView5 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[5];
        setContainedBinding(this.mboundView5);
        this.mboundView6 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[6];
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView8 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView10 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[10];
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView12 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 is the only bit executeBindings tests, so only this path writes the row
                // labels; each child is invalidated as well so its own views are rebound.
                mDirtyFlags = 0x2L;
        }
        this.mboundView13.invalidateAll();
        this.mboundView4.invalidateAll();
        this.mboundView5.invalidateAll();
        this.mboundView6.invalidateAll();
        this.mboundView7.invalidateAll();
        this.mboundView8.invalidateAll();
        this.mboundView9.invalidateAll();
        this.mboundView10.invalidateAll();
        this.mboundView11.invalidateAll();
        this.mboundView12.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Returns true at the first child with pending work, and later children are not checked.
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        if (mboundView4.hasPendingBindings()) {
            return true;
        }
        if (mboundView5.hasPendingBindings()) {
            return true;
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Any id other than 97 returns false.
        if (97 == variableId) {
            setViewModel((com.selmevo.daimokupro.viewmodel.UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selmevo.daimokupro.viewmodel.UserProfileViewModel ViewModel) {
        // the view model is accepted but not bound by this layout
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is passed to all ten children after the base class, so each child observes
        // with the same owner.
        mboundView13.setLifecycleOwner(lifecycleOwner);
        mboundView4.setLifecycleOwner(lifecycleOwner);
        mboundView5.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((com.selmevo.daimokupro.viewmodel.UserProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.selmevo.daimokupro.viewmodel.UserProfileViewModel ViewModel, int fieldId) {
        // Field id 0 sets bit 0x1, which keeps hasPendingBindings true until the next pass clears
        // it.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock so a change made during the pass is kept
            // for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        if ((dirtyFlags & 0x2L) != 0) {

            // Each row gets the same resource for title and subtitle; for example the first row
            // receives the Group_PublicStatus string for both.
            this.mboundView4.setTitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.Group_PublicStatus));
            this.mboundView4.setSubtitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.Group_PublicStatus));
            this.mboundView5.setTitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.PrayerStatus));
            this.mboundView5.setSubtitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.PrayerStatus));
            this.mboundView6.setTitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.ShowOnHome));
            this.mboundView6.setSubtitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.ShowOnHome));
            this.mboundView7.setTitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.DatesPassed));
            this.mboundView7.setSubtitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.DatesPassed));
            this.mboundView8.setTitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.LeftDays));
            this.mboundView8.setSubtitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.LeftDays));
            this.mboundView9.setTitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.StartDate));
            this.mboundView9.setSubtitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.StartDate));
            this.mboundView10.setTitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.EndDate));
            this.mboundView10.setSubtitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.EndDate));
            this.mboundView11.setTitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.TargetDate));
            this.mboundView11.setSubtitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.TargetDate));
            this.mboundView12.setTitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.CanceledDate));
            this.mboundView12.setSubtitle(getRoot().getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.CanceledDate));
        }
        // Children run after their labels are set, so their pending passes pick up the new title
        // and subtitle.
        executeBindingsOn(mboundView13);
        executeBindingsOn(mboundView4);
        executeBindingsOn(mboundView5);
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
    flag mapping end*/
}
