/*
 * Fills a group list row from a single DomeiShodaiGroup: icon, name, description, a public or
 * private status text, a badge, the member count and the total chant time. setGroup, or
 * setVariable with id 38, stores the group, sets bit 0x1 and schedules a rebind; invalidateAll
 * sets 0x2. Whenever either bit is set, executeBindings reads every group property once and then
 * writes all seven bound views together, so there is no per-property partial update. The parent
 * class gets the count, member and time containers, the description TextView and the total-count
 * view.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.model.resource.DomeiShodaiGroup;

public class GroupItemBinding2 extends GroupBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Slots 8 to 11 hold the three containers and total_count, found by id. Slots 0 to 7 are
        // the root and the tagged views, with slot 5 going to the parent's descriptionText.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.member_container, 8);
        viewIdMap.put(R.id.time_container, 9);
        viewIdMap.put(R.id.count_container, 10);
        viewIdMap.put(R.id.total_count, 11);
    }
    @NonNull
    private final android.widget.LinearLayout root;
    @NonNull
    private final de.hdodenhof.circleimageview.CircleImageView groupIcon;
    @NonNull
    private final android.widget.TextView groupName;
    @NonNull
    private final android.widget.ImageView publicBadge;
    @NonNull
    private final android.widget.TextView statusText;
    @NonNull
    private final android.widget.TextView memberCountText;
    @NonNull
    private final android.widget.TextView timeText;

    public GroupItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 is the bindings array size, slots 0 through 11.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, includes, viewIdMap));
    }
    private GroupItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[5]
            , (android.widget.LinearLayout) bindings[8]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            );
        // descriptionText was already assigned by the super constructor from slot 5, so its tag
        // can be cleared here before this class's own fields are set.
        this.descriptionText.setTag(null);
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        this.groupIcon = (de.hdodenhof.circleimageview.CircleImageView) bindings[1];
        this.groupIcon.setTag(null);
        this.groupName = (android.widget.TextView) bindings[2];
        this.groupName.setTag(null);
        this.publicBadge = (android.widget.ImageView) bindings[3];
        this.publicBadge.setTag(null);
        this.statusText = (android.widget.TextView) bindings[4];
        this.statusText.setTag(null);
        this.memberCountText = (android.widget.TextView) bindings[6];
        this.memberCountText.setTag(null);
        this.timeText = (android.widget.TextView) bindings[7];
        this.timeText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only id 38 is accepted. A value that is not a DomeiShodaiGroup makes the cast throw.
        if (38 == variableId) {
            setGroup((DomeiShodaiGroup) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setGroup(@Nullable DomeiShodaiGroup Group) {
        this.group = Group;
        synchronized(this) {
            // Only the group bit exists for data, so any new group, even the same instance again,
            // causes a full reread of all its properties.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
            // The snapshot is taken and cleared under the lock, so a setGroup during the update
            // schedules a further rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.selmevo.daimokupro.model.resource.DomeiShodaiGroup group = this.group;
        java.lang.String groupName = null;
        boolean groupOpenStatusEqual1UnboxGroupOpenStatusInt0 = false;
        java.lang.String androidValueStatusTextAndroidStringPrivateAndroidStringPublic = null;
        int viewVISIBLEViewGONE = 0;
        java.lang.String groupDescription = null;
        java.lang.String integerToStringGroupMemberCount = null;
        java.lang.String groupFormatTotalChantTime = null;
        int groupOpenStatus = 0;
        java.lang.String groupIconUrl = null;
        int groupMemberCount = 0;
        com.selmevo.daimokupro.model.resource.Image groupIcon = null;
        android.content.res.Resources androidValueStatusTextAndroidResources = null;

        // 0x3 combines the group bit 0x1 and the full-refresh bit 0x2, so both setGroup and
        // invalidateAll lead to the same complete read.
        if ((dirtyFlags & 0x3L) != 0) {



                    // A null group leaves the defaults: null name, description, time and icon URL,
                    // with openStatus 0 and memberCount 0. That row later shows "0" members, the
                    // Private text and a visible badge.
                    if (group != null) {
                        // read group.name
                        groupName = group.getName();
                        // read group.openStatus
                        groupOpenStatus = group.getOpenStatus();
                        // read group.description
                        groupDescription = group.getDescription();
                        // read group.formatTotalChantTime()
                        groupFormatTotalChantTime = group.getFormatTotalChantTime();
                        // read group.icon
                        groupIcon = group.getIcon();
                        // read group.memberCount
                        groupMemberCount = group.getMemberCount();
                    }


                    // read group.openStatus == 1
                    groupOpenStatusEqual1UnboxGroupOpenStatusInt0 = (groupOpenStatus) == (1);
                    // Only openStatus exactly 1 takes the first branch. Any other value, including
                    // the 0 left by a null group, takes the second.
                    if((dirtyFlags & 0x3L) != 0) {
                        if(groupOpenStatusEqual1UnboxGroupOpenStatusInt0) {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                                dirtyFlags |= 0x10L;
                        }
                    }


                    // read Integer.toString(group.memberCount)
                    integerToStringGroupMemberCount = java.lang.Integer.toString(groupMemberCount);

                // The URL is read only when the group has an icon. Otherwise groupIconUrl stays
                // null and that null is what reaches bindGroupUrl.
                if((dirtyFlags & 0x3L) != 0) {
                    if(groupIcon != null) {
                        // read group.icon.urlString
                        groupIconUrl = groupIcon.getUrlString();
                    }
                }
            // Example: openStatus 1 hides the badge with GONE, while openStatus 2 shows it with
            // VISIBLE.
            if((dirtyFlags & 0x3L) != 0) {
                if(groupOpenStatusEqual1UnboxGroupOpenStatusInt0) {
                    viewVISIBLEViewGONE = View.GONE;
                } else {
                    viewVISIBLEViewGONE = View.VISIBLE;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.descriptionText, groupDescription);
            // Hands the icon URL, possibly null, to the app's ImageBindingAdapter.bindGroupUrl for
            // the circular icon view.
            com.selmevo.daimokupro.adapter.ImageBindingAdapter.bindGroupUrl(this.groupIcon, groupIconUrl);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.groupName, groupName);
            this.publicBadge.setVisibility(viewVISIBLEViewGONE);
            // The status string is looked up through statusText's own Resources on each rebind.
            // openStatus 1 gives R.string.Public and any other value gives R.string.Private.
            if(groupOpenStatusEqual1UnboxGroupOpenStatusInt0) {
                    androidValueStatusTextAndroidResources = statusText.getResources();
                androidValueStatusTextAndroidStringPrivateAndroidStringPublic = androidValueStatusTextAndroidResources.getString(R.string.Public);
            } else {
                    androidValueStatusTextAndroidResources = statusText.getResources();
                androidValueStatusTextAndroidStringPrivateAndroidStringPublic = androidValueStatusTextAndroidResources.getString(R.string.Private);
            }
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.statusText, androidValueStatusTextAndroidStringPrivateAndroidStringPublic);
            // Example: a memberCount of 12 is shown as "12" through Integer.toString.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memberCountText, integerToStringGroupMemberCount);
            // The time text arrives already formatted from getFormatTotalChantTime and is written
            // as is.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.timeText, groupFormatTotalChantTime);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): group
        flag 1 (0x2L): null
        flag 2 (0x4L): group.openStatus == 1 ? View.GONE : View.VISIBLE
        flag 3 (0x8L): group.openStatus == 1 ? View.GONE : View.VISIBLE
        flag 4 (0x10L): group.openStatus == 1
        flag 5 (0x20L): group.openStatus == 1
    flag mapping end*/
}
