/*
 * Binds one Button to a nullable Boolean selected flag and switches its label, top icon and
 * background between two looks. setSelected and invalidateAll mark bits in mDirtyFlags and request
 * a rebind. The framework then calls executeBindings, which takes and clears those bits and
 * applies all three properties together. Bit 0x1 means the flag changed and bit 0x2 means a full
 * refresh. No observable fields are watched, so only these calls trigger updates.
 */
package com.selmevo.daimokupro.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;

public class AddButtonBinding extends ActionButtonBinding2  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    /**
     * Starts as -1L, with all bits set, so the first executeBindings applies every value and
     * hasPendingBindings reports true until then.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final Button addButton;

    public AddButtonBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks the root and fills a one-slot array; slot 0 is the root itself, which
        // is the Button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private AddButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            );
        this.addButton = (Button) bindings[0];
        this.addButton.setTag(null);
        setRootTag(root);
        // Schedules the first bind; without it the button keeps its inflated look until a setter
        // runs.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing under the lock means a setSelected that arrives after this point
        // sets fresh bits and gets its own rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean selected = mSelected;
        String addButtonandroidStringAdd = null;
        Drawable selectedAddButtonAndroidDrawableCornerRadiusBorder3AddButtonAndroidDrawableCornerRadius3 = null;
        Drawable selectedAddButtonAndroidDrawableIcHeartAndroidDrawableNull = null;

        if ((dirtyFlags & 0x3L) != 0) {
                    // safeUnbox turns a null flag into false, so null shows the unselected look:
                    // the Add label, the corner_radius_3 background and no top drawable.
                    boolean selectedBoolean = ViewDataBinding.safeUnbox(selected);

                    if((dirtyFlags & 0x3L) != 0) {
                        if(selectedBoolean) {
                                dirtyFlags |= 0x8L;
                                dirtyFlags |= 0x20L;
                                dirtyFlags |= 0x80L;
                        }
                        else {
                                dirtyFlags |= 0x4L;
                                dirtyFlags |= 0x10L;
                                dirtyFlags |= 0x40L;
                        }
                    }

                    // selected buttons show no label, only the heart icon and the bordered background
                    addButtonandroidStringAdd = ((selectedBoolean) ? (null) : (addButton.getResources().getString(R.string.Add)));
                    selectedAddButtonAndroidDrawableCornerRadiusBorder3AddButtonAndroidDrawableCornerRadius3 = ((selectedBoolean) ? (AppCompatResources.getDrawable(addButton.getContext(), R.drawable.corner_radius_border_3)) : (AppCompatResources.getDrawable(addButton.getContext(), R.drawable.corner_radius_3)));
                    selectedAddButtonAndroidDrawableIcHeartAndroidDrawableNull = ((selectedBoolean) ? (AppCompatResources.getDrawable(addButton.getContext(), R.drawable.ic_heart)) : (null));
        }
        // Example: after setSelected(true), dirtyFlags is 0x1 and 0x1 & 0x3 is nonzero, so the
        // label is cleared, ic_heart goes on top and corner_radius_border_3 becomes the
        // background.
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.addButton, addButtonandroidStringAdd);
            TextViewBindingAdapter.setDrawableTop(this.addButton, selectedAddButtonAndroidDrawableIcHeartAndroidDrawableNull);
            ViewBindingAdapter.setBackground(this.addButton, selectedAddButtonAndroidDrawableCornerRadiusBorder3AddButtonAndroidDrawableCornerRadius3);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 3 is the selected variable, the same id passed to notifyPropertyChanged. Any other id
        // returns false, and a value that is not a Boolean fails the cast.
        if (3 == variableId) {
            setSelected((Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setSelected(@Nullable Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(3);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

}
