/*
 * Fills one group-record row from a GroupChantRecord, two strings, three users and a count. Every
 * setter stores its value and passes its bit to markDirty, which ORs it under the lock and
 * requests a rebind. executeBindings copies and clears the flags and updates only the views whose
 * own bit or the full-rebind bit is set. setVariable reaches only the three user setters and the
 * count; the record, chant time and chant count are set by direct calls. The constructor ends with
 * invalidateAll so the first pass writes all eight bound views.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selmevo.daimokupro.adapter.ImageBindingAdapter;
import com.selmevo.daimokupro.model.resource.GroupChantRecord;
import com.selmevo.daimokupro.model.resource.User;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the group's record of one day: the day and week name of the record, the chant time and
 * count, the avatars of up to three participating users and the number of participants. Bits:
 * 0x1 record, 0x2 chant time, 0x4 chant count, 0x8 first user, 0x10 second user, 0x20 third user,
 * 0x40 user count, 0x80 full rebind.
 */
public class PerformanceGroupItemBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * With no id map, mapBindings finds all nine views by their binding tags, and the constructor
     * clears each of those tags.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView dayText;
    @NonNull
    private final TextView weekText;
    @NonNull
    private final TextView chantTimeText;
    @NonNull
    private final TextView chantCountText;
    @NonNull
    private final CircleImageView firstUserIcon;
    @NonNull
    private final CircleImageView secondUserIcon;
    @NonNull
    private final CircleImageView thirdUserIcon;
    @NonNull
    private final TextView userCountText;
    @Nullable
    private GroupChantRecord mRecord;
    @Nullable
    private String mChantTime;
    @Nullable
    private String mChantCount;
    @Nullable
    private User mFirstUser;
    @Nullable
    private User mSecondUser;
    @Nullable
    private User mThirdUser;
    @Nullable
    private Integer mUserCount;
    private long mDirtyFlags = -1L;

    public PerformanceGroupItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private PerformanceGroupItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.dayText = (TextView) bindings[1];
        this.dayText.setTag(null);
        this.weekText = (TextView) bindings[2];
        this.weekText.setTag(null);
        this.chantTimeText = (TextView) bindings[3];
        this.chantTimeText.setTag(null);
        this.chantCountText = (TextView) bindings[4];
        this.chantCountText.setTag(null);
        this.firstUserIcon = (CircleImageView) bindings[5];
        this.firstUserIcon.setTag(null);
        this.secondUserIcon = (CircleImageView) bindings[6];
        this.secondUserIcon.setTag(null);
        this.thirdUserIcon = (CircleImageView) bindings[7];
        this.thirdUserIcon.setTag(null);
        this.userCountText = (TextView) bindings[8];
        this.userCountText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x80 is in every mask in executeBindings, so a full rebind rewrites every bound
            // view.
            mDirtyFlags = 0x80L;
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only ids 92 to 95 are handled; any other id returns false and leaves state unchanged.
        if (92 == variableId) {
            setFirstUser((User) variable);
        }
        else if (93 == variableId) {
            setSecondUser((User) variable);
        }
        else if (94 == variableId) {
            setThirdUser((User) variable);
        }
        else if (95 == variableId) {
            setUserCount((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setRecord(@Nullable GroupChantRecord Record) {
        this.mRecord = Record;
        // Unlike the user and count setters, this one sends no property notification; it only
        // marks its bit and requests a rebind.
        markDirty(0x1L);
    }

    public void setChantTime(@Nullable String ChantTime) {
        this.mChantTime = ChantTime;
        markDirty(0x2L);
    }

    public void setChantCount(@Nullable String ChantCount) {
        this.mChantCount = ChantCount;
        markDirty(0x4L);
    }

    public void setFirstUser(@Nullable User FirstUser) {
        this.mFirstUser = FirstUser;
        markDirty(0x8L);
        notifyPropertyChanged(92);
    }

    public void setSecondUser(@Nullable User SecondUser) {
        this.mSecondUser = SecondUser;
        markDirty(0x10L);
        notifyPropertyChanged(93);
    }

    public void setThirdUser(@Nullable User ThirdUser) {
        this.mThirdUser = ThirdUser;
        markDirty(0x20L);
        notifyPropertyChanged(94);
    }

    public void setUserCount(@Nullable Integer UserCount) {
        this.mUserCount = UserCount;
        markDirty(0x40L);
        notifyPropertyChanged(95);
    }

    /**
     * Shared by all seven setters: the lock keeps the OR from interleaving with the copy-and-clear
     * in executeBindings, and the rebind request is made after the lock is released.
     */
    private void markDirty(long flag) {
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // 0x81 pairs the record bit with the full-rebind bit. Example: a record whose getDay gives
        // 7 shows "7" next to its week name.
        if ((dirtyFlags & 0x81L) != 0) {
            // A null record shows day "0" and no week name.
            GroupChantRecord Record = mRecord;
            TextViewBindingAdapter.setText(this.dayText, Integer.toString(Record != null ? Record.getDay() : 0));
            TextViewBindingAdapter.setText(this.weekText, Record != null ? Record.getWeekName() : null);
        }
        if ((dirtyFlags & 0x82L) != 0) {
            TextViewBindingAdapter.setText(this.chantTimeText, mChantTime);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            TextViewBindingAdapter.setText(this.chantCountText, mChantCount);
        }
        // An unset user slot hides its avatar.
        if ((dirtyFlags & 0x88L) != 0) {
            bindUserIcon(this.firstUserIcon, mFirstUser);
        }
        if ((dirtyFlags & 0x90L) != 0) {
            bindUserIcon(this.secondUserIcon, mSecondUser);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            bindUserIcon(this.thirdUserIcon, mThirdUser);
        }
        // A null count unboxes to 0 and is shown as "0".
        if ((dirtyFlags & 0xc0L) != 0) {
            TextViewBindingAdapter.setText(this.userCountText, Integer.toString(ViewDataBinding.safeUnbox(mUserCount)));
        }
    }

    /**
     * Example: setSecondUser(null) leaves flags 0x10, so only the 0x90 check passes and the second
     * avatar goes GONE while the other two stay as they were; a non-null user makes the avatar
     * visible and loads its icon URL.
     */
    private static void bindUserIcon(CircleImageView icon, @Nullable User user) {
        icon.setVisibility(user != null ? View.VISIBLE : View.GONE);
        if (user != null) {
            ImageBindingAdapter.bindAvatarUrl(icon, user.getIconUrlString());
        }
    }
}
