/*
 * Binds a User to a LinearLayout that includes the button_gray layout; the included layout's
 * binding, buttonItem, gets its label from the user's friend string. The include is registered in
 * sIncludes so that mapBindings creates the child binding in slot 1, and setContainedBinding then
 * makes this binding its parent. Invalidation, pending checks and the lifecycle owner are each
 * forwarded to buttonItem. executeBindings ends by running buttonItem's own bindings, so the child
 * label is applied in the same pass as the parent.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.model.resource.User;

/**
 * Binds another user's box on the my page screen: the included button shows the friend status of
 * the user, and the friend button is found by id.
 */
public class UserInfoBinding extends UserItemBinding2 {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slot 0 is the root, slot 1 the included button_gray, slot 2 the friend button.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // setIncludes(0, ...) attaches the include to the root view in slot 0 and places the child
        // binding at index 1 of the three-slot array.
        sIncludes.setIncludes(0, new String[] {"button_gray"}, new int[] {1}, new int[] {R.layout.button_gray});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.friend_button, 2);
    }
    @NonNull
    private final LinearLayout mboundView0;

    /**
     * Bit meanings: 0x1 user, 0x2 full rebind.
     */
    private long mDirtyFlags = -1L;

    public UserInfoBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private UserInfoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[1] holds the child binding created from the include, cast to ClickableBinding.
        // Slot 2 is the friend_button view, cast to LinearLayout.
        super(bindingComponent, root, 0
            , (ClickableBinding) bindings[1]
            , (LinearLayout) bindings[2]
        );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setContainedBinding(this.buttonItem);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // Invalidating the child as well makes a full rebind redraw all of the child's own
        // bindings, not just the label set from here.
        buttonItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The parent still counts as pending while the child has unapplied changes, even when the
        // parent's own flags are zero.
        if (buttonItem.hasPendingBindings()) {
            return true;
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

    @Override
    public void setUser(@Nullable User User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonItem.setLifecycleOwner(lifecycleOwner);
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
        String userFriendString = null;

        if ((dirtyFlags & 0x3L) != 0) {
            if (User != null) {
                userFriendString = User.getFriendString();
            }
            // A null user clears the button label.
            this.buttonItem.setLabel(userFriendString);
        }
        // This runs even when no flags were set, so changes queued on buttonItem alone are still
        // flushed through the parent.
        executeBindingsOn(buttonItem);
    }
}
