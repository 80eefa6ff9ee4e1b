/*
 * Binds one row from a User: bindAvatarUrl loads the avatar from the user's icon URL string, and
 * the name text shows the user's name. mapBindings fills five slots. The root card, avatar and
 * name come from binding tags, and the action layout and follow button come from the ids mapped
 * below. All five are handed to ViewholderBlockBinding by position. setUser sets bit 0x1 and
 * requests a rebind, and executeBindings then updates both views together because they share the
 * single mask 0x3.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.adapter.ImageBindingAdapter;
import com.selmevo.daimokupro.model.resource.User;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds one blocked user row: the avatar and the name. The follow button is found by id. Bits:
 * 0x1 user, 0x2 full rebind.
 */
public class UserBlockItemBinding extends ViewholderBlockBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the card root, 1 and 2 the bound avatar and name, 3 and 4 found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.action_layout, 3);
        sViewsWithIds.put(R.id.follow_button, 4);
    }
    private long mDirtyFlags = -1L;

    public UserBlockItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The size 5 must exceed the largest slot index used, which is 4 for follow_button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private UserBlockItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments are not in slot order. Slot 3 goes first as the action layout, and slot 0,
        // the root, is passed as the card view, to match the parameter order of
        // ViewholderBlockBinding.
        super(bindingComponent, root, 0
            , (LinearLayout) bindings[3]
            , (CircleImageView) bindings[1]
            , (CardView) bindings[0]
            , (TextView) bindings[2]
            , (Button) bindings[4]
        );
        this.cardView.setTag(null);
        this.avatarImage.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigning 0x2 discards a pending 0x1, but 0x2 lies inside the mask 0x3, so the
            // avatar and the name are still rebound.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (91 == variableId) {
            setUser((User) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setUser(@Nullable User User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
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
        User User = user;
        String userIconUrlString = null;
        String userName = null;
        // Both views update together, so any change to the user also reloads the avatar. A null
        // user passes null to both, which clears the name and hands bindAvatarUrl a null URL.
        if ((dirtyFlags & 0x3L) != 0) {
            if (User != null) {
                userIconUrlString = User.getIconUrlString();
                userName = User.getName();
            }
            ImageBindingAdapter.bindAvatarUrl(this.avatarImage, userIconUrlString);
            TextViewBindingAdapter.setText(this.nameText, userName);
        }
    }
}
