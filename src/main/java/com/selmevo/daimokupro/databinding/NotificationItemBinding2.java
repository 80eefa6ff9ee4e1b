/*
 * Binds a notification row. setNotification and setSubtitle each store their value, set one dirty
 * bit and request a rebind; executeBindings later writes the action user's avatar URL and the
 * subtitle text onto the views. Bit 0x1 marks the notification, 0x2 the subtitle and 0x4 a full
 * rebind from invalidateAll. No object is observed, so changes inside a notification show only
 * when a setter or invalidateAll is called again.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.adapter.ImageBindingAdapter;

public class NotificationItemBinding2 extends ViewholderNotificationBinding {

    private static final ViewDataBinding.IncludedLayouts includes = null;
    private static final android.util.SparseIntArray viewIds = new android.util.SparseIntArray();
    static {
        // content_text is located by id into slot 3.
        viewIds.put(R.id.content_text, 3);
    }
    // pending change bits; -1 until the first invalidateAll()
    private long dirtyFlags = -1L;

    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.subtitle = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    public void setNotification(@Nullable com.selmevo.daimokupro.model.resource.Notification Notification) {
        this.notification = Notification;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(59);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so setter calls made during the
        // pass trigger a new one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        com.selmevo.daimokupro.model.resource.Notification notificationNotification = notification;
        java.lang.String subtitleString = subtitle;
        java.lang.String notificationNotificationActionUserIconUrlString = null;
        com.selmevo.daimokupro.model.resource.User notificationActionUser = null;

        // 0x5 covers a new notification or a full rebind. A null notification or a null action
        // user leaves the URL null, and bindAvatarUrl is still called with that null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (notificationNotification != null) {
                    // read notification.actionUser
                    notificationActionUser = notificationNotification.getActionUser();
                }


                if (notificationActionUser != null) {
                    // read notification.actionUser.iconUrlString
                    notificationNotificationActionUserIconUrlString = notificationActionUser.getIconUrlString();
                }


                ImageBindingAdapter.bindAvatarUrl(this.avatar, notificationNotificationActionUserIconUrlString);
        }
        // 0x6 covers a new subtitle or a full rebind. Example: setSubtitle alone leaves 0x2, which
        // passes this test and fails 0x5, so the avatar is not reloaded.
        if ((dirtyFlags & 0x6L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.time, subtitleString);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is in both masks, so both the avatar and the time text are written.
                dirtyFlags = 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Ids 59 and 25 are the ones the setters pass to notifyPropertyChanged; other ids
            // return false.
            if (59 == variableId) {
                setNotification((com.selmevo.daimokupro.model.resource.Notification) variable);
            }
            else if (25 == variableId) {
                setSubtitle((java.lang.String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With zero observed fields, no field change can arrive here.
        return false;
    }

    public NotificationItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIds));
    }
    private NotificationItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count is 0 because nothing is observed; slots 1, 3, 0 and 2 hold the avatar,
        // the content text, the card and the time.
        super(bindingComponent, root, 0
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            );
        // These calls clear the tags that mapping relied on for the three tagged views.
        this.avatar.setTag(null);
        this.card.setTag(null);
        this.time.setTag(null);
        setRootTag(root);
        // This replaces the initial -1 with 0x4, so the first pass writes both views.
        invalidateAll();
    }
}
