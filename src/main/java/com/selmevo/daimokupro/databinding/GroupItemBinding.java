/*
 * Binds one group card from a single group object: its icon, name, description, member count and
 * total chant time. It also shows up to three member avatars and a join control whose look depends
 * on whether the user already has a role in the group. setGroup stores the group, sets dirty bit
 * 0x1 and requests a rebind. executeBindings then reads every field of the group in one pass and
 * writes every view, because all reads and writes sit behind the same 0x3 gate. A null group is
 * accepted: every getter is skipped, text views get null, the three avatars are hidden and the row
 * shows the not-joined state.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.adapter.ImageBindingAdapter;

public class GroupItemBinding extends ItemGroupBinding {

    /**
     * arrow, total_count and icon_container are kept by id in slots 13 to 15, but no expression
     * binds them.
     */
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow, 13);
        sViewsWithIds.put(R.id.total_count, 14);
        sViewsWithIds.put(R.id.icon_container, 15);
    }
    // bit 0x1: group changed, bit 0x2: full rebind
    private long mDirtyFlags = -1L;
    /**
     * These six views are held here rather than by the parent and are written only in
     * executeBindings.
     */
    @NonNull
    private final android.widget.ImageView joinIcon;
    @NonNull
    private final android.widget.TextView joinText;
    @NonNull
    private final android.widget.TextView nameText2;
    @NonNull
    private final android.widget.TextView memberCountText;
    @NonNull
    private final android.widget.TextView chantTimeText;
    @NonNull
    private final android.widget.TextView countMoreText;

    public GroupItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Slots 0 to 12 hold views that expressions write; slots 13 to 15 are the views found by
        // id only.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private GroupItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[13]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[8]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[7]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[6]
            , (android.widget.FrameLayout) bindings[15]
            , (android.widget.LinearLayout) bindings[10]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[14]
            );
        this.avatar.setTag(null);
        this.nameText.setTag(null);
        this.thumbnail.setTag(null);
        this.iconOne.setTag(null);
        this.iconTwo.setTag(null);
        this.row.setTag(null);
        this.card.setTag(null);
        this.joinIcon = (android.widget.ImageView) bindings[11];
        this.joinIcon.setTag(null);
        this.joinText = (android.widget.TextView) bindings[12];
        this.joinText.setTag(null);
        this.nameText2 = (android.widget.TextView) bindings[2];
        this.nameText2.setTag(null);
        this.memberCountText = (android.widget.TextView) bindings[4];
        this.memberCountText.setTag(null);
        this.chantTimeText = (android.widget.TextView) bindings[5];
        this.chantTimeText.setTag(null);
        this.countMoreText = (android.widget.TextView) bindings[9];
        this.countMoreText.setTag(null);
        setRootTag(root);
        // Sets bit 0x2, which lies inside the 0x3 gate, so the first pass reads the group and
        // writes all views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs; every write in executeBindings is gated on 0x3, so one
                // bit suffices.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Also true for the initial -1 before the constructor's invalidateAll runs.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 38 matches the id setGroup passes to notifyPropertyChanged. A non-group value fails on
        // the cast, and any other id returns false.
        if (38 == variableId) {
            setGroup((com.selmevo.daimokupro.model.resource.DomeiShodaiGroup) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setGroup(@Nullable com.selmevo.daimokupro.model.resource.DomeiShodaiGroup Group) {
        this.mGroup = Group;
        synchronized(this) {
            // Bit 0x1 is the only variable bit, and it alone is enough to run the whole pass.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The 0 passed to super registers no observed fields, so nothing here reacts to field
        // changes.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and zeroing under the lock means a setGroup during binding schedules a new
            // pass rather than being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int groupMember02Visibility = 0;
        java.lang.String integerToStringCountInt = null;
        java.lang.String groupFormatTotalChantTime = null;
        boolean groupUserRoleIsNull = false;
        java.lang.String countMoreGroupMemberCountCountMoreTextResourcesGetStringRStringGroupCountMoreTextGroupMemberCount = null;
        int groupMember01Visibility = 0;
        java.lang.String user1IconUrlString = null;
        android.graphics.drawable.Drawable joinMemberJavaLangStringJoinIconAndroidDrawableJoinMemberJaDrawableCompatGetDrawableJoinIconGetContextRDrawableIcPlus28RDrawableIcCheck28 = null;
        int joinIconJavaLangStringJoinIconAndroidColorWhiteJoinIconAndroidColorIcon = 0;
        com.selmevo.daimokupro.model.resource.User member03User = null;
        java.lang.String joinTextJavaLangStringJoinTextResourcesGetStringRStringGroupJoinButtonJoinJoinTextResourcesGetStringRStringGroupJoinButtonJoined = null;
        java.lang.String groupName = null;
        android.graphics.drawable.Drawable memberJoinAndroidxAppcompatContentResResourcesCompatGetDrawableRowGetContextRDrawableCornerRadius16androidxAppcompatContentResResourcesCompatGetDrawableRowGetContextRDrawableCornerRadiusBorder16 = null;
        com.selmevo.daimokupro.model.resource.User member02User = null;
        com.selmevo.daimokupro.model.resource.User member01User = null;
        int groupMember03Visibility = 0;
        com.selmevo.daimokupro.model.resource.GroupMember groupMember03 = null;
        com.selmevo.daimokupro.model.resource.GroupMember groupMember02 = null;
        com.selmevo.daimokupro.model.resource.Image groupIcon = null;
        boolean groupMember02IsNull = false;
        java.lang.String member02UserIconUrlString = null;
        java.lang.String groupIconUrlString = null;
        boolean groupMember03IsNull = false;
        com.selmevo.daimokupro.model.resource.GroupMember groupMember01 = null;
        boolean groupMember01IsNull = false;
        java.lang.Integer groupUserRole = null;
        java.lang.String groupDescription = null;
        // The group is read once into a local, so the whole pass works from one object.
        com.selmevo.daimokupro.model.resource.DomeiShodaiGroup group = mGroup;
        int groupMemberCount2 = 0;
        java.lang.String user2IconUrlString = null;
        int joinTextJavaLangStringJoinTextResourcesGetStringRStringGroupCountMoreTextColorWhiteJoinTextResourcesGetStringRStringGroupCountMoreTextColorBlack54 = 0;

        // Everything below depends only on group. One test, group changed or full rebind,
        // therefore covers both the reads and the writes.
        if ((dirtyFlags & 0x3L) != 0) {



                // With a null group none of these getters run: members, role and icon stay null,
                // and the member count stays 0.
                if (group != null) {
                    // read group.member02
                    groupMember02 = group.getMember02();
                    // read group.description
                    groupDescription = group.getDescription();
                    // read group.formatTotalChantTime
                    groupFormatTotalChantTime = group.getFormatTotalChantTime();
                    // read group.userRole
                    groupUserRole = group.getUserRole();
                    // read group.member03
                    groupMember03 = group.getMember03();
                    // read group.name
                    groupName = group.getName();
                    // read group.member01
                    groupMember01 = group.getMember01();
                    // read group.icon
                    groupIcon = group.getIcon();
                    // read group.memberCount
                    groupMemberCount2 = group.getMemberCount();
                }


                // read group.member02 == null
                groupMember02IsNull = (groupMember02) == (null);


                // read group.userRole == null
                groupUserRoleIsNull = (groupUserRole) == (null);
                // read group.member03 == null
                groupMember03IsNull = (groupMember03) == (null);
                // read group.member01 == null
                groupMember01IsNull = (groupMember01) == (null);
            // Example: a memberCount of 12 gives "12" here, and the Group_CountMoreText format
            // filled with Integer 12. A null group gives "0" and the format filled with 0.
            integerToStringCountInt = Integer.toString(groupMemberCount2);
            countMoreGroupMemberCountCountMoreTextResourcesGetStringRStringGroupCountMoreTextGroupMemberCount = countMoreText.getResources().getString(R.string.Group_CountMoreText, Integer.valueOf(groupMemberCount2));


                if ((dirtyFlags & 0x3L) != 0) {
                    if (groupMember02IsNull) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (groupUserRoleIsNull) {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                            dirtyFlags |= 0x2000L;
                            dirtyFlags |= 0x8000L;
                    }
                    else {
                            dirtyFlags |= 0x4L;
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x1000L;
                            dirtyFlags |= 0x4000L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (groupMember03IsNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if ((dirtyFlags & 0x3L) != 0) {
                    if (groupMember01IsNull) {
                            dirtyFlags |= 0x20000L;
                    }
                    else {
                            dirtyFlags |= 0x10000L;
                    }
                }
                    // Each member's user is fetched only for a non-null member, and its icon URL
                    // only for a non-null user, so a gap at either level leaves that URL null.
                    if (groupMember02 != null) {
                        // read group.member02.user
                        member02User = groupMember02.getUser();
                    }
                    if (groupMember03 != null) {
                        // read group.member03.user
                        member03User = groupMember03.getUser();
                    }
                    if (groupMember01 != null) {
                        // read group.member01.user
                        member01User = groupMember01.getUser();
                    }
                    // A missing icon leaves the URL null, and bindGroupUrl still receives that
                    // null.
                    if (groupIcon != null) {
                        // read group.icon.urlString
                        groupIconUrlString = groupIcon.getUrlString();
                    }
                        // read group.member02 == null ? 8 : 0
                        groupMember02Visibility = ((groupMember02IsNull) ? (8) : (0));
                    // a missing user role means the user has not joined yet
                    if (groupUserRoleIsNull) {
                        // Not joined: white icon tint and white text, the plus icon, the join
                        // label, and corner_radius_16 as the row background.
                        joinIconJavaLangStringJoinIconAndroidColorWhiteJoinIconAndroidColorIcon = ViewDataBinding.getColorFromResource(joinIcon, R.color.white);
                        joinTextJavaLangStringJoinTextResourcesGetStringRStringGroupCountMoreTextColorWhiteJoinTextResourcesGetStringRStringGroupCountMoreTextColorBlack54 = ViewDataBinding.getColorFromResource(joinText, R.color.white);
                        joinMemberJavaLangStringJoinIconAndroidDrawableJoinMemberJaDrawableCompatGetDrawableJoinIconGetContextRDrawableIcPlus28RDrawableIcCheck28 = androidx.appcompat.content.res.AppCompatResources.getDrawable(joinIcon.getContext(), R.drawable.ic_28_plus);
                        joinTextJavaLangStringJoinTextResourcesGetStringRStringGroupJoinButtonJoinJoinTextResourcesGetStringRStringGroupJoinButtonJoined = joinText.getResources().getString(R.string.Group_JoinButtonJoin);
                        memberJoinAndroidxAppcompatContentResResourcesCompatGetDrawableRowGetContextRDrawableCornerRadius16androidxAppcompatContentResResourcesCompatGetDrawableRowGetContextRDrawableCornerRadiusBorder16 = androidx.appcompat.content.res.AppCompatResources.getDrawable(row.getContext(), R.drawable.corner_radius_16);
                    }
                    else {
                        // Joined: the icon color as tint, black54 text, the check icon, the joined
                        // label, and corner_radius_border_16 as the row background.
                        joinIconJavaLangStringJoinIconAndroidColorWhiteJoinIconAndroidColorIcon = ViewDataBinding.getColorFromResource(joinIcon, R.color.icon);
                        joinTextJavaLangStringJoinTextResourcesGetStringRStringGroupCountMoreTextColorWhiteJoinTextResourcesGetStringRStringGroupCountMoreTextColorBlack54 = ViewDataBinding.getColorFromResource(joinText, R.color.black54);
                        joinMemberJavaLangStringJoinIconAndroidDrawableJoinMemberJaDrawableCompatGetDrawableJoinIconGetContextRDrawableIcPlus28RDrawableIcCheck28 = androidx.appcompat.content.res.AppCompatResources.getDrawable(joinIcon.getContext(), R.drawable.ic_28_check);
                        joinTextJavaLangStringJoinTextResourcesGetStringRStringGroupJoinButtonJoinJoinTextResourcesGetStringRStringGroupJoinButtonJoined = joinText.getResources().getString(R.string.Group_JoinButtonJoined);
                        memberJoinAndroidxAppcompatContentResResourcesCompatGetDrawableRowGetContextRDrawableCornerRadius16androidxAppcompatContentResResourcesCompatGetDrawableRowGetContextRDrawableCornerRadiusBorder16 = androidx.appcompat.content.res.AppCompatResources.getDrawable(row.getContext(), R.drawable.corner_radius_border_16);
                    }
                        // 8 is View.GONE, so an absent member's avatar collapses instead of
                        // leaving an empty circle.
                        groupMember03Visibility = ((groupMember03IsNull) ? (8) : (0));
                        groupMember01Visibility = ((groupMember01IsNull) ? (8) : (0));
                        if ((member02User) != (null)) {
                            // read group.member02.user.iconUrlString
                            member02UserIconUrlString = member02User.getIconUrlString();
                        }
                        // The names cross over: member03's icon goes into user1IconUrlString and
                        // member01's into user2IconUrlString. The writes below pair them with
                        // iconTwo and thumbnail respectively.
                        if ((member03User) != (null)) {
                            // read group.member03.user.iconUrlString
                            user1IconUrlString = member03User.getIconUrlString();
                        }
                        if ((member01User) != (null)) {
                            // read group.member01.user.iconUrlString
                            user2IconUrlString = member01User.getIconUrlString();
                        }
            }
        if ((dirtyFlags & 0x3L) != 0) {

            // The group icon goes through the group-specific adapter, while the member avatars
            // below use bindAvatarUrl.
            ImageBindingAdapter.bindGroupUrl(this.avatar, groupIconUrlString);
            // nameText gets the description; the group name goes to nameText2 further down.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, groupDescription);
            // Each avatar gets its visibility and its URL in the same pass, so a hidden avatar is
            // still handed a null URL.
            this.thumbnail.setVisibility(groupMember01Visibility);
            ImageBindingAdapter.bindAvatarUrl(this.thumbnail, user2IconUrlString);
            this.iconOne.setVisibility(groupMember02Visibility);
            ImageBindingAdapter.bindAvatarUrl(this.iconOne, member02UserIconUrlString);
            this.iconTwo.setVisibility(groupMember03Visibility);
            ImageBindingAdapter.bindAvatarUrl(this.iconTwo, user1IconUrlString);
            // The row is enabled only while the user has no role in the group, that is, only in
            // the not-joined state.
            this.row.setEnabled(groupUserRoleIsNull);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.row, memberJoinAndroidxAppcompatContentResResourcesCompatGetDrawableRowGetContextRDrawableCornerRadius16androidxAppcompatContentResResourcesCompatGetDrawableRowGetContextRDrawableCornerRadiusBorder16);
            androidx.databinding.adapters.ImageViewBindingAdapter.setImageDrawable(this.joinIcon, joinMemberJavaLangStringJoinIconAndroidDrawableJoinMemberJaDrawableCompatGetDrawableJoinIconGetContextRDrawableIcPlus28RDrawableIcCheck28);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.joinText, joinTextJavaLangStringJoinTextResourcesGetStringRStringGroupJoinButtonJoinJoinTextResourcesGetStringRStringGroupJoinButtonJoined);
            this.joinText.setTextColor(joinTextJavaLangStringJoinTextResourcesGetStringRStringGroupCountMoreTextColorWhiteJoinTextResourcesGetStringRStringGroupCountMoreTextColorBlack54);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText2, groupName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberCountText, integerToStringCountInt);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.chantTimeText, groupFormatTotalChantTime);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.countMoreText, countMoreGroupMemberCountCountMoreTextResourcesGetStringRStringGroupCountMoreTextGroupMemberCount);
            // Image tint lists exist from API 21. On older builds the tint color is computed but
            // never applied, and the icon keeps the drawable's own colors.
            if (getBuildSdkInt() >= 21) {
                this.joinIcon.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(joinIconJavaLangStringJoinIconAndroidColorWhiteJoinIconAndroidColorIcon));
            }
        }
    }
}
