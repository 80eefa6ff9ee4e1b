/*
 * Wires the three click listeners of a SocialConnector to a profile row: two buttons and a
 * secondary layout. setAccount observes the connector in slot 0 and marks it dirty, and a full
 * change notification from it marks it dirty again. executeBindings then reads all three listeners
 * together and sets them on their views in one step.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.daimokupro.DAIMOKUPRO.R;

public class ItemProfileBinding extends com.selmevo.daimokupro.databinding.AvatarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Only the icon is found by id, in slot 4; slots 0 to 3 are tagged views and become the
        // private fields set in the constructor.
        sViewsWithIds.put(R.id.icon, 4);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.Button firstButton;
    @NonNull
    private final android.widget.Button secondButton;
    @NonNull
    private final android.widget.LinearLayout secondaryLayout;

    private long mDirtyFlags = -1L;
    public ItemProfileBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ItemProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1 reserves slot 0 for observing the connector; the icon is the only
        // view passed to AvatarBinding.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[4]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.firstButton = (android.widget.Button) bindings[1];
        this.firstButton.setTag(null);
        this.secondButton = (android.widget.Button) bindings[2];
        this.secondButton.setTag(null);
        this.secondaryLayout = (android.widget.LinearLayout) bindings[3];
        this.secondaryLayout.setTag(null);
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
        if (97 == variableId) {
            // Any id other than 97 returns false and leaves the connector unchanged.
            setAccount((com.selmevo.daimokupro.viewmodel.SocialConnector) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAccount(@Nullable com.selmevo.daimokupro.viewmodel.SocialConnector Account) {
        // updateRegistration moves observation to the new connector, or drops it for null, before
        // the value is stored and bit 0 set.
        updateRegistration(0, Account);
        this.account = Account;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeModel((com.selmevo.daimokupro.viewmodel.SocialConnector) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.selmevo.daimokupro.viewmodel.SocialConnector Model, int fieldId) {
        // Only field id 0, the all-properties notification, marks the connector dirty; a
        // notification for a single property returns false and causes no rebind.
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
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // account
        com.selmevo.daimokupro.viewmodel.SocialConnector account = this.account;
        // account.emailClickListener
        android.view.View.OnClickListener accountEmailClickListener = null;
        // account.googleClickListener
        android.view.View.OnClickListener accountGoogleClickListener = null;
        // account.lineClickListener
        android.view.View.OnClickListener accountLineClickListener = null;

        // account != null
        boolean accountJavaLangObjectNull = (account) != (null);
        // Bit 0 is the connector and bit 1 the first bind, so 0x3 matches either; the listeners
        // are read only when a connector is present.
        if ((dirtyFlags & 0x3L) != 0 && accountJavaLangObjectNull) {
            accountEmailClickListener = account.getEmailClickListener();
            accountGoogleClickListener = account.getGoogleClickListener();
            accountLineClickListener = account.getLineClickListener();
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // The email listener goes to the first button, the line listener to the second and the
            // Google listener to the secondary layout; with a null connector all three get null,
            // which removes any earlier listener.
            this.firstButton.setOnClickListener(accountEmailClickListener);
            this.secondButton.setOnClickListener(accountLineClickListener);
            this.secondaryLayout.setOnClickListener(accountGoogleClickListener);
        }
    }
}
