/*
 * Concrete binding for a card that shows a user's avatar, name and prayed count, plus a separate
 * name text and an included prayed-button layout. Setters store a User, a Boolean prayed flag or a
 * String name, set a dirty bit and request a rebind; executeBindings later reads and clears the
 * bits under a lock and updates only the views whose inputs changed. The included
 * ButtonPrayedBinding is registered as a contained binding, so invalidation, pending checks, the
 * lifecycle owner and each binding pass are all forwarded to it.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class PrayedUserItemBinding extends com.selmevo.daimokupro.databinding.ViewholderUserBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; slot 1, the RelativeLayout, contains the button_prayed include, which
        // mapBindings places in slot 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1, 
            new String[] {"button_prayed"},
            new int[] {5},
            new int[] {com.daimokupro.DAIMOKUPRO.R.layout.button_prayed});
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView1;
    @NonNull
    private final android.widget.TextView mboundView3;

    public PrayedUserItemBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view once and fills an array of 6 views or child bindings
        // that the private constructor then casts by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private PrayedUserItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves field id 0 for the included button binding, which
        // onFieldChange handles.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[2]
            , (com.selmevo.daimokupro.databinding.ButtonPrayedBinding) bindings[5]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[4]
            );
        this.avatar.setTag(null);
        setContainedBinding(this.buttonPrayed);
        this.card.setTag(null);
        this.mboundView1 = (android.widget.RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.nameText.setTag(null);
        setRootTag(root);
        // invalidateAll replaces the all-ones initial flags with bit 0x10, so the first pass
        // updates every view.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x10 is part of every mask in executeBindings (0x12, 0x14, 0x18), so one
                // full pass rebinds the user, prayed and name views together.
                mDirtyFlags = 0x10L;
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
        // A pending pass in the child counts as pending here too.
        if (buttonPrayed.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 91, 49 and 81 match the property ids each setter passes to notifyPropertyChanged;
        // any other id changes nothing and returns false.
        if (91 == variableId) {
            setUser((com.selmevo.daimokupro.model.resource.User) variable);
        }
        else if (49 == variableId) {
            setPrayed((java.lang.Boolean) variable);
        }
        else if (81 == variableId) {
            setName((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Stores the user and sets bit 0x2; views change only at the next executeBindings, so several
     * setter calls before it are applied in one pass.
     */
    public void setUser(@Nullable com.selmevo.daimokupro.model.resource.User User) {
        this.mUser = User;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(91);
        super.requestRebind();
    }
    @Override
    public void setPrayed(@Nullable java.lang.Boolean Prayed) {
        this.mPrayed = Prayed;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(49);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable java.lang.String Name) {
        this.mName = Name;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(81);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonPrayed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtonPrayed((com.selmevo.daimokupro.databinding.ButtonPrayedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonPrayed(com.selmevo.daimokupro.databinding.ButtonPrayedBinding ButtonPrayed, int fieldId) {
        // Only field id 0 from the child sets bit 0x1, which keeps hasPendingBindings true; the
        // child's own views are updated by executeBindingsOn at the end of each pass.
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
        long dirtyFlags = 0;
        // Copying and zeroing the flags under the lock means a setter called during this pass sets
        // a fresh bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String userUserIconUrl = null;
        int userPrayedCount = 0;
        java.lang.String userName = null;
        com.selmevo.daimokupro.model.resource.User user = mUser;
        java.lang.Boolean prayed = mPrayed;
        int prayedViewVISIBLEViewGONE = 0;
        java.lang.String name = mName;

        if ((dirtyFlags & 0x12L) != 0) {



            // With a null user the url and name stay null and the count stays 0, so the avatar
            // adapter receives a null url and the button count is 0.
            if (user != null) {
                // read user.userIconUrl
                userUserIconUrl = user.getIconUrlString();
                // read user.prayedCount
                userPrayedCount = user.getPrayedCount();
                // read user.name
                userName = user.getName();
            }
        }
        if ((dirtyFlags & 0x14L) != 0) {



                // read safeUnbox(prayed)
                boolean prayedBoolean = androidx.databinding.ViewDataBinding.safeUnbox(prayed);
            if((dirtyFlags & 0x14L) != 0) {
                if(prayedBoolean) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read safeUnbox(prayed) ? View.VISIBLE : View.GONE
                prayedViewVISIBLEViewGONE = ((prayedBoolean) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }

        if ((dirtyFlags & 0x12L) != 0) {

            com.selmevo.daimokupro.adapter.ImageBindingAdapter.bindAvatarUrl(this.avatar, userUserIconUrl);
            // The prayed count from the User goes to the included button, while the user's name
            // goes to mboundView3.
            this.buttonPrayed.setCount(userPrayedCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, userName);
        }
        if ((dirtyFlags & 0x14L) != 0) {

            this.buttonPrayed.getRoot().setVisibility(prayedViewVISIBLEViewGONE);
        }
        if ((dirtyFlags & 0x18L) != 0) {

            // nameText shows the separate name variable, not user.getName().
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, name);
        }
        // Runs the child's pending bindings after this pass has set its count.
        executeBindingsOn(buttonPrayed);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): buttonPrayed
        flag 1 (0x2L): user
        flag 2 (0x4L): prayed
        flag 3 (0x8L): name
        flag 4 (0x10L): null
        flag 5 (0x20L): prayed ? View.VISIBLE : View.GONE
        flag 6 (0x40L): prayed ? View.VISIBLE : View.GONE
    flag mapping end*/
}
