/*
 * Drives the liturgy screen's indicator layout from one nullable position value. The constructor
 * takes fifteen view slots from mapBindings, clears the tags of the root and the extra-dots
 * layout, and calls invalidateAll so the first pass sets that layout's visibility. setPosition, or
 * setVariable with id 43, stores the value, marks bit 0x1 and requests a rebind; executeBindings
 * then copies and clears the flags and toggles the extra dots. The pager and the twelve dot views
 * are public fields for other code to drive.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.daimokupro.DAIMOKUPRO.R;

/**
 * Binds a liturgy pager with its page dots. Position 1 has twelve pages and shows the extra
 * dots 6 to 12; every other position has five pages. Bit 0x1 is the position and 0x2 a full
 * rebind.
 */
public class LiturgyBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 15 slots: 0 is the root, 1 the tagged layout of the extra dots, 2 the pager and 3 to 14
        // the dots found by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.pager, 2);
        sViewsWithIds.put(R.id.dot_01, 3);
        sViewsWithIds.put(R.id.dot_02, 4);
        sViewsWithIds.put(R.id.dot_03, 5);
        sViewsWithIds.put(R.id.dot_04, 6);
        sViewsWithIds.put(R.id.dot_05, 7);
        sViewsWithIds.put(R.id.dot_06, 8);
        sViewsWithIds.put(R.id.dot_07, 9);
        sViewsWithIds.put(R.id.dot_08, 10);
        sViewsWithIds.put(R.id.dot_09, 11);
        sViewsWithIds.put(R.id.dot_10, 12);
        sViewsWithIds.put(R.id.dot_11, 13);
        sViewsWithIds.put(R.id.dot_12, 14);
    }
    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final LinearLayout extraDots;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final ImageView dot1;
    @NonNull
    public final ImageView dot2;
    @NonNull
    public final ImageView dot3;
    @NonNull
    public final ImageView dot4;
    @NonNull
    public final ImageView dot5;
    @NonNull
    public final ImageView dot6;
    @NonNull
    public final ImageView dot7;
    @NonNull
    public final ImageView dot8;
    @NonNull
    public final ImageView dot9;
    @NonNull
    public final ImageView dot10;
    @NonNull
    public final ImageView dot11;
    @NonNull
    public final ImageView dot12;
    @Nullable
    private Integer mPosition;
    private long mDirtyFlags = -1L;

    public LiturgyBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private LiturgyBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        // Only the root and extraDots have their tags cleared; the pager and the dots keep theirs.
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.extraDots = (LinearLayout) bindings[1];
        this.extraDots.setTag(null);
        this.pager = (ViewPager) bindings[2];
        this.dot1 = (ImageView) bindings[3];
        this.dot2 = (ImageView) bindings[4];
        this.dot3 = (ImageView) bindings[5];
        this.dot4 = (ImageView) bindings[6];
        this.dot5 = (ImageView) bindings[7];
        this.dot6 = (ImageView) bindings[8];
        this.dot7 = (ImageView) bindings[9];
        this.dot8 = (ImageView) bindings[10];
        this.dot9 = (ImageView) bindings[11];
        this.dot10 = (ImageView) bindings[12];
        this.dot11 = (ImageView) bindings[13];
        this.dot12 = (ImageView) bindings[14];
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Setting 0x2 instead of ORing replaces the initial -1, and hasPendingBindings keeps
            // reporting a pass until executeBindings clears it.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Any other id returns false; a non-Integer value for id 43 fails the cast.
        if (43 == variableId) {
            setPosition((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPosition(@Nullable Integer Position) {
        // The field is written before the lock is taken; the dirty bit set under the lock is what
        // makes the next pass read it.
        this.mPosition = Position;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }

    @Nullable
    public Integer getPosition() {
        return mPosition;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copying and zeroing under the lock means a setPosition during this pass leaves bit 0x1
        // set for the following rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer Position = mPosition;
        // 0x3 is the position bit plus the full-rebind bit. Example: setPosition(1) leaves 0x1,
        // the check passes and the extra dots become visible; a later setPosition(3) hides them
        // again.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null position unboxes to 0, the five-page pager.
            this.extraDots.setVisibility(ViewDataBinding.safeUnbox(Position) == 1 ? View.VISIBLE : View.GONE);
        }
    }
}
