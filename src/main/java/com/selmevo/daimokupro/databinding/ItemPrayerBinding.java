/*
 * Fills a member card and drives an included counter binding, buttonPrayed. Each setter stores its
 * value, sets one dirty bit and requests a rebind; executeBindings then takes the bits under the
 * lock and updates only the views whose masks match, ending with the included binding's own pass.
 * invalidateAll, hasPendingBindings and setLifecycleOwner forward to buttonPrayed so both bindings
 * stay in step. Changes reported by buttonPrayed arrive through onFieldChange on slot 0.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.adapter.ImageBindingAdapter;
import com.selmevo.daimokupro.model.resource.User;

/**
 * Binds a User and three Boolean flags onto a card, with the button_prayed layout included as
 * buttonPrayed.
 */
public class ItemPrayerBinding extends com.selmevo.daimokupro.databinding.ViewholderMemberBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Seven slots in all: slot 3, a LinearLayout, holds the include and its binding lands in
        // slot 6; slots 0 to 5 are tagged views.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(3, new String[]{"button_prayed"},
            new int[]{6},
            new int[]{R.layout.button_prayed});
        sViewsWithIds = null;

    }

    private long mDirtyFlags = -1L;
    public ItemPrayerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private ItemPrayerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: slot 0 observes the included buttonPrayed binding.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[3]
            , (android.widget.Button) bindings[4]
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (com.selmevo.daimokupro.databinding.ButtonPrayedBinding) bindings[6]
            , (android.widget.CheckBox) bindings[1]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.actionButton.setTag(null);
        this.avatar.setTag(null);
        // Makes buttonPrayed a child of this binding rather than a standalone one.
        setContainedBinding(this.buttonPrayed);
        this.checkBox.setTag(null);
        this.cardView.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // The first invalidateAll sets only bit 5, which every mask in executeBindings contains,
        // so the first pass writes every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0 is buttonPrayed, 1 primaryVisible, 2 user, 3 verified, 4 selected and 5 the
                // first bind. Bits 6 to 11 are set during binding to record which visibility
                // branch was taken.
                mDirtyFlags = 0x20L;
        }
        // The included binding is invalidated too, so the first pass also rebuilds the counter.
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
        // Pending work in buttonPrayed counts as pending here.
        if (buttonPrayed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // An id not listed returns false so the caller knows the variable was not taken.
        if (51 == variableId) {
            setPrimaryVisible((java.lang.Boolean) variable);
        }
        else if (91 == variableId) {
            setUser((com.selmevo.daimokupro.model.resource.User) variable);
        }
        else if (34 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (70 == variableId) {
            setExpanded((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setPrimaryVisible(@Nullable java.lang.Boolean PrimaryVisible) {
        this.primaryVisible = PrimaryVisible;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    public void setUser(@Nullable com.selmevo.daimokupro.model.resource.User User) {
        this.user = User;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    /**
     * setSelected stores into verified and sets bit 3; setExpanded stores into selected and sets
     * bit 4. executeBindings reads verified for the check box and selected for the counter's
     * visibility.
     */
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.verified = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setExpanded(@Nullable java.lang.Boolean Expanded) {
        this.selected = Expanded;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(70);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeCountBadge((com.selmevo.daimokupro.databinding.ButtonPrayedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeCountBadge(com.selmevo.daimokupro.databinding.ButtonPrayedBinding CountBadge, int fieldId) {
        // Any property change in buttonPrayed sets bit 0.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // Other field ids return false and trigger no rebind here.
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarding the owner lets the included binding observe with the same lifecycle as this
        // one.
        buttonPrayed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps a concurrent setter's bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // primaryVisible
        java.lang.Boolean primaryVisible = this.primaryVisible;
        // user
        User user = this.user;
        // verified
        java.lang.Boolean verified = this.verified;
        // selected
        java.lang.Boolean selected = this.selected;

        int primaryVisibleViewVISIBLEGONE = 0;
        // Each Boolean is unboxed with safeUnbox, so a null flag counts as false and its view
        // becomes GONE.
        if ((dirtyFlags & 0x22L) != 0) {
            boolean primaryVisibleValue = safeUnbox(primaryVisible);
            dirtyFlags |= primaryVisibleValue ? 0x80L : 0x40L;
            primaryVisibleViewVISIBLEGONE = primaryVisibleValue ? View.VISIBLE : View.GONE;
        }
        java.lang.String userIconUrlString = null;
        java.lang.String userName = null;
        int userPrayedCount = 0;
        // With a null user the avatar gets a null URL, the name null text and the counter 0.
        if ((dirtyFlags & 0x24L) != 0 && user != null) {
            userIconUrlString = user.getIconUrlString();
            userName = user.getName();
            userPrayedCount = user.getPrayedCount();
        }
        int verifiedViewVISIBLEGONE = 0;
        if ((dirtyFlags & 0x28L) != 0) {
            boolean verifiedValue = safeUnbox(verified);
            dirtyFlags |= verifiedValue ? 0x200L : 0x100L;
            verifiedViewVISIBLEGONE = verifiedValue ? View.VISIBLE : View.GONE;
        }
        int selectedViewVISIBLEGONE = 0;
        if ((dirtyFlags & 0x30L) != 0) {
            boolean selectedValue = safeUnbox(selected);
            dirtyFlags |= selectedValue ? 0x800L : 0x400L;
            selectedViewVISIBLEGONE = selectedValue ? View.VISIBLE : View.GONE;
        }

        // Each mask pairs one value's bit with bit 5. For example setUser alone leaves flags 0x4:
        // 0x24 matches, so avatar, counter and name update, while 0x22, 0x28 and 0x30 fail, so no
        // visibility changes.
        if ((dirtyFlags & 0x22L) != 0) {
            this.actionButton.setVisibility(primaryVisibleViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            ImageBindingAdapter.bindAvatarUrl(this.avatar, userIconUrlString);
            this.buttonPrayed.setCount(userPrayedCount);
            TextViewBindingAdapter.setText(this.nameText, userName);
        }
        if ((dirtyFlags & 0x30L) != 0) {
            // Visibility is set on the included layout's root view, not on a view of this layout.
            this.buttonPrayed.getRoot().setVisibility(selectedViewVISIBLEGONE);
        }
        if ((dirtyFlags & 0x28L) != 0) {
            this.checkBox.setVisibility(verifiedViewVISIBLEGONE);
        }
        // No mask above includes bit 0, so a change reported by buttonPrayed leads only to this
        // call, which runs that binding's pending work after the count was pushed to it.
        executeBindingsOn(buttonPrayed);
    }
}
