/*
 * Concrete binding that shows the count variable in countText as a decimal string. setCount, or
 * setVariable with id 21, stores the value, sets dirty bit 0x1 and requests a rebind.
 * executeBindings then copies and clears the flags under the lock, and writes the text when bit
 * 0x1 or the full-rebind bit 0x2 is set. The constructor ends with invalidateAll, so the first
 * pass always fills countText.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.daimokupro.DAIMOKUPRO.R;

import com.airbnb.lottie.LottieAnimationView;

public class ButtonPrayedBindingImpl extends ButtonPrayedBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray indexMap;

    static {
        includes = null;
        indexMap = new SparseIntArray();
        // Only icon is looked up by id, in slot 2. Slots 0 and 1 hold the root button and
        // countText, which the layout marks for binding.
        indexMap.put(R.id.icon, 2);
    }
    
    /**
     * -1 sets every bit, so a binding counts as pending even before invalidateAll replaces it with
     * 0x2.
     */
    private long dirtyFlags = -1;
    
    public ButtonPrayedBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View rootLayout) {
        // Three slots, indices 0 to 2, matching the three casts in the private constructor.
        this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 3, ButtonPrayedBindingImpl.includes, ButtonPrayedBindingImpl.indexMap));
    }

    
    @Override
    public void setCount(@Nullable final Integer count) {
        this.count = count;
        synchronized (this) {
            // Set under the same lock that executeBindings uses to read and clear the flags, so a
            // change made during a pass is kept for the next one.
            this.dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final Integer count = this.count;
        String string = null;
        if ((dirtyFlags & 0x3L) != 0x0L) {
            // safeUnbox maps null to 0, so a null count shows "0"; a count of 7 shows "7".
            string = Integer.toString(safeUnbox(count));
        }
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.countText, string);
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
            // Assigns rather than ORs, so 0x2 replaces any pending bits; 0x2 lies inside the 0x3
            // mask, so the text is rewritten.
            this.dirtyFlags = 2L;
        }
        super.requestRebind();
    }

    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // No observable fields are tracked, so a field change never triggers a rebind here.
        return false;
    }

    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        if (21 == n) {
            this.setCount((Integer) o);
        }
        else {
            // Any id other than 21 is reported as not handled.
            b = false;
        }
        return b;
    }

    
    private ButtonPrayedBindingImpl(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (RelativeLayout)array[0], (TextView)array[1], (LottieAnimationView)array[2]);
        (this.button).setTag((Object) null);
        (this.countText).setTag((Object) null);
        super.setRootTag(view);
        // Marks the binding fully dirty, so the first executeBindings writes the initial count.
        this.invalidateAll();
    }
}
