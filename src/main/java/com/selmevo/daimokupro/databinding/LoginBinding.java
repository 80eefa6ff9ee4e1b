/*
 * Binds an EmailAccountViewModel and an enabled Boolean to a layout with three EditTexts and an
 * included action button. Model values flow into the inputs and the button through
 * executeBindings. Typed text flows back through three inverse listeners that call the model's
 * setters. Bit 0x1 marks the model and 0x2 the enabled value. Bits 0x4, 0x8, 0x10 and 0x20 mark
 * single model fields reported through onViewModelChanged, and 0x40 is a full refresh.
 * executeBindings takes and clears these bits, then updates only the views whose masks match.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;

public class LoginBinding extends SettingsPanelBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Six bound views; the root at slot 0 includes button_common, whose binding lands in slot
        // 5.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(6);
        sIncludes.setIncludes(0,
                new String[] {"button_common"},
                new int[] {5},
                new int[] {R.layout.button_common});
        // No views are looked up by id alone; every mapped view comes from the layout's binding
        // tags or the include.
        sViewsWithIds = null;
    }
    private long mDirtyFlags = -1;
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ActionButtonBinding3 buttonCommonBinding;
    @NonNull
    private final android.widget.EditText firstInput;
    @NonNull
    private final android.widget.EditText secondInput;
    @NonNull
    private final android.widget.EditText thirdInput;

    public LoginBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LoginBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is the container passed to the superclass; its tag is cleared right after.
        super(bindingComponent, root, 1
                , (android.widget.LinearLayout) bindings[3]);
        this.container.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The included button becomes a child binding, so its rebinds and pending work are tied to
        // this one.
        this.buttonCommonBinding = (com.selmevo.daimokupro.databinding.ActionButtonBinding3) bindings[5];
        setContainedBinding(this.buttonCommonBinding);
        this.firstInput = (android.widget.EditText) bindings[1];
        this.firstInput.setTag(null);
        this.secondInput = (android.widget.EditText) bindings[2];
        this.secondInput.setTag(null);
        this.thirdInput = (android.widget.EditText) bindings[4];
        this.thirdInput.setTag(null);
        setRootTag(root);
        // Runs after every field is assigned. The three text listeners are instance field
        // initializers, which run right after the superclass constructor, so they exist before the
        // first bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x40 is the full-refresh bit, and every mask in executeBindings includes it, so all
            // views and the text watchers are set again.
            mDirtyFlags = 0x40L;
        }
        buttonCommonBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (buttonCommonBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        buttonCommonBinding.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 50 routes to setEnabled and 97 to setSettingsItem; other ids return false, and a
        // value of the wrong type fails the cast.
        if (50 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (97 == variableId) {
            setSettingsItem((com.selmevo.daimokupro.viewmodel.EmailAccountViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        // A plain Boolean cannot report changes, so no observer slot is registered; only bit 0x2
        // is set.
        this.enabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setSettingsItem(@Nullable com.selmevo.daimokupro.viewmodel.EmailAccountViewModel SettingsItem) {
        // Slot 0 observes the model, replacing any earlier registration, so its field changes
        // arrive in onViewModelChanged.
        updateRegistration(0, SettingsItem);
        this.settingsItem = SettingsItem;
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
                return onViewModelChanged((com.selmevo.daimokupro.viewmodel.EmailAccountViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Each reported field id sets its own bit, which the masks in executeBindings read. Field 0
     * sets 0x1 and refreshes every model value. Field 35 sets 0x4 for the email input (mask 0x45),
     * and 62 sets 0x8 for the password (0x49). Field 18 sets 0x10 for the confirmation (0x51), and
     * 9 sets 0x20 for the checked state (0x61). Any other id returns false.
     */
    private boolean onViewModelChanged(com.selmevo.daimokupro.viewmodel.EmailAccountViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 35) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 62) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 18) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copy and clear under the lock, so changes reported during this pass set fresh bits for
        // the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean Enabled = this.enabled;
        com.selmevo.daimokupro.viewmodel.EmailAccountViewModel SettingsItem = this.settingsItem;
        boolean androidxDatabindingViewDataBindingSafeUnboxEnabled = false;
        android.view.View.OnClickListener ViewModelClickListener = null;
        int i = 0;
        java.lang.String ViewModelPassword = null;
        boolean ViewModelFilledNot = false;
        java.lang.String ViewModelPasswordConfirmation = null;
        java.lang.String ViewModelEmail = null;
        java.lang.String stringValueButtonText = null;

        // Mask 0x42 means a new enabled value or a full refresh. safeUnbox turns a null Boolean
        // into false, so null behaves as disabled: the container becomes GONE and the button text
        // LogIn. True gives VISIBLE and Setting_SaveAccount.
        if ((dirtyFlags & 0x42L) != 0) {
            androidxDatabindingViewDataBindingSafeUnboxEnabled = androidx.databinding.ViewDataBinding.safeUnbox(Enabled);
            if((dirtyFlags & 0x42L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxEnabled) {
                        dirtyFlags |= 0x100L;
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x80L;
                        dirtyFlags |= 0x200L;
                }
            }


                // read enabled ? View.VISIBLE : View.GONE
            i = ((androidxDatabindingViewDataBindingSafeUnboxEnabled) ? android.view.View.VISIBLE : android.view.View.GONE);
            // read enabled ? @string/Setting_SaveAccount : @string/LogIn
            stringValueButtonText = ((!androidxDatabindingViewDataBindingSafeUnboxEnabled) ? getRoot().getResources().getString(R.string.LogIn) : getRoot().getResources().getString(R.string.Setting_SaveAccount));
        }
        // 0x7d is the model bit 0x1 plus each model-field bit and the refresh bit, but not 0x2, so
        // toggling enabled alone skips every model read.
        if ((dirtyFlags & 0x7dL) != 0) {

                // The checked value is the negation of filled. With no model, filled reads as
                // false and checked becomes true; filled true gives checked false.
                if ((dirtyFlags & 0x61L) != 0) {

                        if (SettingsItem != null) {
                            // read SettingsItem.filled
                            ViewModelFilledNot = SettingsItem.getFilled();
                        }

                        // read !SettingsItem.filled
                        ViewModelFilledNot = !ViewModelFilledNot;
                }
                // The click listener has no field bit of its own. It is re-read only when the
                // model is replaced, reports field 0, or a full refresh runs.
                if ((dirtyFlags & 0x41L) != 0) {

                        if (SettingsItem != null) {
                            // read SettingsItem.clickListener
                            ViewModelClickListener = SettingsItem.getClickListener();
                        }
                }
                // With a null model the email, password and confirmation stay null, so the three
                // inputs are cleared on the next pass.
                if ((dirtyFlags & 0x45L) != 0) {

                        if (SettingsItem != null) {
                            // read SettingsItem.email
                            ViewModelEmail = SettingsItem.getEmail();
                        }
                }
                if ((dirtyFlags & 0x49L) != 0) {

                        if (SettingsItem != null) {
                            // read SettingsItem.password
                            ViewModelPassword = SettingsItem.getPassword();
                        }
                }
                if ((dirtyFlags & 0x51L) != 0) {

                        if (SettingsItem != null) {
                            // read SettingsItem.passwordConfirmation
                            ViewModelPasswordConfirmation = SettingsItem.getPasswordConfirmation();
                        }
                }
        }
        // Container visibility and button text both come from the same enabled value computed
        // above, so they always change together.
        if ((dirtyFlags & 0x42L) != 0) {

            this.container.setVisibility(i);
            this.buttonCommonBinding.setText(stringValueButtonText);
        }
        if ((dirtyFlags & 0x61L) != 0) {

            // Set from the negated filled value whenever the model, its filled field or a full
            // refresh is marked.
            this.buttonCommonBinding.setChecked(ViewModelFilledNot);
        }
        if ((dirtyFlags & 0x41L) != 0) {

            this.buttonCommonBinding.setClickListener(ViewModelClickListener);
        }
        if ((dirtyFlags & 0x45L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.firstInput, ViewModelEmail);
        }
        // The watchers are attached only on a full refresh, since the three listeners are fixed
        // fields. Each input's changes then reach the model through its inverse listener.
        if ((dirtyFlags & 0x40L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.firstInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.firstTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.secondInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.secondTextListener);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.thirdInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, this.thirdTextListener);
        }
        if ((dirtyFlags & 0x49L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.secondInput, ViewModelPassword);
        }
        if ((dirtyFlags & 0x51L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdInput, ViewModelPasswordConfirmation);
        }
        // The included button binds after it has received its text, checked state and listener.
        executeBindingsOn(buttonCommonBinding);
    }

    // callbacks
    private androidx.databinding.InverseBindingListener firstTextListener = new androidx.databinding.InverseBindingListener() {
        // Copies the first input's text into the model's email; with no model set, the typed text
        // is not stored anywhere.
        @Override
        public void onChange() {
            // Inverse of settingsItem.email
            java.lang.String inverseSettingsItemEmail = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(firstInput);
            // is settingsItem != null
            boolean settingsItemJavaLangObjectNull = false;
            // settingsItem
            com.selmevo.daimokupro.viewmodel.EmailAccountViewModel settingsItem = LoginBinding.this.settingsItem;


            settingsItemJavaLangObjectNull = (settingsItem) != (null);
            if (settingsItemJavaLangObjectNull) {






                settingsItem.setEmail(((java.lang.String) (inverseSettingsItemEmail)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener secondTextListener = new androidx.databinding.InverseBindingListener() {
        // Copies the second input's text into the model's password, doing nothing when no model is
        // set.
        @Override
        public void onChange() {
            // Inverse of settingsItem.password
            java.lang.String inverseSettingsItemPassword = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(secondInput);
            // is settingsItem != null
            boolean settingsItemJavaLangObjectNull = false;
            // settingsItem
            com.selmevo.daimokupro.viewmodel.EmailAccountViewModel settingsItem = LoginBinding.this.settingsItem;


            settingsItemJavaLangObjectNull = (settingsItem) != (null);
            if (settingsItemJavaLangObjectNull) {






                settingsItem.setPassword(((java.lang.String) (inverseSettingsItemPassword)));
            }
        }
    };
    private androidx.databinding.InverseBindingListener thirdTextListener = new androidx.databinding.InverseBindingListener() {
        // Copies the third input's text into the model's password confirmation, doing nothing when
        // no model is set.
        @Override
        public void onChange() {
            // Inverse of settingsItem.passwordConfirmation
            java.lang.String inverseSettingsItemPasswordConfirmation = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(thirdInput);
            // is settingsItem != null
            boolean settingsItemJavaLangObjectNull = false;
            // settingsItem
            com.selmevo.daimokupro.viewmodel.EmailAccountViewModel settingsItem = LoginBinding.this.settingsItem;


            settingsItemJavaLangObjectNull = (settingsItem) != (null);
            if (settingsItemJavaLangObjectNull) {






                settingsItem.setPasswordConfirmation(((java.lang.String) (inverseSettingsItemPasswordConfirmation)));
            }
        }
    };
}
