/*
 * Binds a schedule screen with a collapsing app bar, a top section that includes a content_goal
 * layout, and a bottom section of nine included item_schedule rows. The constructor takes views
 * and child bindings from a 19-slot array filled by mapBindings and registers each child. On a
 * full refresh (bit 0x2), executeBindings writes a fixed string resource as both title and
 * subtitle of each row. It then runs every child binding. The pending check, invalidation and
 * lifecycle owner are all passed down to the ten children.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.viewmodel.UserProfileViewModel;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class ScheduleAppBarBinding extends AppBarViewBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 1, the top LinearLayout, includes content_goal into slot 3. Slot 2, the bottom
        // LinearLayout, includes nine item_schedule rows into slots 4 to 12, in that order.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        sIncludes.setIncludes(1,
                new String[] {"content_goal"},
                new int[] {3},
                new int[] {R.layout.content_goal});
        sIncludes.setIncludes(2,
                new String[] {"item_schedule", "item_schedule", "item_schedule", "item_schedule", "item_schedule", "item_schedule", "item_schedule", "item_schedule", "item_schedule"},
                new int[] {4, 5, 6, 7, 8, 9, 10, 11, 12},
                new int[] {R.layout.item_schedule, R.layout.item_schedule, R.layout.item_schedule, R.layout.item_schedule, R.layout.item_schedule, R.layout.item_schedule, R.layout.item_schedule, R.layout.item_schedule, R.layout.item_schedule});
        sViewsWithIds = new SparseIntArray();
        // Slots 13 to 18 hold the app bar views by id; the constructor passes them to
        // AppBarViewBinding in the order it expects, not in slot order.
        sViewsWithIds.put(R.id.app_bar_layout, 13);
        sViewsWithIds.put(R.id.tool_bar_layout, 14);
        sViewsWithIds.put(R.id.tool_bar, 15);
        sViewsWithIds.put(R.id.menu_left, 16);
        sViewsWithIds.put(R.id.toolbar_title, 17);
        sViewsWithIds.put(R.id.menu_right, 18);
    }
    /**
     * Starts as -1L, so the first pass sees bit 0x2 and fills every row label.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final CoordinatorLayout coordinatorRoot;
    @NonNull
    private final LinearLayout topLayout;
    @Nullable
    private final ChantItemBinding3 goalContent;
    @NonNull
    private final LinearLayout bottomLayout;
    @Nullable
    private final TwoLineHeaderBinding scheduleItem1;
    @Nullable
    private final TwoLineHeaderBinding scheduleItem2;
    @Nullable
    private final TwoLineHeaderBinding scheduleItem3;
    @Nullable
    private final TwoLineHeaderBinding scheduleItem4;
    @Nullable
    private final TwoLineHeaderBinding scheduleItem5;
    @Nullable
    private final TwoLineHeaderBinding scheduleItem6;
    @Nullable
    private final TwoLineHeaderBinding scheduleItem7;
    @Nullable
    private final TwoLineHeaderBinding scheduleItem8;
    @Nullable
    private final TwoLineHeaderBinding scheduleItem9;

    public ScheduleAppBarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private ScheduleAppBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed-field count 1: local field 0 is the group view model, routed through
        // onFieldChange to onChangeGroup.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[13]
            , (ImageButton) bindings[16]
            , (ImageButton) bindings[18]
            , (Toolbar) bindings[15]
            , (CollapsingToolbarLayout) bindings[14]
            , (TextView) bindings[17]
            );
        this.coordinatorRoot = (CoordinatorLayout) bindings[0];
        this.coordinatorRoot.setTag(null);
        this.topLayout = (LinearLayout) bindings[1];
        this.topLayout.setTag(null);
        // The included content_goal layout is held as a ChantItemBinding3, and each item_schedule
        // as a TwoLineHeaderBinding.
        this.goalContent = (ChantItemBinding3) bindings[3];
        setContainedBinding(this.goalContent);
        this.bottomLayout = (LinearLayout) bindings[2];
        this.bottomLayout.setTag(null);
        this.scheduleItem1 = (TwoLineHeaderBinding) bindings[4];
        setContainedBinding(this.scheduleItem1);
        this.scheduleItem2 = (TwoLineHeaderBinding) bindings[5];
        setContainedBinding(this.scheduleItem2);
        this.scheduleItem3 = (TwoLineHeaderBinding) bindings[6];
        setContainedBinding(this.scheduleItem3);
        this.scheduleItem4 = (TwoLineHeaderBinding) bindings[7];
        setContainedBinding(this.scheduleItem4);
        this.scheduleItem5 = (TwoLineHeaderBinding) bindings[8];
        setContainedBinding(this.scheduleItem5);
        this.scheduleItem6 = (TwoLineHeaderBinding) bindings[9];
        setContainedBinding(this.scheduleItem6);
        this.scheduleItem7 = (TwoLineHeaderBinding) bindings[10];
        setContainedBinding(this.scheduleItem7);
        this.scheduleItem8 = (TwoLineHeaderBinding) bindings[11];
        setContainedBinding(this.scheduleItem8);
        this.scheduleItem9 = (TwoLineHeaderBinding) bindings[12];
        setContainedBinding(this.scheduleItem9);
        // Ties the root view to this binding so it can be looked up from the view.
        setRootTag(root);
        // Marks everything dirty and cascades to the children, so the first frame shows the
        // labels.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Bit 0x2 comes from invalidateAll or the initial -1L. Strings come from the root's
        // resources, so they follow the configuration in effect at bind time. Example: after
        // onChangeGroup alone, dirtyFlags is 0x1, 0x1 & 0x2 is 0, so this block is skipped and
        // only the children below run.
        if ((dirtyFlags & 0x2L) != 0) {
                // Row order fixes the meaning: rows 1 to 9 show public status, prayer status,
                // show-on-home, dates passed, days left, start, end, target and canceled date.
                this.scheduleItem1.setSubtitle(getRoot().getResources().getString(R.string.Group_PublicStatus));
                this.scheduleItem1.setTitle(getRoot().getResources().getString(R.string.Group_PublicStatus));
                this.scheduleItem2.setSubtitle(getRoot().getResources().getString(R.string.PrayerStatus));
                this.scheduleItem2.setTitle(getRoot().getResources().getString(R.string.PrayerStatus));
                this.scheduleItem3.setSubtitle(getRoot().getResources().getString(R.string.ShowOnHome));
                this.scheduleItem3.setTitle(getRoot().getResources().getString(R.string.ShowOnHome));
                this.scheduleItem4.setSubtitle(getRoot().getResources().getString(R.string.DatesPassed));
                this.scheduleItem4.setTitle(getRoot().getResources().getString(R.string.DatesPassed));
                this.scheduleItem5.setSubtitle(getRoot().getResources().getString(R.string.LeftDays));
                this.scheduleItem5.setTitle(getRoot().getResources().getString(R.string.LeftDays));
                this.scheduleItem6.setSubtitle(getRoot().getResources().getString(R.string.StartDate));
                this.scheduleItem6.setTitle(getRoot().getResources().getString(R.string.StartDate));
                this.scheduleItem7.setSubtitle(getRoot().getResources().getString(R.string.EndDate));
                this.scheduleItem7.setTitle(getRoot().getResources().getString(R.string.EndDate));
                this.scheduleItem8.setSubtitle(getRoot().getResources().getString(R.string.TargetDate));
                this.scheduleItem8.setTitle(getRoot().getResources().getString(R.string.TargetDate));
                this.scheduleItem9.setSubtitle(getRoot().getResources().getString(R.string.CanceledDate));
                this.scheduleItem9.setTitle(getRoot().getResources().getString(R.string.CanceledDate));
        }
        // Runs on every pass, whatever the dirty bits, so changes pending inside the children are
        // applied here too.
        executeBindingsOn(goalContent);
        executeBindingsOn(scheduleItem1);
        executeBindingsOn(scheduleItem2);
        executeBindingsOn(scheduleItem3);
        executeBindingsOn(scheduleItem4);
        executeBindingsOn(scheduleItem5);
        executeBindingsOn(scheduleItem6);
        executeBindingsOn(scheduleItem7);
        executeBindingsOn(scheduleItem8);
        executeBindingsOn(scheduleItem9);
    }
    @Override
    public boolean hasPendingBindings() {
        // Own flags first, then each child in field order; the first pending one ends the search.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (goalContent.hasPendingBindings()) {
            return true;
        }
        if (scheduleItem1.hasPendingBindings()) {
            return true;
        }
        if (scheduleItem2.hasPendingBindings()) {
            return true;
        }
        if (scheduleItem3.hasPendingBindings()) {
            return true;
        }
        if (scheduleItem4.hasPendingBindings()) {
            return true;
        }
        if (scheduleItem5.hasPendingBindings()) {
            return true;
        }
        if (scheduleItem6.hasPendingBindings()) {
            return true;
        }
        if (scheduleItem7.hasPendingBindings()) {
            return true;
        }
        if (scheduleItem8.hasPendingBindings()) {
            return true;
        }
        if (scheduleItem9.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Each child gets its own full refresh, so its labels and bindings are rebuilt on the next
        // pass as well.
        goalContent.invalidateAll();
        scheduleItem1.invalidateAll();
        scheduleItem2.invalidateAll();
        scheduleItem3.invalidateAll();
        scheduleItem4.invalidateAll();
        scheduleItem5.invalidateAll();
        scheduleItem6.invalidateAll();
        scheduleItem7.invalidateAll();
        scheduleItem8.invalidateAll();
        scheduleItem9.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable id 97 is the group; any other id returns false. A value that is not a
        // UserProfileViewModel fails the cast.
        if (97 == variableId) {
            setGroup((UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroup(@Nullable UserProfileViewModel Group) {
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The same owner goes to the goal content and all nine rows, so LiveData inside them
        // follows this screen's lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        goalContent.setLifecycleOwner(lifecycleOwner);
        scheduleItem1.setLifecycleOwner(lifecycleOwner);
        scheduleItem2.setLifecycleOwner(lifecycleOwner);
        scheduleItem3.setLifecycleOwner(lifecycleOwner);
        scheduleItem4.setLifecycleOwner(lifecycleOwner);
        scheduleItem5.setLifecycleOwner(lifecycleOwner);
        scheduleItem6.setLifecycleOwner(lifecycleOwner);
        scheduleItem7.setLifecycleOwner(lifecycleOwner);
        scheduleItem8.setLifecycleOwner(lifecycleOwner);
        scheduleItem9.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeGroup((UserProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGroup(UserProfileViewModel Group, int fieldId) {
        // fieldId 0 sets bit 0x1 and returns true, which lets the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
