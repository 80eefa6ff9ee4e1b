/*
 * Binds a user list card: the user's avatar, name, prayed count and friend-dependent buttons, plus
 * visibility toggles from three Boolean variables. Each setter stores its value, sets one dirty
 * bit and requests a rebind. executeBindings then snapshots the bits, updates only the views those
 * bits cover, and ends with a pass over the included prayed-button binding. Only that included
 * binding is observed, so a User whose fields change is shown again only after setUser or
 * invalidateAll.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.model.resource.User;

/**
 * Binds a user card from the user, prayed, visible and enabled variables. Dirty bits: 0x1
 * buttonPrayed change, 0x2 visible, 0x4 prayed, 0x8 user, 0x10 enabled, 0x20 full rebind.
 */
public class UserCardBinding2 extends ViewholderUserListBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Nine slots. The button_prayed layout is included inside slot 2 (the LinearLayout) and
        // lands in slot 8, which becomes buttonPrayed.
        sIncludes = new ViewDataBinding.IncludedLayouts(9);
        sIncludes.setIncludes(2
            , new String[] {"button_prayed"}
            , new int[] {8}
            , new int[] {R.layout.button_prayed});
        // No views are looked up by id.
        sViewsWithIds = null;
    }
    @NonNull
    private final android.widget.FrameLayout expandedContainer;
    /**
     * -1 marks every bit dirty until the constructor's invalidateAll sets it to 0x20.
     */
    private long mDirtyFlags = -1L;

    public UserCardBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private UserCardBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: field 0 is the included buttonPrayed, handled in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.Button) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.selmevo.daimokupro.databinding.ButtonPrayedBinding) bindings[8]
            , (android.widget.ImageButton) bindings[5]
            , (android.widget.Button) bindings[6]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[7]
            );
        this.container.setTag(null);
        this.actionButton.setTag(null);
        this.avatarImage.setTag(null);
        setContainedBinding(this.buttonPrayed);
        this.menuButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.cardView.setTag(null);
        // expandedContainer is the one view kept in this class itself; slot 3 is not passed to the
        // superclass.
        this.expandedContainer = (android.widget.FrameLayout) bindings[3];
        this.expandedContainer.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // Runs last, after every view and the child binding are in place, since the rebind it
        // requests touches all of them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites with 0x20, which every mask in executeBindings includes, and
                // invalidates buttonPrayed too so both bind fully on the next pass.
                mDirtyFlags = 0x20L;
        }
        buttonPrayed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttonPrayed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Variable ids: 51 visible, 2 prayed, 91 user, 70 enabled. The Boolean casts throw
        // ClassCastException for a value of another type, while null passes and later unboxes to
        // false. Unknown ids return false without change.
        if (51 == variableId) {
            setVisible((Boolean) variable);
        }
        else if (2 == variableId) {
            setPrayed((Boolean) variable);
        }
        else if (91 == variableId) {
            setUser((com.selmevo.daimokupro.model.resource.User) variable);
        }
        else if (70 == variableId) {
            setEnabled((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPrayed(@Nullable Boolean prayed) {
        this.mPrayed = prayed;
        synchronized(this) {
            // Sets only bit 0x4, so the next pass touches expandedContainer alone.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setVisible(@Nullable Boolean visible) {
        this.mVisible = visible;
        synchronized(this) {
            // Bit 0x2 refreshes only the secondaryButton visibility.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    /**
     * Stores the reference without observing it, so later changes inside the same User object are
     * not picked up until this is called again or the binding is invalidated.
     */
    public void setUser(@Nullable User user) {
        this.mUser = user;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean enabled) {
        // Bit 0x10 drives the visibility of the buttonPrayed root, not whether it is enabled.
        this.mEnabled = enabled;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner to the included buttonPrayed so both share one lifecycle.
        buttonPrayed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePrayerButton((com.selmevo.daimokupro.databinding.ButtonPrayedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrayerButton(ButtonPrayedBinding PrayerButton, int fieldId) {
        // Only property 0, meaning all properties, counts. It sets 0x1, which no view mask here
        // includes, so the effect is a rebind that reruns buttonPrayed's pending bindings at the
        // end.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the bits under the lock, so a setter called during the pass sets fresh
        // bits and triggers another rebind rather than being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean enabled = mEnabled;
        java.lang.Boolean visible = mVisible;
        com.selmevo.daimokupro.model.resource.User user = mUser;
        java.lang.Boolean prayed = mPrayed;
        java.lang.String userIconUrlString = null;
        int userPrayedCount = 0;
        java.lang.String userName = null;
        int userFriendStatus = 0;
        boolean userFriendStatusEq0 = false;
        boolean visibleBoolean = false;
        boolean prayedBoolean = false;
        boolean enabledBoolean = false;
        int visibleVisibility = 0;
        int prayedVisibility = 0;
        int enabledVisibility = 0;
        int actionButtonVisibility = 0;
        int menuButtonVisibility = 0;

        // Masks pair each variable's bit with 0x20: 0x22 visible, 0x24 prayed, 0x28 user, 0x30
        // enabled. Example: setVisible(null) leaves 0x2, and safeUnbox turns null into false. Only
        // secondaryButton goes GONE, and every other view keeps its last state.
        if ((dirtyFlags & 0x22L) != 0) {
                visibleBoolean = androidx.databinding.ViewDataBinding.safeUnbox(visible);
            if((dirtyFlags & 0x22L) != 0) {
                if(visibleBoolean) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
                visibleVisibility = ((visibleBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x24L) != 0) {
                prayedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(prayed);
            if((dirtyFlags & 0x24L) != 0) {
                if(prayedBoolean) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }
            }
                prayedVisibility = ((prayedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            // With a null user these stay null, 0, null and 0. The name text and avatar url are
            // then set to null and the count to 0, and friend status 0 shows the action button and
            // hides the menu.
            if (user != null) {
                userIconUrlString = user.getIconUrlString();
                userName = user.getName();
                userPrayedCount = user.getPrayedCount();
                userFriendStatus = user.getFriendStatus();
            }

                userFriendStatusEq0 = (userFriendStatus) == (0);
            if((dirtyFlags & 0x28L) != 0) {
                if(userFriendStatusEq0) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x28L) != 0) {
                if(userFriendStatusEq0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
                // the action button shows only for friend status 0, the menu button for any other
                actionButtonVisibility = ((userFriendStatusEq0) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                menuButtonVisibility = ((userFriendStatusEq0) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x30L) != 0) {
                enabledBoolean = androidx.databinding.ViewDataBinding.safeUnbox(enabled);
            if((dirtyFlags & 0x30L) != 0) {
                if(enabledBoolean) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
                enabledVisibility = ((enabledBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.actionButton.setVisibility(actionButtonVisibility);
            // Hands the url string, possibly null, to the app's ImageBindingAdapter for
            // avatarImage.
            com.selmevo.daimokupro.adapter.ImageBindingAdapter.bindAvatarUrl(this.avatarImage, userIconUrlString);
            // Sets the count on the included binding, which reaches its views in the
            // executeBindingsOn call at the end of this pass.
            this.buttonPrayed.setCount(userPrayedCount);
            this.menuButton.setVisibility(menuButtonVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, userName);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Only the visibility of the whole included button changes here; its count comes from
            // the user block above.
            this.buttonPrayed.getRoot().setVisibility(enabledVisibility);
        }
        if ((dirtyFlags & 0x22L) != 0) {
            this.secondaryButton.setVisibility(visibleVisibility);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            // The prayed flag drives expandedContainer, not the prayed button.
            this.expandedContainer.setVisibility(prayedVisibility);
        }
        // Runs buttonPrayed's pending bindings last, after setCount and the visibility change
        // above, so the card and its button update in one pass.
        executeBindingsOn(buttonPrayed);
    }
}
