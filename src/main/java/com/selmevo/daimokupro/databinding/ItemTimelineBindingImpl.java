/*
 * Binds a Timeline, a date label and a prayed flag into a timeline card built from sixteen view
 * slots. Each setter stores its value, ORs its own dirty bit under the lock and requests a rebind.
 * executeBindings then takes and clears those bits in one step and rewrites only the views whose
 * masks match. The constructor hands every slot to the superclass and ends with invalidateAll, so
 * the first pass fills every bound view. setVariable routes the numeric variable ids to the same
 * setters.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.airbnb.lottie.LottieAnimationView;
import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.adapter.ImageBindingAdapter;
import com.selmevo.daimokupro.model.resource.Timeline;
import com.selmevo.daimokupro.model.resource.User;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one Timeline to a timeline card: the author's avatar and name, the text, the attached
 * image and the applause count, plus the date label. The prayed state is kept for the card but
 * bound to no view.
 */
public class ItemTimelineBindingImpl extends ItemTimelineBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 16 slots: 0 is the card root, 1 to 6 are the bound views and 7 to 15 views found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.applause, 7);
        sViewsWithIds.put(R.id.applause_button, 8);
        sViewsWithIds.put(R.id.comment_button, 9);
        sViewsWithIds.put(R.id.share_button, 10);
        sViewsWithIds.put(R.id.report_button, 11);
        sViewsWithIds.put(R.id.translate_container, 12);
        sViewsWithIds.put(R.id.container_image_view, 13);
        sViewsWithIds.put(R.id.footer_layout, 14);
        sViewsWithIds.put(R.id.action_layout, 15);
    }

    /**
     * Bit meanings: 0x1 timeline, 0x2 label, 0x4 prayed, 0x8 full rebind.
     */
    private long mDirtyFlags = -1L;

    public ItemTimelineBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private ItemTimelineBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the slots in its own parameter order, not slot order, so each
        // cast here must match both the layout's view type and the parameter it feeds, or
        // construction fails with a ClassCastException.
        super(bindingComponent, root, 0
            , (LottieAnimationView) bindings[7]
            , (CircleImageView) bindings[1]
            , (LinearLayout) bindings[12]
            , (LinearLayout) bindings[14]
            , (ImageView) bindings[13]
            , (ImageView) bindings[5]
            , (CardView) bindings[0]
            , (TextView) bindings[3]
            , (ImageButton) bindings[8]
            , (TextView) bindings[6]
            , (RelativeLayout) bindings[15]
            , (TextView) bindings[2]
            , (TextView) bindings[4]
            , (ImageButton) bindings[9]
            , (ImageButton) bindings[10]
            , (ImageButton) bindings[11]
        );
        // Only the seven views in slots 0 to 6 have their tags cleared; the views found by id keep
        // theirs.
        this.cardView.setTag(null);
        this.avatarView.setTag(null);
        this.userName.setTag(null);
        this.dateText.setTag(null);
        this.text.setTag(null);
        this.image.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment rather than OR, so any bits already set are replaced by the full-rebind
            // bit, which both masks in executeBindings contain.
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True whenever any bit is set, including the prayed bit 0x4 alone, even though a pass
            // with only that bit writes no view.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Ids other than 86, 83 and 49 return false without touching state; a value of the wrong
        // type for a matched id fails the cast.
        if (86 == variableId) {
            setTimeline((Timeline) variable);
        }
        else if (83 == variableId) {
            setLabel((String) variable);
        }
        else if (49 == variableId) {
            setPrayed((Boolean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setTimeline(@Nullable Timeline Timeline) {
        // The timeline is not observed. Edits inside the same object appear only after this
        // setter or invalidateAll runs again.
        this.timeline = Timeline;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(86);
        super.requestRebind();
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }

    @Override
    public void setPrayed(@Nullable Boolean Prayed) {
        this.isPrayed = Prayed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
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
        // The fields are read once, after the flags are cleared, so a setter that runs later in
        // this pass changes no local here and leaves its bit for the next rebind.
        Timeline Timeline = timeline;
        String Label = label;
        User timelineUser = null;
        String timelineUserIconUrlString = null;
        String timelineUserName = null;
        String timelineContent = null;
        String timelineImageUrl = null;
        String timelineApplauseCountString = null;
        // GONE is the default, so a null timeline or one whose isImage is false hides the image.
        int timelineImageVisibility = View.GONE;

        // 0x9 is a new timeline or a full rebind. With a null timeline every string stays null and
        // the image is hidden.
        if ((dirtyFlags & 0x9L) != 0) {
            if (Timeline != null) {
                timelineUser = Timeline.getUser();
                timelineContent = Timeline.getContent();
                timelineImageUrl = Timeline.getImageUrl();
                timelineApplauseCountString = String.valueOf(Timeline.getApplauseCount());
                timelineImageVisibility = Timeline.isImage() ? View.VISIBLE : View.GONE;
            }
            // timelineUser is only assigned inside the non-null timeline branch, so a null
            // timeline also leaves the avatar URL and the name null.
            if (timelineUser != null) {
                timelineUserIconUrlString = timelineUser.getIconUrlString();
                timelineUserName = timelineUser.getName();
            }
        }

        // Values are gathered first and written here under the same mask. Example: setLabel alone
        // leaves flags 0x2, which misses 0x9, so the avatar, name, text, image and count keep
        // their old content.
        if ((dirtyFlags & 0x9L) != 0) {
            ImageBindingAdapter.bindAvatarUrl(this.avatarView, timelineUserIconUrlString);
            TextViewBindingAdapter.setText(this.userName, timelineUserName);
            TextViewBindingAdapter.setText(this.text, timelineContent);
            this.image.setVisibility(timelineImageVisibility);
            // A hidden image is not loaded, so the view keeps whatever image it last had while it
            // is GONE.
            if (timelineImageVisibility == View.VISIBLE) {
                ImageBindingAdapter.bindImageUrl(this.image, timelineImageUrl);
            }
            TextViewBindingAdapter.setText(this.countText, timelineApplauseCountString);
        }
        // 0xa is the label bit 0x2 plus the full-rebind bit 0x8, so a new timeline alone does not
        // rewrite the date.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.dateText, Label);
        }
    }
}
