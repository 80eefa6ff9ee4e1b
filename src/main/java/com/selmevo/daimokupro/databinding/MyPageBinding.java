/*
 * Binds a UserProfileViewModel and an enabled Boolean to a coordinator layout with a toolbar,
 * tabs, a pager and three included bindings. The model's user goes to commonView and otherView,
 * and the whole model goes to navigationBar. The enabled value decides which of navigationBar and
 * otherView is shown. Reports from the three included bindings and the model arrive through four
 * observer slots and set bits 0x1 to 0x8. The enabled value sets 0x10, and 0x20 marks a full
 * refresh. executeBindings pushes values whose masks match, then runs each child binding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;

public class MyPageBinding extends ToolbarPagerBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Fourteen bound views; slot 1, the inner LinearLayout, includes three layouts whose
        // bindings land in slots 2, 3 and 4.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(14);
        sIncludes.setIncludes(1,
                new String[] {"content_mypage_common", "content_mypage_mine", "content_mypage_other"},
                new int[] {2, 3, 4},
                new int[] {R.layout.content_mypage_common,
                        R.layout.content_mypage_mine,
                        R.layout.content_mypage_other});
        // Views with no binding expression are found by id into slots 5 to 13 and handed to the
        // superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.app_bar_layout, 5);
        sViewsWithIds.put(R.id.tool_bar_layout, 6);
        sViewsWithIds.put(R.id.tool_bar, 7);
        sViewsWithIds.put(R.id.menu_left, 8);
        sViewsWithIds.put(R.id.toolbar_title, 9);
        sViewsWithIds.put(R.id.menu_right, 10);
        sViewsWithIds.put(R.id.container, 11);
        sViewsWithIds.put(R.id.tabs, 12);
        sViewsWithIds.put(R.id.viewpager, 13);
    }
    private long mDirtyFlags = -1;
    @NonNull
    private final androidx.coordinatorlayout.widget.CoordinatorLayout rootLayout;
    @NonNull
    private final android.widget.LinearLayout containerLayout;

    public MyPageBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private MyPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of observer slots, matching cases 0 to 3 in onFieldChange.
        super(bindingComponent, root, 4
                , (com.google.android.material.appbar.AppBarLayout) bindings[5]
                , (com.selmevo.daimokupro.databinding.UserNameBinding) bindings[2]
                , (android.widget.LinearLayout) bindings[11]
                , (android.widget.ImageButton) bindings[8]
                , (android.widget.ImageButton) bindings[10]
                , (com.selmevo.daimokupro.databinding.GroupTabsBinding) bindings[3]
                , (com.selmevo.daimokupro.databinding.UserItemBinding2) bindings[4]
                , (com.selmevo.daimokupro.custom.MyPagerSlidingTabStrip) bindings[12]
                , (androidx.appcompat.widget.Toolbar) bindings[7]
                , (com.google.android.material.appbar.CollapsingToolbarLayout) bindings[6]
                , (android.widget.TextView) bindings[9]
                , (androidx.viewpager.widget.ViewPager) bindings[13]
                );
        // Each of the three included bindings is registered as a child, so rebinds and pending
        // checks reach them.
        setContainedBinding(this.commonView);
        this.rootLayout = (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.containerLayout = (android.widget.LinearLayout) bindings[1];
        this.containerLayout.setTag(null);
        setContainedBinding(this.navigationBar);
        setContainedBinding(this.otherView);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x20 is the full-refresh bit; both masks used in executeBindings, 0x30 and 0x28,
            // contain it, so every value is pushed again.
            mDirtyFlags = 0x20L;
        }
        commonView.invalidateAll();
        navigationBar.invalidateAll();
        otherView.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any of the three children also counts, checked in the order commonView,
        // navigationBar, otherView.
        if (commonView.hasPendingBindings()) {
            return true;
        }
        if (navigationBar.hasPendingBindings()) {
            return true;
        }
        if (otherView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        commonView.setLifecycleOwner(lifecycleOwner);
        navigationBar.setLifecycleOwner(lifecycleOwner);
        otherView.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 57 routes to setEnabled and 97 to setViewModel; other ids return false, and a value
        // of the wrong type fails the cast.
        if (57 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (97 == variableId) {
            setViewModel((com.selmevo.daimokupro.viewmodel.UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        // A plain Boolean is not observed; only bit 0x10 is set, which the 0x30 mask picks up.
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(57);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.selmevo.daimokupro.viewmodel.UserProfileViewModel ViewModel) {
        // Slot 3 observes the model, replacing any earlier registration, so its reports reach
        // onMyPageViewModelChanged.
        updateRegistration(3, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 2 carry reports from the three included binding types, and slot 3 from the
        // model. Each handler maps field id 0 to its own bit and returns false for other ids.
        switch (localFieldId) {
            case 0 :
                return onOtherChanged((com.selmevo.daimokupro.databinding.UserItemBinding2) object, fieldId);
            case 1 :
                return onMineChanged((com.selmevo.daimokupro.databinding.GroupTabsBinding) object, fieldId);
            case 2 :
                return onCommonChanged((com.selmevo.daimokupro.databinding.UserNameBinding) object, fieldId);
            case 3 :
                return onMyPageViewModelChanged((com.selmevo.daimokupro.viewmodel.UserProfileViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onOtherChanged(com.selmevo.daimokupro.databinding.UserItemBinding2 Other, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onMineChanged(com.selmevo.daimokupro.databinding.GroupTabsBinding Mine, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onCommonChanged(com.selmevo.daimokupro.databinding.UserNameBinding Common, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field 0 sets the same bit as setViewModel, so a model report makes executeBindings read the
     * user again.
     */
    private boolean onMyPageViewModelChanged(com.selmevo.daimokupro.viewmodel.UserProfileViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes reported during this pass set fresh bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean Enabled = this.enabled;
        com.selmevo.daimokupro.viewmodel.UserProfileViewModel MyPageViewModel = this.viewModel;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
        com.selmevo.daimokupro.model.resource.User MyPageViewModelUser = null;
        int i = 0;
        int j = 0;

        // Mask 0x30 means a new enabled value or a full refresh, and safeUnbox reads null as
        // false. Enabled true gives otherView GONE through i and navigationBar VISIBLE through j.
        // False or null gives the reverse, so exactly one of the two shows.
        if ((dirtyFlags & 0x30L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(Enabled);
            if((dirtyFlags & 0x30L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
            }


                // read enabled ? View.GONE : View.VISIBLE
            i = ((androidxDatabindingViewDataBindingSafeUnboxEnabled) ? android.view.View.GONE : android.view.View.VISIBLE);


                // read !enabled ? View.GONE : View.VISIBLE
            j = ((!androidxDatabindingViewDataBindingSafeUnboxEnabled) ? android.view.View.GONE : android.view.View.VISIBLE);
        }
        // With no model the user stays null and is still pushed to both user views.
        if ((dirtyFlags & 0x28L) != 0) {

                if (MyPageViewModel != null) {
                    // read MyPageViewModel.user
                    MyPageViewModelUser = MyPageViewModel.getUser();
                }
        }
        if ((dirtyFlags & 0x28L) != 0) {

            this.commonView.setUser(MyPageViewModelUser);
            // The tab binding receives the whole model rather than only its user.
            this.navigationBar.setGroup(MyPageViewModel);
            this.otherView.setUser(MyPageViewModelUser);
        }
        if ((dirtyFlags & 0x30L) != 0) {

            // Visibility is set on each child's root view, hiding or showing the entire included
            // layout.
            this.navigationBar.getRoot().setVisibility(j);
            this.otherView.getRoot().setVisibility(i);
        }
        // Children run after receiving their values, so the whole page updates in one pass.
        executeBindingsOn(commonView);
        executeBindingsOn(navigationBar);
        executeBindingsOn(otherView);
    }
}
