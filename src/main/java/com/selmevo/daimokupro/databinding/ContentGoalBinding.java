/*
 * Concrete binding for a chant row. setChant, or setVariable with id 11, stores a ChantItem, sets
 * dirty bit 0x1 and requests a rebind. executeBindings then reads the chant and its user. It
 * formats the shared, prayed and commented counts as strings and writes them, along with the
 * title, the user name and the avatar URL, whenever bit 0x1 or the full-rebind bit 0x2 is set. The
 * pray, comment and share views and the separator have no expressions; they are found by id and
 * only handed to the base class.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.daimokupro.DAIMOKUPRO.R;

public class ContentGoalBinding extends ChantItemBinding3  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 7 to 10 are found by id. Slots 0 to 6 hold the root, name, title, avatar and the
        // three count texts, which the layout marks for binding.
        sViewsWithIds.put(R.id.pray_view, 7);
        sViewsWithIds.put(R.id.comment_view, 8);
        sViewsWithIds.put(R.id.share_separator, 9);
        sViewsWithIds.put(R.id.share_view, 10);
    }
    /**
     * -1 sets every bit, so a binding counts as pending before invalidateAll narrows it to 0x2.
     */
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.TextView nameText;
    @NonNull
    private final android.widget.TextView titleText;
    @NonNull
    private final android.widget.TextView prayedCountText;
    @NonNull
    private final android.widget.TextView commentedCountText;
    @NonNull
    private final android.widget.TextView sharedCountText;

    public ContentGoalBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Eleven slots, indices 0 to 10, matching the highest index read from bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ContentGoalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor: the avatar is slot 3, then the
        // comment view (8) before the pray view (7), then the separator (9) and the share view
        // (10).
        super(bindingComponent, root, 0
                , (de.hdodenhof.circleimageview.CircleImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[8]
                , (android.widget.LinearLayout) bindings[7]
                , (android.view.View) bindings[9]
                , (android.widget.LinearLayout) bindings[10]
                );
        // avatarButton is a field of the base class, already set by the super call above.
        this.avatarButton.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.nameText = (android.widget.TextView) bindings[1];
        this.nameText.setTag(null);
        this.titleText = (android.widget.TextView) bindings[2];
        this.titleText.setTag(null);
        this.prayedCountText = (android.widget.TextView) bindings[4];
        this.prayedCountText.setTag(null);
        this.commentedCountText = (android.widget.TextView) bindings[5];
        this.commentedCountText.setTag(null);
        this.sharedCountText = (android.widget.TextView) bindings[6];
        this.sharedCountText.setTag(null);
        setRootTag(root);
        // Marks every binding dirty, so the first executeBindings fills all six views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assigns 0x2, replacing any pending bits; 0x2 is inside the 0x3 mask used by
            // executeBindings.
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
        // 11 is the chant variable id, the same id that setChant passes to notifyPropertyChanged.
        if (11 == variableId) {
            setChant((com.selmevo.daimokupro.model.resource.realm.ChantItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChant(@Nullable com.selmevo.daimokupro.model.resource.realm.ChantItem Chant) {
        // A null chant is accepted; executeBindings then shows zero counts and no text.
        this.chant = Chant;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        // No local fields are observed, so this always returns false.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueAvatarUrlString = null;
        java.lang.String stringValueChantTitle = null;
        java.lang.String stringValueChantPrayedCount = null;
        java.lang.String stringValueChantCommentedCount = null;
        java.lang.String stringValueChantSharedCount = null;
        java.lang.String stringValueUserName = null;
        com.selmevo.daimokupro.model.resource.realm.ChantItem Chant = this.chant;
        com.selmevo.daimokupro.model.resource.User user = null;
        // The counts default to 0, so with a null chant each count text shows "0", while the
        // title, name and avatar URL stay null.
        int chantInterpreterSharedCount = 0;
        int chantPrayedCount = 0;
        int chantCommentedCount = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // Every value is read from the chant in one pass, so all the views reflect the
                // same object.
                if (Chant != null) {
                    // read Chant.sharedCount
                    chantInterpreterSharedCount = Chant.getSharedCount();
                    // read Chant.user
                    user = Chant.getUser();
                    // read Chant.prayedCount
                    chantPrayedCount = Chant.getPrayedCount();
                    // read Chant.commentedCount
                    chantCommentedCount = Chant.getCommentedCount();
                    // read Chant.title
                    stringValueChantTitle = Chant.getTitle();
                }


                // read Chant.sharedCount.toString()
                stringValueChantSharedCount = java.lang.Integer.toString(chantInterpreterSharedCount);
                // read Chant.prayedCount.toString()
                stringValueChantPrayedCount = java.lang.Integer.toString(chantPrayedCount);
                // read Chant.commentedCount.toString()
                stringValueChantCommentedCount = java.lang.Integer.toString(chantCommentedCount);

                // The user is checked separately. A chant without a user still gets its title and
                // counts, but the avatar URL and name stay null.
                if (user != null) {
                    // read Chant.user.iconUrlString
                    stringValueAvatarUrlString = user.getIconUrlString();
                    // read Chant.user.name
                    stringValueUserName = user.getName();
                }
        }
        // All six views are updated together under the same mask, so a change to any part of the
        // chant refreshes every view.
        if ((dirtyFlags & 0x3L) != 0) {

            com.selmevo.daimokupro.adapter.ImageBindingAdapter.bindAvatarUrl(this.avatarButton, stringValueAvatarUrlString);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, stringValueUserName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, stringValueChantTitle);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.prayedCountText, stringValueChantPrayedCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.commentedCountText, stringValueChantCommentedCount);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sharedCountText, stringValueChantSharedCount);
        }
    }
}
