/*
 * Binds a ButtonPresenter to a panel whose root includes one button layout. That button gets a
 * fixed string resource as its text and the presenter's click listener. Setting the presenter, or
 * a change the presenter reports, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears those bits, pushes only the affected values into the
 * included button binding, then runs that binding. Bit 0x1 stands for the presenter and bit 0x2
 * for a full refresh.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;

public class CreateTargetBinding extends PanelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Three bound views in all; the root at slot 0 includes button_create, whose binding lands
        // in slot 1 of the mapped array.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[] {"button_create"},
                new int[] {1},
                new int[] {R.layout.button_create});
        sViewsWithIds = new android.util.SparseIntArray();
        // The container has no binding expression, so it is found by id into slot 2, which the
        // constructor hands to the superclass.
        sViewsWithIds.put(R.id.container, 2);
    }
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ButtonTextBinding buttonCreateBinding;
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    public CreateTargetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CreateTargetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[2]
                );
        this.buttonCreateBinding = (com.selmevo.daimokupro.databinding.ButtonTextBinding) bindings[1];
        setContainedBinding(this.buttonCreateBinding);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Plain assignment of the full-refresh bit; every mask in executeBindings contains
            // 0x2, so every value is reapplied.
            mDirtyFlags = 0x2L;
        }
        buttonCreateBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttonCreateBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonCreateBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 97 is accepted; any other id returns false and changes nothing, while a
        // value of the wrong type fails the cast.
        if (97 == variableId) {
            setViewModel((com.selmevo.daimokupro.viewmodel.ButtonPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setViewModel(@Nullable com.selmevo.daimokupro.viewmodel.ButtonPresenter ViewModel) {
        // Observer slot 0 belongs to the presenter, so its change reports come back through
        // onFieldChange with localFieldId 0.
        updateRegistration(0, ViewModel);
        this.model = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onCreateTargetChanged((com.selmevo.daimokupro.viewmodel.ButtonPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the presenter bit; any other field id is ignored and returns false.
     */
    private boolean onCreateTargetChanged(com.selmevo.daimokupro.viewmodel.ButtonPresenter CreateTarget, int fieldId) {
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
        long dirtyFlags = 0;
        synchronized(this) {
            // Copy and clear under the lock, so a change arriving while bindings run sets fresh
            // bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String stringValueButtonCreateText = null;
        android.view.View.OnClickListener ViewModelClickListener = null;
        com.selmevo.daimokupro.viewmodel.ButtonPresenter ViewModel = this.model;

        // Mask 0x3 covers the presenter bit and the refresh bit; with a null presenter the
        // listener stays null and the button's listener is cleared.
        if ((dirtyFlags & 0x3L) != 0) {

                if (ViewModel != null) {
                    // read ViewModel.clickListener
                    ViewModelClickListener = ViewModel.getClickListener();
                }
        }
        if ((dirtyFlags & 0x2L) != 0) {

                // read @string/Target_CreateTarget
                stringValueButtonCreateText = getRoot().getResources().getString(R.string.Target_CreateTarget);
        }
        if ((dirtyFlags & 0x2L) != 0) {

            this.buttonCreateBinding.setText(stringValueButtonCreateText);
        }
        if ((dirtyFlags & 0x3L) != 0) {

            this.buttonCreateBinding.setClickListener(ViewModelClickListener);
        }
        // The child binds after it has received its new text and listener, so both show in the
        // same pass.
        executeBindingsOn(buttonCreateBinding);
    }
}
