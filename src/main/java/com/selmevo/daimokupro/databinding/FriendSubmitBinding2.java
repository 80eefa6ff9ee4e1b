/*
 * Binds a friend-submit card from three inputs: one friend-submit object, and the two nullable
 * Boolean flags selected and following. Together they drive an avatar, a name, an action button
 * and a follow button. Each setter stores its value, ORs one bit into mDirtyFlags under the object
 * lock, and asks for a rebind. executeBindings then takes and clears those bits and writes only
 * the views whose inputs changed. The selected flag decides which side of the submit is shown: its
 * user when selected, its toUser otherwise. The following flag picks the follow button's label
 * and, together with selected, whether that button shows.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import com.daimokupro.DAIMOKUPRO.R;

import com.selmevo.daimokupro.adapter.ImageBindingAdapter;

public class FriendSubmitBinding2 extends ViewholderFriendSubmitBinding {

    /**
     * With no included layouts, sIncludes stays null. sViewsWithIds puts action_container in slot
     * 5, so it is found by id even though no expression binds it.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_container, 5);
    }
    // bit 0x1: friendSubmit, 0x2: selected, 0x4: following, 0x8: full rebind
    private long mDirtyFlags = -1L;

    public FriendSubmitBinding2(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the inflated tree into a 6-slot array, and the slot numbers line up
        // with the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FriendSubmitBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.LinearLayout) bindings[5]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.Button) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        // The tags on bound views only served mapBindings; setRootTag afterwards ties this binding
        // to the root view.
        this.actionButton.setTag(null);
        this.avatar.setTag(null);
        this.followButton.setTag(null);
        this.card.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones value of -1 with the full-rebind bit, so the first pass
        // binds every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs: bit 0x8 is part of every mask executeBindings tests, so
                // the separate variable bits are not needed.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any nonzero bit counts, including the -1 held before the constructor's invalidateAll
            // runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The ids match the ones each setter passes to notifyPropertyChanged. An unknown id
        // returns false and changes nothing, and a value of the wrong type fails on the cast.
        if (37 == variableId) {
            setFriendSubmit((com.selmevo.daimokupro.model.resource.FriendSubmit) variable);
        }
        else if (73 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (78 == variableId) {
            setFollowing((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        // The field is written before the flag is set, so a pass started by requestRebind reads
        // the new value.
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(73);
        super.requestRebind();
    }
    @Override
    public void setFollowing(@Nullable java.lang.Boolean Following) {
        this.mFollowing = Following;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    public void setFriendSubmit(@Nullable com.selmevo.daimokupro.model.resource.FriendSubmit FriendSubmit) {
        this.mFriendSubmit = FriendSubmit;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super registers no observable fields, so there is never a field change
        // to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear happen under one lock, so a setter running during binding sets a
            // fresh bit and schedules another pass instead of being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Copying into locals gives the whole pass one consistent value per input.
        com.selmevo.daimokupro.model.resource.FriendSubmit friendSubmit = mFriendSubmit;
        java.lang.Boolean selected = mSelected;
        java.lang.Boolean following = mFollowing;
        boolean selectedValue = false;
        boolean followingValue = false;
        int followButtonSelectedIsNullViewVISIBLEViewGONE = 0;
        int followButtonSelectedIsNullViewVISIBLEViewGONE2 = 0;
        java.lang.String followButtonFollowingIsNullFollowButtonResourcesGetStringRStringIgnoreFollowButtonResourcesGetStringRStringCancel = null;
        java.lang.String toUserName = null;
        java.lang.String toUserIconUrlString = null;
        java.lang.String userName = null;
        java.lang.String userIconUrlString = null;
        java.lang.String followingUserNameToUserName = null;
        java.lang.String followingUserIconUrlStringToUserIconUrlString = null;

        // Mask 0xb means friendSubmit, selected or full rebind, which is everything that changes
        // which user is shown.
        if ((dirtyFlags & 0xbL) != 0) {
            // safeUnbox turns a null Boolean into false, so an unset selected behaves as
            // unselected.
            selectedValue = ViewDataBinding.safeUnbox(selected);
            if ((dirtyFlags & 0xbL) != 0) {
                // These higher bits live only for this pass. Selected sets 0x200 and 0x2000 (user
                // name and icon); unselected sets 0x100 and 0x1000 (toUser name and icon). The
                // block at 0x3300 then reads only the side that will be shown.
                if (selectedValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                }
                else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (selectedValue) {
                            dirtyFlags |= 0x800L;
                }
                else {
                            dirtyFlags |= 0x400L;
                }
            }
            // the action button is only shown for a selected row
            followButtonSelectedIsNullViewVISIBLEViewGONE = ((dirtyFlags & 0xaL) != 0 && !selectedValue) ? (8) : (0);
        }
        // Mask 0xe means selected, following or full rebind: the inputs of the follow button's
        // visibility.
        if ((dirtyFlags & 0xeL) != 0) {
            followingValue = ViewDataBinding.safeUnbox(following);
            if ((dirtyFlags & 0xeL) != 0) {
                // Bit 0x40 (not following) is what gates the re-read of selected further down.
                if (followingValue) {
                            dirtyFlags |= 0x80L;
                }
                else {
                            dirtyFlags |= 0x40L;
                }
            }
            if ((dirtyFlags & 0xcL) != 0) {
                if (followingValue) {
                            dirtyFlags |= 0x8000L;
                }
                else {
                            dirtyFlags |= 0x4000L;
                }
            }
            // The label depends on following alone, so a change to selected alone does not reload
            // the string.
            if ((dirtyFlags & 0xcL) != 0) {
                // read following ? @string/Cancel : @string/Ignore
                followButtonFollowingIsNullFollowButtonResourcesGetStringRStringIgnoreFollowButtonResourcesGetStringRStringCancel = followButton.getResources().getString(followingValue ? com.daimokupro.DAIMOKUPRO.R.string.Cancel : com.daimokupro.DAIMOKUPRO.R.string.Ignore);
            }
        }
        // when not following, the selected state decides the follow button visibility
        if ((dirtyFlags & 0x40L) != 0) {
            // Needed when only following changed (flags 0x4). In that case the 0xb block was
            // skipped and selectedValue still holds its false default. Without this read, the
            // visibility below would hide the button on a selected row.
            selectedValue = ViewDataBinding.safeUnbox(selected);
            // The user-side bits are set again only if the shown user may also have changed in
            // this pass.
            if ((dirtyFlags & 0xbL) != 0) {
                if (selectedValue) {
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                }
                else {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (selectedValue) {
                            dirtyFlags |= 0x800L;
                }
                else {
                            dirtyFlags |= 0x400L;
                }
            }
        }
        if ((dirtyFlags & 0xeL) != 0) {
            // When following is true, selected is not consulted at all.
            boolean followingOrSelected = followingValue ? true : selectedValue;
            if ((dirtyFlags & 0xeL) != 0) {
                if (followingOrSelected) {
                            dirtyFlags |= 0x20L;
                }
                else {
                            dirtyFlags |= 0x10L;
                }
            }
            // Worked case: following null and selected false give false, hence 8 (GONE). Either
            // flag being true gives 0 (VISIBLE).
            followButtonSelectedIsNullViewVISIBLEViewGONE2 = ((!followingOrSelected) ? (8) : (0));
        }
        // Mask 0x3300 covers the four user-field bits set above, so nothing is read when only
        // following changed.
        if ((dirtyFlags & 0x3300L) != 0) {
            if ((dirtyFlags & 0x1100L) != 0) {
                com.selmevo.daimokupro.model.resource.User toUser = null;
                // A null submit, or a null user, leaves the name and icon null, and they are
                // passed to the views as null.
                if (friendSubmit != null) {
                    // read friendSubmit.toUser
                    toUser = friendSubmit.getToUser();
                }
                if ((dirtyFlags & 0x100L) != 0 && toUser != null) {
                    toUserName = toUser.getName();
                }
                if ((dirtyFlags & 0x1000L) != 0 && toUser != null) {
                    toUserIconUrlString = toUser.getIconUrlString();
                }
            }
            if ((dirtyFlags & 0x2200L) != 0) {
                com.selmevo.daimokupro.model.resource.User user = null;
                if (friendSubmit != null) {
                    // read friendSubmit.user
                    user = friendSubmit.getUser();
                }
                if ((dirtyFlags & 0x2000L) != 0 && user != null) {
                    userIconUrlString = user.getIconUrlString();
                }
                if ((dirtyFlags & 0x200L) != 0 && user != null) {
                    userName = user.getName();
                }
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            // Example: with selected true, the name is the user's; with selected false or null, it
            // is the toUser's.
            followingUserNameToUserName = selectedValue ? userName : toUserName;
            followingUserIconUrlStringToUserIconUrlString = selectedValue ? userIconUrlString : toUserIconUrlString;
        }
        if ((dirtyFlags & 0xaL) != 0) {

            // Runs only for selected or full rebind; the value computed above is GONE for an
            // unselected row.
            this.actionButton.setVisibility(followButtonSelectedIsNullViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0xbL) != 0) {

            // Avatar and name are both rewritten whenever friendSubmit or selected changes.
            ImageBindingAdapter.bindAvatarUrl(this.avatar, followingUserIconUrlStringToUserIconUrlString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, followingUserNameToUserName);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.followButton, followButtonFollowingIsNullFollowButtonResourcesGetStringRStringIgnoreFollowButtonResourcesGetStringRStringCancel);
        }
        if ((dirtyFlags & 0xeL) != 0) {

            // Runs on any change to selected or following, using the value from the
            // followingOrSelected step.
            this.followButton.setVisibility(followButtonSelectedIsNullViewVISIBLEViewGONE2);
        }
    }
}
