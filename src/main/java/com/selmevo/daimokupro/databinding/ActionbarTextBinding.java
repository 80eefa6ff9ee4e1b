/*
 * Binds one string variable, the hint, into the action bar's title text view, and hands the left
 * and right frames and menu buttons to the base class. A hint set through setHint or setVariable
 * marks a dirty bit and requests a rebind. executeBindings later copies the hint into the title
 * when that bit or the full-rebind bit is set.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;

public class ActionbarTextBinding extends SubmitButtonBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray indexMap;

    static {
        includes = null;
        // Maps the ids of views that have no binding expressions to slots 2 to 5 of the bindings
        // array. Slots 0 and 1 are the root and the title, which are found through their binding
        // tags instead.
        indexMap = new SparseIntArray();
        indexMap.put(R.id.frame_left, 2);
        indexMap.put(R.id.menu_left, 3);
        indexMap.put(R.id.frame_right, 4);
        indexMap.put(R.id.menu_right, 5);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final TextView titleText;
    
    /**
     * Bit 0x1 marks a changed hint and 0x2 a full rebind; the initial -1 keeps everything pending
     * until invalidateAll in the constructor narrows it to 0x2.
     */
    private long dirtyFlags = -1;
    
    public ActionbarTextBinding(@Nullable final DataBindingComponent bindingComponent, @NonNull final View rootLayout) {
        this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 6, includes, indexMap));
    }

    
    @Override
    public void setHint(@Nullable final String Hint) {
        this.hint = Hint;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // The flags are read and cleared under the lock, so a setHint that races with this pass
        // sets its bit again and gets a later pass.
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final String Hint = this.hint;
        
        // Mask 0x3 covers both bits, so a fresh setHint (0x1) and an invalidateAll (0x2) both
        // rewrite the title.
        if ((dirtyFlags & 0x3L) != 0x0L) {
            TextViewBindingAdapter.setText(this.titleText, Hint);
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
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // 87 is the only variable id this layout accepts; any other id returns false and leaves
        // the binding unchanged.
        if (87 == n) {
            this.setHint((String) o);
        }
        else {
            b = false;
        }
        return b;
    }

    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        return false;
    }

    
    private ActionbarTextBinding(final DataBindingComponent dataBindingComponent, final View view, final Object[] array) {
        super(dataBindingComponent, view, 0, (RelativeLayout)array[2], (RelativeLayout)array[4], (ImageButton)array[3], (Button)array[5]);
        this.rootLayout = (RelativeLayout)array[0];
        (this.rootLayout).setTag((Object) null);
        this.titleText = (TextView)array[1];
        (this.titleText).setTag((Object) null);
        super.setRootTag(view);
        this.invalidateAll();
    }
}
