/*
 * Binds a CurrentPrayer to a card row showing the praying user's avatar, name and prayed count.
 * The count goes through an included button_prayed layout bound by ButtonPrayedBinding. setPrayer
 * stores the prayer and sets dirty bit 2, while invalidateAll sets bit 4 and also invalidates the
 * included binding. executeBindings pushes the avatar URL, name and count when either bit is set,
 * then runs the included binding's pending work. hasPendingBindings and setLifecycleOwner likewise
 * pass through to the included binding, so the pair behaves as one.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.adapter.ImageBindingAdapter;
import com.selmevo.daimokupro.model.resource.CurrentPrayer;
import com.selmevo.daimokupro.model.resource.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class PrayerItemBinding extends PrayerCardBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(6);
        // The include inside the view at index 1 places button_prayed's binding at index 4 of the
        // mapped array, which the constructor casts to ButtonPrayedBinding.
        includes.setIncludes(1, new String[] {"button_prayed"}, new int[] {4}, new int[] {R.layout.button_prayed});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(androidx.room.R.id.text, 5);
    }
    private long mDirtyFlags;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView nameText;

    public PrayerItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, includes, viewsWithIds));
    }
    private PrayerItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1, (CircleImageView)bindings[2], (ButtonPrayedBinding)bindings[4], (CardView)bindings[0], (TextView)bindings[5]);
        this.mDirtyFlags = -1L;
        this.avatar.setTag(null);
        // Makes the included binding a child of this one, so its rebind requests are routed
        // through this binding.
        this.setContainedBinding(this.prayerInfo);
        this.card.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[1];
        this.rootLayout.setTag(null);
        this.nameText = (TextView)bindings[3];
        this.nameText.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    private boolean onPrayedChanged(ButtonPrayedBinding binding, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                // Bit 1 records a whole-object change notice arriving on slot 0.
                this.mDirtyFlags |= 1L;
                return true;
            }
        } else {
            return false;
        }
    }

    public void setPrayer(@Nullable CurrentPrayer prayer) {
        this.prayer = prayer;
        synchronized(this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(71);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized(this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        String avatarUrl = null;
        CurrentPrayer prayer = this.prayer;
        // Holds the User from prayer.getPrayer(). It stays null when either the prayer or its user
        // is null, which leaves name and avatar URL null and the count at 0.
        User resPrayer = null;
        int prayed = 0;
        String name = null;
        // Example: after setPrayer alone the flags are 2, and 2 & 6 = 2, so the user's name,
        // prayed count and icon URL string are read. With a null prayer the avatar gets a null
        // URL, the name is cleared and the count is set to 0.
        if ((dirtyFlags & 6L) != 0L) {
            if (prayer != null) {
                resPrayer = prayer.getPrayer();
            }

            if (resPrayer != null) {
                name = resPrayer.getName();
                prayed = resPrayer.getPrayedCount();
                avatarUrl = resPrayer.getIconUrlString();
            }
        }

        if ((dirtyFlags & 6L) != 0L) {
            ImageBindingAdapter.bindAvatarUrl(avatar, avatarUrl);
            prayerInfo.setCount(prayed);
            TextViewBindingAdapter.setText(nameText, name);
        }

        // Runs after setCount, so the count set above reaches the included view in this same pass.
        ViewDataBinding.executeBindingsOn(prayerInfo);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Pending work in the included binding also counts, so this returns true even when only
        // the child is dirty.
        if(prayerInfo.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: bit 4 alone is enough, because mask 6 in executeBindings covers
            // it and prayerInfo is invalidated just below.
            this.mDirtyFlags = 4L;
        }

        prayerInfo.invalidateAll();
        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onPrayedChanged((ButtonPrayedBinding) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included layout's observers follow the same lifecycle.
        prayerInfo.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        switch(variableId) {
            case 71:
                setPrayer((CurrentPrayer) variable);
                break;
            default:
                variableSet = false;
                break;
        }
        return variableSet;
    }
}
