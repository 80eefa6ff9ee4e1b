/*
 * Binds one chant card: setChantItem stores the item and marks it dirty, and executeBindings later
 * copies its user, counts, title and open status into the card's views. The prayed count is handed
 * on to an included button_prayed binding. A long bitmask, mDirtyFlags, guarded by
 * synchronized(this), records what changed: setters and onFieldChange set bits, and
 * executeBindings takes and clears them in one step before binding. The constructor ends with
 * invalidateAll, which forces the first full bind of both this binding and the included one.
 */
package com.selmevo.daimokupro.databinding;

import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.adapter.ImageBindingAdapter;
import com.selmevo.daimokupro.model.resource.User;
import com.selmevo.daimokupro.model.resource.realm.ChantItem;

public class ChantItemBindingImpl extends ViewholderChantBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // The array has 12 slots, one per mapped view; the button_prayed layout is included under
        // the root (slot 0) and stored in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, 
            new String[] {"button_prayed"},
            new int[] {7},
            new int[] {com.daimokupro.DAIMOKUPRO.R.layout.button_prayed});
        // Views that have ids but no binding expressions are mapped to slots 8 to 11 so they can
        // still be passed to the superclass.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.translate_container, 8);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.comment_button, 9);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.share_button, 10);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.home_label, 11);
    }
    // views
    @NonNull
    private final android.widget.TextView commentCountView;
    @NonNull
    private final android.widget.TextView shareCountView;

    public ChantItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root once and fills a 12-slot array using the two static tables;
        // the private constructor then picks views out by slot.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ChantItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field is observed: the included buttonPrayed, which is local field id 0 in
        // onFieldChange.
        super(bindingComponent, root, 1
            , (de.hdodenhof.circleimageview.CircleImageView) bindings[1]
            , (com.selmevo.daimokupro.databinding.ButtonPrayedBinding) bindings[7]
            , (android.widget.LinearLayout) bindings[9]
            , (android.widget.TextView) bindings[11]
            , (androidx.cardview.widget.CardView) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.LinearLayout) bindings[10]
            , (android.widget.TextView) bindings[3]
            , (android.widget.RelativeLayout) bindings[8]
            );
        // Clearing each tag removes the marker mapBindings used to find the view, so the tag is
        // free for normal use.
        this.prayButton.setTag(null);
        // Registers the included binding as local field 0, which is how its changes reach
        // onFieldChange.
        setContainedBinding(this.buttonPrayed);
        this.card.setTag(null);
        // The two count views are held privately here rather than passed to the superclass; they
        // come from slots 4 and 5.
        this.commentCountView = (android.widget.TextView) bindings[4];
        this.commentCountView.setTag(null);
        this.shareCountView = (android.widget.TextView) bindings[5];
        this.shareCountView.setTag(null);
        this.name.setTag(null);
        this.privateIcon.setTag(null);
        this.text.setTag(null);
        // Associates this binding with the root view so the library can return it for that view
        // later.
        setRootTag(root);
        // Must come last, because the rebind it schedules reads the views assigned above.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigning rather than OR-ing replaces earlier bits with the full-rebind bit,
                // which the 0x6 mask in executeBindings treats the same as a new item.
                mDirtyFlags = 0x4L;
        }
        // Invalidating the included binding too makes all of its views rebind, not just the prayed
        // count passed to it.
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
        // Any other id returns false, so the caller knows this layout has no such variable.
        boolean variableSet = true;
        // 11 is the binding id of the chantItem variable
        if (11 == variableId) {
            setChantItem((com.selmevo.daimokupro.model.resource.realm.ChantItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included binding observes LiveData under the same lifecycle.
        buttonPrayed.setLifecycleOwner(lifecycleOwner);
    }

    public void setChantItem(@Nullable com.selmevo.daimokupro.model.resource.realm.ChantItem chantItem) {
        this.chantItem = chantItem;
        synchronized(this) {
            // 0x2 falls inside the 0x6 mask, so the next executeBindings reloads every item view.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0, the included buttonPrayed, is observed. Any other id reports no
        // change.
        switch (localFieldId) {
            case 0 :
                return onChangeButtonPrayed((com.selmevo.daimokupro.databinding.ButtonPrayedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonPrayed(com.selmevo.daimokupro.databinding.ButtonPrayedBinding buttonPrayed, int fieldId) {
        // Only fieldId 0 counts as a change; returning true lets the library schedule a rebind,
        // and false ignores the event.
        if (fieldId == 0) {
            synchronized(this) {
                    // 0x1 lies outside the 0x6 mask, so it never rebinds the item views. Only
                    // executeBindingsOn(buttonPrayed) at the end acts on it.
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means a setter running during binding sets
        // fresh bits and triggers another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // These defaults are what the views receive when chantItem is null: both counts show 0,
        // name and title are null, and open status 0 selects the private look.
        String truncatedTitleText = null;
        int titleLength = 0;
        boolean titleLongerThan150 = false;
        String valueOfSharedCount = null;
        String valueOfCommentedCount = null;
        // The field is read once so the whole pass uses one item even if setChantItem runs
        // meanwhile.
        ChantItem chantItem = this.chantItem;
        Drawable cardViewBackground = null;
        int prayedCount = 0;
        String chantItemUserName = null;
        User chantItemUser = null;
        String chantItemUserIconUrlString = null;
        int privacyIconVisibility = 0;
        String chantItemTitle = null;
        int chantItemSharedCount = 0;
        int chantItemCommentedCount = 0;
        int chantItemOpenStatus = 0;
        boolean chantItemOpenStatusEqualsZero = false;

        if ((dirtyFlags & 0x6L) != 0) {

                if (chantItem != null) {
                    chantItemUser = chantItem.getUser();
                    prayedCount = chantItem.getPrayedCount();
                    chantItemTitle = chantItem.getTitle();
                    chantItemSharedCount = chantItem.getSharedCount();
                    chantItemOpenStatus = chantItem.getOpenStatus();
                    chantItemCommentedCount = chantItem.getCommentedCount();
                }
                // The user is checked on its own; an item without a user leaves name and icon URL
                // null.
                if (chantItemUser != null) {
                    chantItemUserName = chantItemUser.getName();
                    chantItemUserIconUrlString = chantItemUser.getIconUrlString();
                }
                // A null title counts as length 0, so it is never truncated.
                titleLength = (chantItemTitle != null) ? chantItemTitle.length() : 0;
                valueOfSharedCount = Integer.toString(chantItemSharedCount);
                // without an item the status stays 0 and it is shown as private
                chantItemOpenStatusEqualsZero = chantItemOpenStatus == 0;
                valueOfCommentedCount = Integer.toString(chantItemCommentedCount);
                if ((dirtyFlags & 0x6L) != 0) {
                    if (chantItemOpenStatusEqualsZero) {
                            // These branch bits record which side was taken; only 0x100 is tested
                            // later in this method.
                            dirtyFlags |= 0x10L;
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x8L;
                            dirtyFlags |= 0x20L;
                    }
                }
                // The test is strictly greater: a 150-character title is shown whole, while a
                // 151-character one is cut.
                titleLongerThan150 = titleLength > 150;
                cardViewBackground = chantItemOpenStatusEqualsZero ? AppCompatResources.getDrawable(card.getContext(), R.drawable.chant_private_border) : AppCompatResources.getDrawable(card.getContext(), R.drawable.chant_public_border);
                // Status 0 gives the private border and a visible private icon. Any other value
                // gives the public border and hides the icon with GONE, so it takes no space.
                privacyIconVisibility = chantItemOpenStatusEqualsZero ? View.VISIBLE : View.GONE;
                if ((dirtyFlags & 0x6L) != 0) {
                    if (titleLongerThan150) {
                            dirtyFlags |= 0x100L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                    }
                }
        }
        // Bit 0x100 is set above only when the title exceeds 150 characters, so substring never
        // sees a short or null title here. Example: a 200-character title is cut at index 149,
        // dropping 51 characters.
        if ((dirtyFlags & 0x100L) != 0) {
                // long titles are cut to their first 149 characters
                String shortTitle = (chantItemTitle != null) ? chantItemTitle.substring(0, 149) : null;
                // The cut text is formatted into the R.string.text resource through the text
                // view's resources.
                truncatedTitleText = text.getResources().getString(R.string.text, shortTitle);
        }
        String displayedTitle = null;

        if ((dirtyFlags & 0x6L) != 0) {
                // Example: a 40-character title passes through unchanged, while a 200-character
                // one shows the formatted cut text.
                displayedTitle = titleLongerThan150 ? truncatedTitleText : chantItemTitle;
                // The item user's icon URL goes into prayButton through ImageBindingAdapter; a
                // missing item or user passes null.
                ImageBindingAdapter.bindAvatarUrl(this.prayButton, chantItemUserIconUrlString);

                // This only sets the included binding's variable; its views change when
                // executeBindingsOn runs below.
                this.buttonPrayed.setCount(prayedCount);

                ViewBindingAdapter.setBackground(this.card, cardViewBackground);
                TextViewBindingAdapter.setText(this.commentCountView, valueOfCommentedCount);
                TextViewBindingAdapter.setText(this.shareCountView, valueOfSharedCount);
                TextViewBindingAdapter.setText(this.name, chantItemUserName);
                this.privateIcon.setVisibility(privacyIconVisibility);
                TextViewBindingAdapter.setText(this.text, displayedTitle);
        }
        // This runs on every pass, outside the 0x6 check, so a change flagged only by 0x1 still
        // updates the included button.
        executeBindingsOn(buttonPrayed);
    }
    // dirty flags: 0x1 buttonPrayed changed, 0x2 chantItem set, 0x4 full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
