/*
 * Binds a ChantItem and a favorite flag onto a card holding a title, a check box and an included
 * buttonPrayed binding. Each setter stores its value, sets a dirty bit under the object lock and
 * requests a rebind. executeBindings later takes and clears those bits, reads only the values
 * whose bits are set, writes them to the views and then rebinds the include. A change reported by
 * the include arrives through onFieldChange as local field 0 and only sets bit 0x1. The
 * constructor ends with invalidateAll, so the first pass writes every view.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.model.resource.realm.ChantItem;

/**
 * Binds one chant item card. Dirty bits: 0x1 the included buttonPrayed reported a change, 0x2 the
 * item was set, 0x4 the favorite flag was set, 0x10 a full invalidation. Masks 0x12 and 0x14 let an
 * item change and a favorite change rebind independently.
 */
public class ChantItemBinding2 extends ChantItemBinding {

    /**
     * Five slots, matching the array mapBindings returns: card root 0, rootLayout 1, check box 2,
     * title 3 and the buttonPrayed include 4.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = new ViewDataBinding.IncludedLayouts(5);
    /**
     * No view here is looked up by id, so all five slots come from the layout mapping and the
     * include.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final CardView mCardRoot;
    @NonNull
    private final TextView mTextTitle;
    /**
     * Starts with every bit set. The constructor's invalidateAll narrows it to 0x10, and every
     * read or write of it happens inside synchronized(this).
     */
    private long mDirtyFlags = -1;

    static {
        // The buttonPrayed include sits inside view index 1 (rootLayout) and takes slot 4.
        sIncludedLayouts.setIncludes(1, new String[]{"button_prayed"}, new int[]{4}, new int[]{R.layout.button_prayed});
        sViewsWithIds = null;
    }

    public ChantItemBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root view and fills a five-element array, indexed by the slot
        // numbers the private constructor casts from.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludedLayouts, sViewsWithIds));
    }
    private ChantItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the included buttonPrayed, as field 0.
        super(bindingComponent, root, 1
                , (ButtonPrayedBinding) bindings[4]
                , (CheckBox) bindings[2]
                , (RelativeLayout) bindings[1]
                );
        // Links the include to this binding so its rebinds and change reports go through this
        // parent.
        setContainedBinding(this.buttonPrayed);
        // The tags are needed only while mapBindings locates views, so they are cleared
        // afterwards.
        this.check.setTag(null);
        this.rootLayout.setTag(null);
        this.mCardRoot = (CardView) bindings[0];
        this.mCardRoot.setTag(null);
        this.mTextTitle = (TextView) bindings[3];
        this.mTextTitle.setTag(null);
        // Stores this binding on the root view so it can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs. 0x10 is in both masks 0x12 and 0x14, so it makes any
                // partial bits set earlier redundant.
                mDirtyFlags = 0x10L;
        }
        // The include is invalidated as well, because hasPendingBindings and executeBindings both
        // consult it.
        buttonPrayed.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit counts as pending, including 0x1 from the include, even though no mask in
            // executeBindings tests 0x1.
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
            // Id 11 goes to the item, 34 to the favorite flag and 60 to the click listener. Any
            // other id returns false, so the caller learns that no setter here took it. A value of
            // the wrong type throws ClassCastException at the cast.
            if (11 == variableId) {
                setChantItem((ChantItem) variable);
            }
            else if (34 == variableId) {
                setFavorite((Boolean) variable);
            }
            else if (60 == variableId) {
                setClickListener((View.OnClickListener) variable);
            }
            else {
                variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setChantItem(@Nullable ChantItem ChantItem) {
        // The field is stored before the bit is set, so a rebind that sees the bit also reads the
        // new item.
        this.chantItem = ChantItem;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the property with id 11 changed, then schedules the
        // view update.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setFavorite(@Nullable Boolean Favorite) {
        this.favorite = Favorite;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // Forwarded so the buttonPrayed observes with the same lifecycle owner as the card.
        super.setLifecycleOwner(lifecycleOwner);
        buttonPrayed.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the include, the only observed field declared by the constructor's
        // count of 1.
        switch (localFieldId) {
            case 0 :
                return onButtonChanged((ButtonPrayedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onButtonChanged(ButtonPrayedBinding Button, int fieldId) {
        // Only fieldId 0 marks this binding dirty. Any other id returns false and leaves the flags
        // alone.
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
        // The flags are copied and cleared under the lock, so a setter that runs during the bind
        // sets fresh bits for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean chantItemShowOnHome = false;
        String chantItemTitle = null;
        int headerVisibility = 0;
        int checkBoxVisibility = 0;
        boolean favoriteSafeUnbox = false;
        ChantItem chantItem = this.chantItem;
        int chantItemPrayedCount = 0;
        Boolean favorite = this.favorite;

        // Example: after only setFavorite, the flags are 0x4. 0x4 & 0x12 is 0, so the item is not
        // read; 0x4 & 0x14 is non-zero, so only the visibilities are recomputed.
        if ((dirtyFlags & 0x12L) != 0) {
                        if (chantItem != null) {
                            // read ChantItem.prayedCount
                            chantItemPrayedCount = chantItem.getPrayedCount();
                            // read ChantItem.isShowOnHome
                            chantItemShowOnHome = chantItem.isShowOnHome();
                            // read ChantItem.title
                            chantItemTitle = chantItem.getTitle();
                        }
        }
        // A null favorite unboxes to false, giving the non-favorite layout: buttonPrayed visible,
        // check box gone.
        if ((dirtyFlags & 0x14L) != 0) {
                        // read safeUnbox(Favorite)
                        favoriteSafeUnbox = ViewDataBinding.safeUnbox(favorite);
                if(favoriteSafeUnbox) {
                        // Bits 0x20 to 0x100 are set only on the local copy to record the branch
                        // taken. Nothing later in this method tests them.
                        dirtyFlags |= 0x40L;
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                // favorites hide the prayed count and show the check box
                headerVisibility = favoriteSafeUnbox ? View.GONE : View.VISIBLE;
                checkBoxVisibility = favoriteSafeUnbox ? View.VISIBLE : View.GONE;
        }
        if ((dirtyFlags & 0x14L) != 0) {
            // The visibilities are written under the same 0x14 mask that computed them, so unset
            // defaults are never applied.
            this.buttonPrayed.getRoot().setVisibility(headerVisibility);
            this.check.setVisibility(checkBoxVisibility);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            // With a null item, the count is 0, the check box is unchecked and the title is
            // cleared to null.
            this.buttonPrayed.setCount(chantItemPrayedCount);
            CompoundButtonBindingAdapter.setChecked(this.check, chantItemShowOnHome);
            TextViewBindingAdapter.setText(this.mTextTitle, chantItemTitle);
        }
        // The buttonPrayed is rebound after its count and visibility were set above.
        executeBindingsOn(buttonPrayed);
    }

    public void setClickListener(@Nullable View.OnClickListener clickListener) {
    }
}
