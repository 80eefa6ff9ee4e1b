/*
 * Concrete badge binding that shows the badge count as text. setBadgeCount, or setVariable with id
 * 21, stores the count, sets a dirty bit and requests a rebind. executeBindings later reads and
 * clears the bits under a lock and writes the number into the value text view. The icon and the
 * root layout are fields of the base class; the value text is kept here.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.daimokupro.DAIMOKUPRO.R;

public class IconCounterBinding extends BadgeBinding {

    private final static ViewDataBinding.IncludedLayouts includedLayouts = null;
    private final static SparseIntArray viewIds = new SparseIntArray();
    // views
    @NonNull
    private final TextView valueText;
    /**
     * The value is stored before bit 0x1 is set, so the pending executeBindings reads the new
     * count. It notifies property 21, which is the same id that setVariable routes here.
     */
    @Override
    public void setBadgeCount(@Nullable Integer badgeCount) {
        this.badgeCount = badgeCount;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    static {
        // Only the icon is looked up by id, at slot 2; the other two slots, 0 for the root and 1
        // for the value text, are filled without this map.
        viewIds.put(R.id.icon, 2);
    }

    public IconCounterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includedLayouts, viewIds));
    }
    private IconCounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.LinearLayout) bindings[0]
            , (com.airbnb.lottie.LottieAnimationView) bindings[2]
        );
        this.button.setTag(null);
        this.valueText = (android.widget.TextView) bindings[1];
        this.valueText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 alone forces a full first bind: 0x4 & 0x5 is non-zero, so
                // executeBindings sets the text even if no count was ever given.
                mDirtyFlags = 0x4L;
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
        if (21 == variableId) {
            setBadgeCount((Integer) variable);
        }
        else if (44 == variableId) {
            setVisibleFlag((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public void setVisibleFlag(@Nullable Boolean visibleFlag) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Integer badgeCount = this.badgeCount;
        java.lang.String badgeCountJavaLangStringValueText = null;
        // Example: a count of 7 sets bit 0x1, 0x1 & 0x5 is non-zero, and the text becomes "7".
        if ((dirtyFlags & 0x5L) != 0) {
            // a null count is shown as 0
            badgeCountJavaLangStringValueText = Integer.toString(ViewDataBinding.safeUnbox(badgeCount));
        }
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, badgeCountJavaLangStringValueText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): badgeCount
        flag 2 (0x4L): null
    flag mapping end*/
}
