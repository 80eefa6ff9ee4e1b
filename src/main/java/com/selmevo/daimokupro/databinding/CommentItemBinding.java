/*
 * Fills one timeline comment row from two bound values. A TimelineComment supplies the author's
 * avatar and name, the comment text, and the applause state and count handed to the included
 * buttonAppl binding, while a label string fills its own text view. Setters and the include
 * callback only record bits in mDirtyFlags and request a rebind. executeBindings later takes and
 * clears those bits and touches only the views whose inputs changed. The include is invalidated,
 * given the lifecycle owner and executed along with this binding.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.adapter.ImageBindingAdapter;
import com.selmevo.daimokupro.model.resource.TimelineComment;
import com.selmevo.daimokupro.model.resource.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class CommentItemBinding extends TimelineCommentBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // Ten slots, 0 to 9, one per mapped view; the public constructor passes the same count to
        // mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // The root at slot 0 includes button_appl at slot 5, which becomes buttonAppl. Slots 6 to
        // 9 are found by id and have no expressions.
        sIncludes.setIncludes(0,
                new String[] { "button_appl" }, new int[] { 5 }, new int[] { R.layout.button_appl});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bubble, 6);
        sViewsWithIds.put(R.id.space, 7);
        sViewsWithIds.put(R.id.overflow_button, 8);
        sViewsWithIds.put(R.id.translate_container, 9);
    }

    /**
     * Bit 0x1 marks a change reported by buttonAppl, 0x2 a new label, 0x4 a new comment and 0x8 a
     * full rebind; the constructor's invalidateAll replaces the starting -1 with 0x8.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    private final TextView mboundView2;

    @NonNull
    private final TextView mboundView4;


    @SuppressWarnings("unused")
    public CommentItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private CommentItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field; onFieldChange treats slot 0 as the included BadgeBinding.
        super(bindingComponent, root, 1
                , (CircleImageView) bindings[1]
                , (LinearLayout) bindings[6]
                , (BadgeBinding) bindings[5]
                , (ImageButton) bindings[8]
                , (Space) bindings[7]
                , (TextView) bindings[3]
                , (LinearLayout) bindings[9]
        );
        this.avatar.setTag(null);
        setContainedBinding(this.buttonAppl);
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
        }
        // The include is invalidated as well, so a full rebind also refreshes the badge layout.
        buttonAppl.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here even when this binding's own bits are
        // clear.
        if (buttonAppl.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 25 and 14 are accepted; any other id returns false, and a value of the wrong
        // type fails its cast with ClassCastException.
        if (25 == variableId) {
            setLabel((String) variable);
        }
        else if (14 == variableId) {
            setComment((TimelineComment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(@Nullable String Label) {
        this.label = Label;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setComment(@Nullable TimelineComment Comment) {
        this.comment = Comment;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonAppl.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeInclude((BadgeBinding) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change, field id 0, sets 0x1 and returns true; other field ids are
     * ignored.
     */
    private boolean onChangeInclude(BadgeBinding Include, int fieldId) {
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
        // The bits are copied and zeroed under the lock, so a setter called during this pass marks
        // a new rebind instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String labelJavaLangString = label;
        TimelineComment comment = this.comment;
        String commentTextJavaLangString = null;
        String commentUserName = null;
        int commentApplauseCount = 0;
        String commentUserIconUrlString = null;
        boolean commentIsApplaused = false;

        // 0xc covers a new comment or a full rebind. A null comment or user leaves the strings
        // null, the count 0 and the applause flag false, and those defaults are written to the
        // views below.
        if ((dirtyFlags & 0xcL) != 0) {
                User commentUser = null;
                if (comment != null) {
                    commentTextJavaLangString = comment.getText();
                    commentIsApplaused = comment.isApplaused();
                    commentApplauseCount = comment.getApplauseCount();
                    commentUser = comment.getUser();
                }

                if (commentUser != null) {
                    commentUserIconUrlString = commentUser.getIconUrlString();
                    commentUserName = commentUser.getName();
                }
        }

        if ((dirtyFlags & 0xcL) != 0) {
            ImageBindingAdapter.bindAvatarUrl(this.avatar, commentUserIconUrlString);
            this.buttonAppl.setVisibleFlag(commentIsApplaused);
            this.buttonAppl.setBadgeCount(commentApplauseCount);
            TextViewBindingAdapter.setText(this.mboundView2, commentUserName);
            TextViewBindingAdapter.setText(this.text, commentTextJavaLangString);
        }
        // 0xa covers a new label or a full rebind. For example, after only setLabel the bits are
        // 0x2: 0x2 & 0xc is 0, so the comment views stay as they were, and 0x2 & 0xa is 0x2, so
        // only mboundView4 is set.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, labelJavaLangString);
        }
        // Runs the include's pending bindings after its visible flag and badge count were set
        // above, so it shows them in this same pass.
        executeBindingsOn(buttonAppl);
    }
}
