/*
 * Binds a native ad row whose root is a NativeAdView holding an icon, a headline, a text view and
 * an included button_prayed layout. It binds no variables of its own. executeBindings only clears
 * its flags and runs the prayed button binding. The pending check, invalidateAll and the lifecycle
 * owner are all passed down to that child, so parent and child stay in step.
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
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;
import com.google.android.gms.ads.nativead.NativeAdView;

import de.hdodenhof.circleimageview.CircleImageView;

public class NativeAdItemBinding extends NativeAdBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Six binding slots; slot 1, the RelativeLayout, includes button_prayed into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(1,
                new String[] {"button_prayed"},
                new int[] {2},
                new int[] {R.layout.button_prayed});
        sViewsWithIds = new SparseIntArray();
        // These id entries place the icon, headline and text views into slots 3, 4 and 5 of the
        // bindings array.
        sViewsWithIds.put(R.id.ad_icon, 3);
        sViewsWithIds.put(R.id.ad_headline, 4);
        sViewsWithIds.put(androidx.room.R.id.text, 5);
    }
    private long mDirtyFlags = -1L;
    @NonNull
    private final RelativeLayout mboundView1;

    public NativeAdItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private NativeAdItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Observed-field count 1: local field 0 is the prayed button binding, watched through
        // onFieldChange.
        super(bindingComponent, root, 1
            , (TextView) bindings[4]
            , (CircleImageView) bindings[3]
            , (NativeAdView) bindings[0]
            , (ButtonPrayedBinding) bindings[2]
            , (TextView) bindings[5]
            );
        this.descriptionText.setTag(null);
        // Registers the child so it is treated as part of this binding.
        setContainedBinding(this.prayedButton);
        this.mboundView1 = (RelativeLayout) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The child binds in the same pass as its parent.
        executeBindingsOn(prayedButton);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the child counts as pending for this row as well.
        if (prayedButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        prayedButton.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        return variableSet;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included button observes with the same lifecycle as this row.
        prayedButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangePrayedButton((ButtonPrayedBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangePrayedButton(ButtonPrayedBinding PrayedButton, int fieldId) {
        // fieldId 0 marks bit 0x1 and returns true, which lets the framework schedule a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
}
