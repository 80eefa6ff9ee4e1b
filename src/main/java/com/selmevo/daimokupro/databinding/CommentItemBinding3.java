/*
 * Fills a comment card from a TimelineComment: the author's avatar and name, the comment text, and
 * a reply block with the replied-to comment's avatar and text when there is one. A separate date
 * string goes to timeText. Setters record a bit and request a rebind. executeBindings reads the
 * comment chain with a null check at each step before writing the views, so a null comment clears
 * every field and hides the reply block.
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

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.adapter.ImageBindingAdapter;
import com.selmevo.daimokupro.model.resource.TimelineComment;
import com.selmevo.daimokupro.model.resource.User;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds a TimelineComment (its author, its text and the comment it replies to) and a separate date string.
 * Dirty bits: 0x1 date, 0x2 comment, 0x4 full rebind.
 */
public class CommentItemBinding3 extends ViewholderChantCommentBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    /**
     * Views found by id instead of binding tag occupy slots 8 to 12 of the array from mapBindings.
     * The constructor passes them, together with tagged views, to the superclass.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.text_container, 8);
        viewsWithIds.put(R.id.translate_container, 9);
        viewsWithIds.put(R.id.reply_button, 10);
        viewsWithIds.put(androidx.room.R.id.icon, 11);
        viewsWithIds.put(R.id.overflow_button, 12);
    }
    @NonNull
    private final TextView nameText;
    @NonNull
    private final LinearLayout replyContainer;
    @NonNull
    private final ImageView replyAvatar;
    @NonNull
    private final TextView replyText;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with the
     * full-rebind bit alone.
     */
    private long dirtyFlags = -1;
    public CommentItemBinding3(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 13 slots: views without an id entry come from binding tags, and slots 8 to 12 come from
        // viewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, includedLayouts, viewsWithIds));
    }
    private CommentItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CircleImageView) bindings[1]
            , (ImageView) bindings[11]
            , (CardView) bindings[0]
            , (ImageButton) bindings[12]
            , (RelativeLayout) bindings[10]
            , (TextView) bindings[4]
            , (LinearLayout) bindings[8]
            , (TextView) bindings[2]
            , (RelativeLayout) bindings[9]
            );
        this.avatar.setTag(null);
        this.likeButton.setTag(null);
        this.nameText = (TextView) bindings[3];
        this.nameText.setTag(null);
        this.replyContainer = (LinearLayout) bindings[5];
        this.replyContainer.setTag(null);
        this.replyAvatar = (ImageView) bindings[6];
        this.replyAvatar.setTag(null);
        this.replyText = (TextView) bindings[7];
        this.replyText.setTag(null);
        this.text.setTag(null);
        this.timeText.setTag(null);
        setRootTag(root);
        // Forces the first executeBindings to write every view, since bit 0x4 falls in both masks
        // 0x6 and 0x5.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 25 and 14 must equal those that setDate and setComment pass to
        // notifyPropertyChanged. Any other id returns false.
        if (25 == variableId) {
            // The cast means a non-String value for id 25 throws ClassCastException. Null is
            // accepted and later blanks timeText.
            setDate((String) variable);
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
    public void setDate(@Nullable String Text) {
        this.date = Text;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setComment(@Nullable TimelineComment Comment) {
        this.mComment = Comment;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and zeroing under the lock lets a setter called during binding schedule a
            // new pass rather than lose its bit.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String text = this.date;
        TimelineComment comment = this.mComment;
        String nameTextCommentUserName = null;
        int replyContainerCommentReplyToCommentInt2VISIBLEInt8 = View.VISIBLE;
        String replyAvatarReplyToCommentUserIconUrlString = null;
        String translateTextCommentText = null;
        TimelineComment replyToComment = null;
        String replyToCommentText = null;
        User user = null;
        String iconUrlString = null;
        User replyUser = null;

        // Mask 0x6 is comment or full rebind. With only the date bit 0x1 set, this block and the
        // view writes below are skipped.
        if ((dirtyFlags & 0x6L) != 0) {
            // Each level of the chain is read only when the level above is non-null, so a null
            // comment leaves user, text and replyToComment null.
            if (comment != null) {
                // read comment.user
                user = comment.getUser();
                // read comment.Text
                translateTextCommentText = comment.getText();
                // read comment.replyToComment
                replyToComment = comment.getReplyToComment();
            }

            if(user != null) {
                // read comment.user.IconUrlString
                iconUrlString = user.getIconUrlString();
                // read comment.user.Name
                nameTextCommentUserName = user.getName();
            }

            if(replyToComment != null) {
                // read comment.replyToComment.Text
                replyToCommentText = replyToComment.getText();
                // read comment.replyToComment.user
                replyUser = replyToComment.getUser();
            }

            // For example, a comment whose replyToComment is null gives hasReply false, so the
            // container is set to GONE and the reply avatar and text get null.
            boolean hasReply = replyToComment != null;
            if((dirtyFlags & 0x6L) != 0) {
                if(hasReply) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }

            // replyUser stays null when there is no reply or the reply has no user, leaving the
            // reply avatar URL null.
            if(replyUser != null) {
                // read comment.replyToComment.user.IconUrlString
                replyAvatarReplyToCommentUserIconUrlString = replyUser.getIconUrlString();
            }

            // the reply block is hidden when the comment answers nothing
            if (!hasReply) {
                replyContainerCommentReplyToCommentInt2VISIBLEInt8 = View.GONE;
            }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both avatar URLs go through ImageBindingAdapter.bindAvatarUrl, which receives null
            // whenever the user or reply user is missing.
            ImageBindingAdapter.bindAvatarUrl(this.avatar, iconUrlString);
            TextViewBindingAdapter.setText(this.nameText, nameTextCommentUserName);
            this.replyContainer.setVisibility(replyContainerCommentReplyToCommentInt2VISIBLEInt8);
            ImageBindingAdapter.bindAvatarUrl(this.replyAvatar, replyAvatarReplyToCommentUserIconUrlString);
            TextViewBindingAdapter.setText(this.replyText, replyToCommentText);
            // text shows the comment's own text, while timeText gets the separate date variable
            // below.
            TextViewBindingAdapter.setText(this.text, translateTextCommentText);
        }
        // Mask 0x5 pairs the date bit with full rebind, so a comment change alone does not rewrite
        // timeText.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.timeText, text);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always reports no change.
        return false;
    }
}
