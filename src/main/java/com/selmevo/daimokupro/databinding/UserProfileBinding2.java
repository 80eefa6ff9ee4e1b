/*
 * Binds a profile row to a User: the name, avatar URL and description flow from the user into a
 * name view, a circular image view and the base class's descriptionText. setUser stores the user,
 * sets bit 1, notifies observers and requests a rebind. When bit 1 or the invalidateAll bit 2 is
 * set, executeBindings reads the three getters and writes all three views in one go. Slots 4 and 5
 * are found by id and passed to the base class without being bound.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.adapter.ImageBindingAdapter;
import com.selmevo.daimokupro.model.resource.User;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserProfileBinding2 extends UserNameBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.pray_button, 4);
        VIEW_IDS.put(R.id.property_text, 5);
    }

    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final CircleImageView avatarView;
    @NonNull
    private final TextView nameView;
    private long dirtyFlags;

    public UserProfileBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: 0 to 3 come from binding tags, and 4 and 5 come from VIEW_IDS.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, INCLUDES, VIEW_IDS));
    }

    private UserProfileBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 becomes the base class field descriptionText.
        super(bindingComponent, root, 0, (TextView)bindings[3], (RelativeLayout)bindings[4],(TextView)bindings[5]);
        // -1 is overwritten by invalidateAll at the end. Its bit 2 makes the first pass write all
        // three views.
        this.dirtyFlags = -1L;

        // Only the tagged views have their tags cleared. Slots 4 and 5 were found by id and carry
        // no binding tag.
        this.descriptionText.setTag(null);
        this.rootLayout = (LinearLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.avatarView = (CircleImageView)bindings[1];
        this.avatarView.setTag(null);
        this.nameView = (TextView)bindings[2];
        this.nameView.setTag(null);

        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setUser(@Nullable User user) {
        this.user = user;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(91);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String Name = null;
        String Description = null;
        String iconUrl = null;
        synchronized(this) {
            // The flags are read and zeroed under one lock, so a setUser racing with this pass
            // leaves bit 1 set for the next pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        User user = this.user;
        // With a null user the three strings stay null. The block below still runs and passes null
        // to the name, avatar and description, so the previous user's values are not left showing.
        if ((dirtyFlags & 3L) != 0L && user != null) {
            Name = user.getName();
            Description = user.getDescription();
            iconUrl = user.getIconUrlString();
        }

        // Mask 3 is 1|2: either a new user or a full invalidate refreshes all three views
        // together, because there is no separate bit per field.
        if ((dirtyFlags & 3L) != 0L) {
            TextViewBindingAdapter.setText(this.nameView, Name);
            ImageBindingAdapter.bindAvatarUrl(this.avatarView, iconUrl);
            // The base field descriptionText receives the description, while nameView gets the user's
            // name.
            TextViewBindingAdapter.setText(this.descriptionText, Description);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet;
        isSet = true;
        // Any other id returns false and leaves the stored user unchanged.
        if (91 == variableId) {
            this.setUser((User)variable);
        } else {
            isSet = false;
        }

        return isSet;
    }
}
