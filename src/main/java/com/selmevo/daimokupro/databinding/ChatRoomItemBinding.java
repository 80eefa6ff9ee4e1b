/*
 * Concrete binding for a chat room row that maps six views from the inflated layout and binds no
 * data into them. The constructor locates the child views through the id table, passes them to
 * ChatRoomItemBindingBase, then marks everything dirty. executeBindings only clears the flags, so
 * a chat room set through setVariable with id 12 leaves the views unchanged.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;

public class ChatRoomItemBinding extends ChatRoomItemBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Each entry maps a view id to its slot in the bindings array. Slot 0 holds the root
        // CardView, which needs no entry here.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.avatar_imageView, 1);
        sViewsWithIds.put(R.id.time, 2);
        sViewsWithIds.put(R.id.name, 3);
        sViewsWithIds.put(R.id.title, 4);
        sViewsWithIds.put(R.id.text, 5);
    }

    private long mDirtyFlags = -1L;
    public ChatRoomItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 6 is the array size: the root plus the five ids above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private ChatRoomItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
                , (androidx.cardview.widget.CardView) bindings[0]
                , (android.widget.TextView) bindings[3]
                , (android.widget.TextView) bindings[5]
                , (android.widget.TextView) bindings[2]
                , (android.widget.TextView) bindings[4]
        );
        // Resets the avatar's tag once mapping has used it, so the view carries no leftover
        // binding tag.
        this.avatarImageView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Bit 0x2 is the only flag this binding uses, so hasPendingBindings stays true from
            // here until executeBindings sets the flags to zero.
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Any id other than 12 returns false, which tells the caller that this layout has no such
        // variable.
        if (12 == variable) {
            setChatRoom((com.selmevo.daimokupro.model.resource.ChatRoom) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    // The layout binds nothing from the chat room
    public void setChatRoom(@Nullable com.selmevo.daimokupro.model.resource.ChatRoom ChatRoom) {
    }

}
