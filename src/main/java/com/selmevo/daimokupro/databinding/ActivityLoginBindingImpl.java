/*
 * Binds the login screen's three click targets to listeners taken from a GoogleSignInPresenter.
 * setItem registers the presenter as observed field 0, stores it and flags bit 0x1. A whole-object
 * change notification from the presenter flags the same bit through onFieldChange and markDirty.
 * executeBindings then reads the facebook, google and line listeners and assigns them to the
 * primary button, the icon container and the secondary button.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.daimokupro.DAIMOKUPRO.R;

import com.selmevo.daimokupro.viewmodel.GoogleSignInPresenter;

import de.hdodenhof.circleimageview.CircleImageView;

public class ActivityLoginBindingImpl extends ActivityLoginBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray indexMap;

    static {
        includes = null;
        indexMap = new SparseIntArray();
        // Only the icon view is found by id, in slot 4; slots 0 to 3 come from the layout's
        // binding tags.
        indexMap.put(R.id.icon, 4);
    }
    @NonNull
    private final Button primaryButton;

    @NonNull
    private final Button secondaryButton;

    @NonNull
    private final LinearLayout iconContainer;

    @NonNull
    private final LinearLayout rootLayout;
    
    /**
     * Bit 0x1 means the item changed and 0x2 a full rebind; the initial -1 is narrowed to 0x2 by
     * invalidateAll in the constructor.
     */
    private long dirtyFlags = -1;
    
    public ActivityLoginBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View rootLayout) {
        this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 5, includes, indexMap));
    }

    private boolean markDirty(final GoogleSignInPresenter obj, final int n) {
        boolean b = true;
        // Only property id 0, a notification that the whole presenter changed, marks the binding
        // dirty; other property ids return false and trigger no rebind.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
            }
        }
        else {
            b = false;
        }
        return b;
    }

    
    @Override
    public void setItem(@Nullable final GoogleSignInPresenter item) {
        // Registering before storing moves the observer from any earlier presenter to this one, so
        // only the current item's changes mark the binding dirty.
        this.updateRegistration(0, item);
        this.item = item;
        synchronized (this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final GoogleSignInPresenter item = this.item;
        View.OnClickListener onClickListener = null;
        View.OnClickListener onClickListener2 = null;
        View.OnClickListener onClickListener3 = null;
        // With a null item all three listeners stay null, so the views' click listeners are
        // cleared on this pass.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            if (item != null) {
                onClickListener = item.getFacebookClickListener();
                onClickListener2 = item.getGoogleClickListener();
                onClickListener3 = item.getLineClickListener();
            }
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // Facebook goes to the primary button, line to the secondary button and google to the
            // icon container, which is not the order of the getters above.
            this.primaryButton.setOnClickListener(onClickListener);
            this.secondaryButton.setOnClickListener(onClickListener3);
            this.iconContainer.setOnClickListener(onClickListener2);
        }
    }

    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0L;
        }
    }

    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        switch (n) {
            default: {
                return false;
            }
            case 0: {
                // Local field 0 is the presenter registered in setItem.
                return this.markDirty((GoogleSignInPresenter)o, n2);
            }
        }
    }

    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (97 == n) {
            this.setItem((GoogleSignInPresenter) o);
        }
        else {
            b = false;
        }
        return b;
    }

    
    private ActivityLoginBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 1, (CircleImageView)array[4]);
        this.rootLayout = (LinearLayout)array[0];
        (this.rootLayout).setTag((Object) null);
        this.primaryButton = (Button)array[1];
        (this.primaryButton).setTag((Object) null);
        this.secondaryButton = (Button)array[2];
        (this.secondaryButton).setTag((Object) null);
        this.iconContainer = (LinearLayout)array[3];
        (this.iconContainer).setTag((Object) null);
        super.setRootTag(view);
        this.invalidateAll();
    }
}
