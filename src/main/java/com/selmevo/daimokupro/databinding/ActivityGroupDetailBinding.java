/*
 * Binds a GroupDetailViewModel and an isOpen flag into this screen and into three included
 * bindings. Each setter records a dirty bit and requests a rebind. executeBindings later takes the
 * bits under the lock, reads only what changed, writes the views and then runs the includes' own
 * passes. The view model is also observed at local field 0, so a whole-object notice from it sets
 * bit 0x1 again. Invalidation, pending checks and the lifecycle owner are passed down to every
 * include.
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
import androidx.viewpager.widget.ViewPager;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.daimokupro.DAIMOKUPRO.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip;
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup;
import com.selmevo.daimokupro.viewmodel.GroupDetailViewModel;

/**
 * Binds the group detail screen: the group content and the join button from the view model, and
 * the chant mode (isOpen), which shows the calendar and records in place of the tabs and pager.
 */
public class ActivityGroupDetailBinding extends CalendarFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 17 slots: 0 is the root, 1 and 2 are the tagged containers, 3 to 5 the includes and 6 to
        // 16 views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        // Container slot 1 holds two includes, mapped to slots 3 and 4. The names, slots and
        // layouts are parallel arrays, so they must keep the same length and order.
        sIncludes.setIncludes(1,
            new String[] {"content_group_common", "button_common"},
            new int[] {3, 4},
            new int[] {R.layout.content_group_common, R.layout.button_common});
        sIncludes.setIncludes(2,
            new String[] {"item_record"},
            new int[] {5},
            new int[] {R.layout.item_record});
        // These views have no bound expression and are found by id. The constructor casts each
        // slot to a fixed type, so a slot number and its cast must change together.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 6);
        sViewsWithIds.put(R.id.tool_bar_layout, 7);
        sViewsWithIds.put(R.id.tool_bar, 8);
        sViewsWithIds.put(R.id.menu_left, 9);
        sViewsWithIds.put(R.id.toolbar_title, 10);
        sViewsWithIds.put(R.id.menu_right, 11);
        sViewsWithIds.put(R.id.create_button, 12);
        sViewsWithIds.put(R.id.calendar_view, 13);
        sViewsWithIds.put(R.id.record_container, 14);
        sViewsWithIds.put(R.id.tabs, 15);
        sViewsWithIds.put(R.id.viewpager, 16);
    }
    @NonNull
    private final CoordinatorLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;

    /**
     * Bit meanings: 0x1 view model or one of its properties, 0x2 isOpen, 0x4 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ActivityGroupDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private ActivityGroupDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the view model is observed in field 0.
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[6]
            , (CalendarView) bindings[13]
            , (LinearLayout) bindings[2]
            , (ImageButton) bindings[12]
            , (GroupBinding) bindings[3]
            , (ActionButtonBinding3) bindings[4]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[11]
            , (StringsBinding) bindings[5]
            , (LinearLayout) bindings[14]
            , (MyPagerSlidingTabStrip) bindings[15]
            , (Toolbar) bindings[8]
            , (CollapsingToolbarLayout) bindings[7]
            , (TextView) bindings[10]
            , (ViewPager) bindings[16]
        );
        // Clears the tags that mapping used to find the root and the tagged containers.
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.containerLayout.setTag(null);
        setContainedBinding(this.groupContent);
        setContainedBinding(this.joinButton);
        setContainedBinding(this.recordItem);
        setRootTag(root);
        // Replaces the -1 start value with 0x4, so the first pass writes every view, including the
        // join button text.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns instead of ORing. 0x4 is in every mask, so a full rebind covers any pending
            // bits.
            mDirtyFlags = 0x4L;
        }
        // Each include is invalidated too, so its next pass rewrites all of its views.
        groupContent.invalidateAll();
        joinButton.invalidateAll();
        recordItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending if this binding or any include still has work. The includes are checked
            // outside the lock.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (groupContent.hasPendingBindings()) {
            return true;
        }
        if (joinButton.hasPendingBindings()) {
            return true;
        }
        if (recordItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 97 is the only accepted id. Any other id returns false.
        if (97 == variableId) {
            setViewModel((GroupDetailViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable GroupDetailViewModel ViewModel) {
        // Observes the new view model at local field 0 and drops the previous registration.
        // Passing null only unregisters.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setOpen(@Nullable Boolean Open) {
        // Only bit 0x2 is set, so the next pass updates visibility without reading the view model
        // again.
        this.isOpen = Open;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        groupContent.setLifecycleOwner(lifecycleOwner);
        joinButton.setLifecycleOwner(lifecycleOwner);
        recordItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((GroupDetailViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(GroupDetailViewModel ViewModel, int fieldId) {
        // notifyChange reports id 0: the group may have changed, for example after joining.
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
        // Takes and clears the flags under the lock, so a setter called during this pass sets
        // fresh bits and requests another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        GroupDetailViewModel ViewModel = viewModel;
        Boolean Open = isOpen;
        DomeiShodaiGroup viewModelGroup = null;
        View.OnClickListener viewModelClickListener = null;
        int openVisibility = 0;
        int tabsVisibility = 0;

        // 0x5 is the view model bit or a full rebind. A null view model leaves the group and the
        // listener null, and those nulls are pushed into the includes.
        if ((dirtyFlags & 0x5L) != 0) {
            if (ViewModel != null) {
                viewModelGroup = ViewModel.getGroup();
                viewModelClickListener = ViewModel.getClickListener();
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // A null isOpen unboxes to false: the tabs and pager show, the calendar part is gone.
            boolean open = ViewDataBinding.safeUnbox(Open);
            // Example: setOpen(true) sets only 0x2. 0x2 & 0x5 is 0, so the view model is skipped.
            // 0x2 & 0x6 is 2, so containerLayout becomes VISIBLE and the tabs and pager become
            // GONE.
            openVisibility = open ? View.VISIBLE : View.GONE;
            tabsVisibility = open ? View.GONE : View.VISIBLE;
        }

        if ((dirtyFlags & 0x5L) != 0) {
            this.groupContent.setGroup(viewModelGroup);
            this.joinButton.setClickListener(viewModelClickListener);
        }
        // The join label is a fixed string written only on a full rebind.
        if ((dirtyFlags & 0x4L) != 0) {
            this.joinButton.setText(getRoot().getResources().getString(R.string.Group_JoinButtonJoin));
        }
        if ((dirtyFlags & 0x6L) != 0) {
            this.containerLayout.setVisibility(openVisibility);
            this.tabLayout.setVisibility(tabsVisibility);
            this.viewpager.setVisibility(tabsVisibility);
        }
        // Runs each include's pass after the values above are pushed, so they reach the screen in
        // this same pass.
        executeBindingsOn(groupContent);
        executeBindingsOn(joinButton);
        executeBindingsOn(recordItem);
    }
}
