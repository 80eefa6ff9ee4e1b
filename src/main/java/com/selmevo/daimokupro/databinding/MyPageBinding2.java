/*
 * Builds a profile summary from eight included box_mypage bindings, four inside each of two
 * LinearLayout containers, and gives each an icon, a title and a subtitle. Icons and titles come
 * from resources and are set only on a full rebind. Subtitles carry counts taken from the
 * UserProfileViewModel and its User, turned into strings. The view model is observed at local slot
 * 5, and onFieldChange treats slots 0 to 4 as included bindings, each with its own dirty bit.
 * Invalidation, the lifecycle owner and pending-binding checks are passed on to all eight
 * includes, and executeBindings ends by running each include's bindings.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.model.resource.User;
import com.selmevo.daimokupro.viewmodel.UserProfileViewModel;

/**
 * Five includes go to the GroupTabsBinding superclass, where they appear as groupItem,
 * journalItem, targetItem, friendItem and settingItem; the other three stay here as mBoundView3 to
 * mBoundView5.
 */
public class MyPageBinding2 extends GroupTabsBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Eleven slots: 0 is the root, 1 and 2 are the two containers, and 3 to 10 are the
        // box_mypage includes. Container 1 holds slots 3 to 6 and container 2 holds slots 7 to 10.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(1,
                new String[] { "box_mypage", "box_mypage", "box_mypage", "box_mypage" }, new int[] { 3, 4, 5, 6 }, new int[] {
                        R.layout.box_mypage, R.layout.box_mypage, R.layout.box_mypage, R.layout.box_mypage });
        sIncludes.setIncludes(2,
                new String[] { "box_mypage", "box_mypage", "box_mypage", "box_mypage" }, new int[] { 7, 8, 9, 10 }, new int[] {
                R.layout.box_mypage, R.layout.box_mypage, R.layout.box_mypage, R.layout.box_mypage });
        // No view is found by id alone; every slot is a bound view or an include.
        sViewsWithIds = null;
    }

    /**
     * Bits 0x1 to 0x10 mark changes from the includes at slots 0 to 4, 0x20 a new or wholly
     * changed view model, 0x40 a change of view-model field 53 and 0x80 a full rebind.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final LinearLayout mboundView0;

    @NonNull
    private final LinearLayout mboundView1;

    /**
     * These three includes are kept only here; they get their titles from R.string.Profile_Record,
     * Profile_Praying and Profile_Prayed.
     */
    @Nullable
    private final ProfileHeaderBinding mBoundView3;

    @Nullable
    private final ProfileHeaderBinding mBoundView4;

    @Nullable
    private final ProfileHeaderBinding mBoundView5;

    @NonNull
    private final LinearLayout mboundView2;


    @SuppressWarnings("unused")
    public MyPageBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private MyPageBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 6 is the number of observed local fields, matching slots 0 to 5 in onFieldChange.
        super(bindingComponent, root, 6
                , (ProfileHeaderBinding) bindings[9]
                , (ProfileHeaderBinding) bindings[6]
                , (ProfileHeaderBinding) bindings[7]
                , (ProfileHeaderBinding) bindings[10]
                , (ProfileHeaderBinding) bindings[8]
        );
        // Each of the eight includes is registered as contained: the superclass ones here and at
        // the end, and the three local ones as they are assigned.
        setContainedBinding(this.friendItem);
        setContainedBinding(this.groupItem);
        setContainedBinding(this.journalItem);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mBoundView3 = (ProfileHeaderBinding) bindings[3];
        setContainedBinding(this.mBoundView3);
        this.mBoundView4 = (ProfileHeaderBinding) bindings[4];
        setContainedBinding(this.mBoundView4);
        this.mBoundView5 = (ProfileHeaderBinding) bindings[5];
        setContainedBinding(this.mBoundView5);
        this.mboundView2 = (LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        setContainedBinding(this.settingItem);
        setContainedBinding(this.targetItem);
        setRootTag(root);
        // Starts with a full rebind so icons and titles are set on the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 selects every branch in executeBindings, including the resource icons and
                // titles that no other bit refreshes. Each include is invalidated too so its own
                // views rebind.
                mDirtyFlags = 0x80L;
        }
        mBoundView3.invalidateAll();
        mBoundView4.invalidateAll();
        mBoundView5.invalidateAll();
        groupItem.invalidateAll();
        journalItem.invalidateAll();
        targetItem.invalidateAll();
        friendItem.invalidateAll();
        settingItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Reports pending work if this binding or any of the eight includes has some; the checks
        // stop at the first hit.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mBoundView3.hasPendingBindings()) {
            return true;
        }
        if (mBoundView4.hasPendingBindings()) {
            return true;
        }
        if (mBoundView5.hasPendingBindings()) {
            return true;
        }
        if (groupItem.hasPendingBindings()) {
            return true;
        }
        if (journalItem.hasPendingBindings()) {
            return true;
        }
        if (targetItem.hasPendingBindings()) {
            return true;
        }
        if (friendItem.hasPendingBindings()) {
            return true;
        }
        if (settingItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 97 is accepted and routed to setGroup; any other id returns false.
        if (97 == variableId) {
            setGroup((UserProfileViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGroup(@Nullable UserProfileViewModel Group) {
        // Moves the change listener to the new view model at slot 5, so only the current model's
        // events mark bits here.
        updateRegistration(5, Group);
        this.group = Group;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }


    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The owner is handed to every include so all eight bindings share one lifecycle owner.
        mBoundView3.setLifecycleOwner(lifecycleOwner);
        mBoundView4.setLifecycleOwner(lifecycleOwner);
        mBoundView5.setLifecycleOwner(lifecycleOwner);
        groupItem.setLifecycleOwner(lifecycleOwner);
        journalItem.setLifecycleOwner(lifecycleOwner);
        targetItem.setLifecycleOwner(lifecycleOwner);
        friendItem.setLifecycleOwner(lifecycleOwner);
        settingItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slots 0 to 4 are the includes and slot 5 is the view model; any other slot returns
        // false.
        switch (localFieldId) {
            case 0 :
                return onChangeBinding0((ProfileHeaderBinding) object, fieldId);
            case 1 :
                return onChangeBinding1((ProfileHeaderBinding) object, fieldId);
            case 2 :
                return onChangeBinding2((ProfileHeaderBinding) object, fieldId);
            case 3 :
                return onChangeBinding3((ProfileHeaderBinding) object, fieldId);
            case 4 :
                return onChangeBinding4((ProfileHeaderBinding) object, fieldId);
            case 5 :
                return onChangeViewModel((UserProfileViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * In each include handler, only a whole-object change, field id 0, sets that include's bit and
     * returns true; other field ids are ignored. These bits are not part of any mask in
     * executeBindings. Setting one only causes a pass that ends by running the includes' bindings.
     */
    private boolean onChangeBinding0(ProfileHeaderBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding1(ProfileHeaderBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding2(ProfileHeaderBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding3(ProfileHeaderBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeBinding4(ProfileHeaderBinding Binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    /**
     * Field id 0 means the whole model changed and refreshes every count. Field 53 sets only 0x40,
     * which refreshes just the journal subtitle.
     */
    private boolean onChangeViewModel(UserProfileViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 53) {
            synchronized(this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Bits are copied and cleared under the lock, so a change reported mid-pass schedules
        // another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserProfileViewModel viewModel = group;
        User viewModelUser = null;
        String viewModelUserChantRecordsCountJavaLangString = null;
        String viewModelUserPrayedCountJavaLangString = null;
        String viewModelUserFriendsCountJavaLangString = null;
        String viewModelUserPrayingCountJavaLangString = null;
        String viewModelUserGroupsCountJavaLangString = null;
        String viewModelUserTargetCountJavaLangString = null;
        String viewModelJournalCountJavaLangString = null;

        // 0xe0 covers anything that touches the view model: a new model, field 53 or a full
        // rebind.
        if ((dirtyFlags & 0xe0L) != 0) {
                // User counts are read only for 0xa0, a new model or a full rebind; a field-53
                // change leaves them unread and their subtitles untouched.
                if ((dirtyFlags & 0xa0L) != 0) {
                        if (viewModel != null) {
                            viewModelUser = viewModel.getUser();
                        }
                        int viewModelUserChantRecordsCount = 0;
                        int viewModelUserPrayedCount = 0;
                        int viewModelUserFriendsCount = 0;
                        int viewModelUserPrayingCount = 0;
                        int viewModelUserGroupsCount = 0;
                        int viewModelUserTargetCount = 0;
                        // counts stay 0 while no user is loaded
                        if (viewModelUser != null) {
                            viewModelUserChantRecordsCount = viewModelUser.getChantRecordsCount();
                            viewModelUserPrayedCount = viewModelUser.getPrayedCount();
                            viewModelUserFriendsCount = viewModelUser.getFriendsCount();
                            viewModelUserPrayingCount = viewModelUser.getPrayingCount();
                            viewModelUserGroupsCount = viewModelUser.getGroupsCount();
                            viewModelUserTargetCount = viewModelUser.getTargetCount();
                        }
                    // For example, a user with a friends count of 12 gives friendItem the subtitle
                    // "12". A null view model or user gives "0" in every box.
                    viewModelUserChantRecordsCountJavaLangString = Integer.toString(viewModelUserChantRecordsCount);
                    viewModelUserPrayedCountJavaLangString = Integer.toString(viewModelUserPrayedCount);
                    viewModelUserFriendsCountJavaLangString = Integer.toString(viewModelUserFriendsCount);
                    viewModelUserPrayingCountJavaLangString = Integer.toString(viewModelUserPrayingCount);
                    viewModelUserGroupsCountJavaLangString = Integer.toString(viewModelUserGroupsCount);
                    viewModelUserTargetCountJavaLangString = Integer.toString(viewModelUserTargetCount);
                }
                // The journal count comes from the view model itself, not from the User, and is
                // read whenever any bit of 0xe0 is set. For example, getJournalCount returning 3
                // gives journalItem the subtitle "3", and a null model gives "0".
                viewModelJournalCountJavaLangString = Integer.toString(viewModel != null ? viewModel.getJournalCount() : 0);
        }
        // Resources are resolved through the root view's context on each full rebind, and
        // AppCompatResources loads the drawables, vector ones included.
        if ((dirtyFlags & 0x80L) != 0) {
                // static icons and labels of the boxes
                this.friendItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_drawer_friends));
                this.friendItem.setTitle(getRoot().getResources().getString(R.string.Profile_Friend));
                this.groupItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_drawer_group));
                this.groupItem.setTitle(getRoot().getResources().getString(R.string.Profile_Group));
                this.journalItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_drawer_journal));
                this.journalItem.setTitle(getRoot().getResources().getString(R.string.Journal));
                this.mBoundView3.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_tab_pray));
                this.mBoundView3.setTitle(getRoot().getResources().getString(R.string.Profile_Record));
                this.mBoundView4.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_heart));
                this.mBoundView4.setTitle(getRoot().getResources().getString(R.string.Profile_Praying));
                this.mBoundView5.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_heart));
                this.mBoundView5.setTitle(getRoot().getResources().getString(R.string.Profile_Prayed));
                this.settingItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_drawer_cog));
                this.settingItem.setTitle(getRoot().getResources().getString(R.string.Profile_Setting));
                // The setting box gets no count; its subtitle is a string resource set only here.
                this.settingItem.setSubtitle(getRoot().getResources().getString(R.string.empty));
                this.targetItem.setIcon(AppCompatResources.getDrawable(getRoot().getContext(), R.drawable.ic_goal));
                this.targetItem.setTitle(getRoot().getResources().getString(R.string.Profile_Target));
        }
        // Six subtitles follow the User's counts under 0xa0. The setting box is left out, and the
        // journal box is handled by the wider 0xe0 check below.
        if ((dirtyFlags & 0xa0L) != 0) {
                this.friendItem.setSubtitle(viewModelUserFriendsCountJavaLangString);
                this.groupItem.setSubtitle(viewModelUserGroupsCountJavaLangString);
                this.mBoundView3.setSubtitle(viewModelUserChantRecordsCountJavaLangString);
                this.mBoundView4.setSubtitle(viewModelUserPrayingCountJavaLangString);
                this.mBoundView5.setSubtitle(viewModelUserPrayedCountJavaLangString);
                this.targetItem.setSubtitle(viewModelUserTargetCountJavaLangString);
        }
        if ((dirtyFlags & 0xe0L) != 0) {
                this.journalItem.setSubtitle(viewModelJournalCountJavaLangString);
        }
        // Each include runs its pending bindings after this pass has set its icon, title and
        // subtitle, so the new values show in the same pass.
        executeBindingsOn(mBoundView3);
        executeBindingsOn(mBoundView4);
        executeBindingsOn(mBoundView5);
        executeBindingsOn(groupItem);
        executeBindingsOn(journalItem);
        executeBindingsOn(targetItem);
        executeBindingsOn(friendItem);
        executeBindingsOn(settingItem);
    }
}
