/*
 * Keeps a registration form and an AccountEditViewModel in step in both directions. setViewModel
 * registers the model as observed field 0. Each property change the model reports is turned by
 * onChangeViewModel into one dirty bit. executeBindings calls only the getters whose own bit, or
 * the model-replaced or full-rebind bit, is set, and writes the matching views. Edits to the name
 * field and both spinners go back to the model through three inverse listeners, attached on the
 * full rebind the constructor requests.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.selmevo.daimokupro.adapter.ImageBindingAdapter;
import com.selmevo.daimokupro.viewmodel.AccountEditViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds an AccountEditViewModel to the registration form. The name, country and division are
 * two-way; the avatar, the count per minute, the save button and the login link are one-way.
 */
public class RecordEditBinding2 extends AvatarSeekBarBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id table: all nine slots come from views tagged for binding.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    @NonNull
    private final ScrollView mboundView0;
    @NonNull
    private final EditText nameEdit;
    @NonNull
    private final Spinner countrySpinner;
    @NonNull
    private final Spinner divisionSpinner;
    @NonNull
    private final Button saveButton;
    @NonNull
    private final TextView loginText;

    /**
     * Bit meanings: 0x1 view model replaced or all its properties, 0x2 iconUrl, 0x4 userName, 0x8
     * hasUserName, 0x10 countPerMinutes, 0x20 countryIndex, 0x40 divisionIndex, 0x80 full rebind.
     */
    private long mDirtyFlags = -1L;

    public RecordEditBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: 0 is the ScrollView root and 1 to 8 are the views cast in the private
        // constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private RecordEditBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: the view model is observed in field 0.
        super(bindingComponent, root, 1
            , (CircleImageView) bindings[1]
            , (TextView) bindings[5]
            , (SeekBar) bindings[6]
        );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        // The superclass fields are set by the super call, so their tags can be cleared here.
        this.avatarView.setTag(null);
        this.nameEdit = (EditText) bindings[2];
        this.nameEdit.setTag(null);
        this.countrySpinner = (Spinner) bindings[3];
        this.countrySpinner.setTag(null);
        this.divisionSpinner = (Spinner) bindings[4];
        this.divisionSpinner.setTag(null);
        this.labelView.setTag(null);
        this.seekBar.setTag(null);
        this.saveButton = (Button) bindings[7];
        this.saveButton.setTag(null);
        this.loginText = (TextView) bindings[8];
        this.loginText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /** Writes the edited name back to the view model; with no view model the edit is dropped. */
    private InverseBindingListener nameEditListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // The model is looked up at event time, so edits go to whichever model is current.
            String nameText = TextViewBindingAdapter.getTextString(nameEdit);
            AccountEditViewModel ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setUserName(nameText);
            }
        }
    };
    /** Writes the selected country back to the view model. */
    private InverseBindingListener countrySpinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // getSelectedItemPosition gives AdapterView.INVALID_POSITION (-1) when nothing is
            // selected, and that value is stored as the index.
            int position = countrySpinner.getSelectedItemPosition();
            AccountEditViewModel ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setCountryIndex(position);
            }
        }
    };
    /** Writes the selected division back to the view model. */
    private InverseBindingListener divisionSpinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Same rule as the country spinner: -1 is stored when nothing is selected.
            int position = divisionSpinner.getSelectedItemPosition();
            AccountEditViewModel ViewModel = viewModel;
            if (ViewModel != null) {
                ViewModel.setDivisionIndex(position);
            }
        }
    };

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Only the full-rebind bit: 0x80 is in every mask in executeBindings, so all views and
            // the inverse listeners are written.
            mDirtyFlags = 0x80L;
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
        // 97 is the id of the viewModel variable.
        if (97 == variableId) {
            setViewModel((AccountEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable AccountEditViewModel ViewModel) {
        // Moves observation to the new model before storing it, so change reports from the old one
        // stop reaching this binding; null just removes observation.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is in every getter mask, so a new model rereads all its properties, but it
            // does not reattach the inverse listeners, which need 0x80.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Only field 0, the view model, is registered; any other local field id is
                // ignored.
                return onChangeViewModel((AccountEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(AccountEditViewModel ViewModel, int fieldId) {
        // The ids are those the view model passes to notifyPropertyChanged; 0 means all of them.
        long flag;
        switch (fieldId) {
            // Example: id 58 sets 0x4, which is in masks 0x85 and 0x8d, so the next pass rereads
            // userName and hasUserName and updates the name field and the save button.
            case 0: flag = 0x1L; break;
            case 42: flag = 0x2L; break;
            case 58: flag = 0x4L; break;
            case 9: flag = 0x8L; break;
            case 79: flag = 0x10L; break;
            case 64: flag = 0x20L; break;
            case 67: flag = 0x40L; break;
            // Unknown ids return false, so the base class requests no rebind for them.
            default: return false;
        }
        synchronized(this) {
            mDirtyFlags |= flag;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock; changes reported after this set bits for the next
            // pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once, so the whole pass uses one model even if setViewModel runs meanwhile.
        AccountEditViewModel ViewModel = viewModel;
        // With a null model every view gets these defaults: null text, null adapters, position 0,
        // click listeners removed and the save button disabled.
        String viewModelIconUrl = null;
        String viewModelUserName = null;
        boolean viewModelHasUserName = false;
        String viewModelCountPerMinutes = null;
        int viewModelCountryIndex = 0;
        int viewModelDivisionIndex = 0;
        ArrayAdapter<Object> viewModelCountryAdapter = null;
        ArrayAdapter<Object> viewModelDivisionAdapter = null;
        View.OnClickListener viewModelIconClickListener = null;
        View.OnClickListener viewModelSaveClickListener = null;
        View.OnClickListener viewModelLoginClickListener = null;

        if (ViewModel != null) {
            // Each mask is the property's own bit plus 0x1 and 0x80; for example, 0x83 = 0x80 |
            // 0x2 | 0x1 for iconUrl.
            if ((dirtyFlags & 0x83L) != 0) {
                viewModelIconUrl = ViewModel.getIconUrl();
            }
            if ((dirtyFlags & 0x85L) != 0) {
                viewModelUserName = ViewModel.getUserName();
            }
            // 0x8d also holds 0x4, so a userName change rereads hasUserName too.
            if ((dirtyFlags & 0x8dL) != 0) {
                viewModelHasUserName = ViewModel.hasUserName();
            }
            if ((dirtyFlags & 0x91L) != 0) {
                viewModelCountPerMinutes = ViewModel.getCountPerMinutes();
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                viewModelCountryIndex = ViewModel.getCountryIndex();
            }
            if ((dirtyFlags & 0xc1L) != 0) {
                viewModelDivisionIndex = ViewModel.getDivisionIndex();
            }
            // Adapters and click listeners have no bit of their own, so they change only on a new
            // model or a full rebind.
            if ((dirtyFlags & 0x81L) != 0) {
                viewModelCountryAdapter = ViewModel.getCountryAdapter();
                viewModelDivisionAdapter = ViewModel.getDivisionAdapter();
                viewModelIconClickListener = ViewModel.getIconClickListener();
                viewModelSaveClickListener = ViewModel.getSaveClickListener();
                viewModelLoginClickListener = ViewModel.getLoginClickListener();
            }
        }

        if ((dirtyFlags & 0x83L) != 0) {
            ImageBindingAdapter.bindAvatarUrl(this.avatarView, viewModelIconUrl);
        }
        // Adapters come before the selections below, so each position applies to the new adapter.
        if ((dirtyFlags & 0x81L) != 0) {
            // A tap on the avatar picks a new icon.
            this.avatarView.setOnClickListener(viewModelIconClickListener);
            this.countrySpinner.setAdapter(viewModelCountryAdapter);
            this.divisionSpinner.setAdapter(viewModelDivisionAdapter);
            this.saveButton.setOnClickListener(viewModelSaveClickListener);
            this.loginText.setOnClickListener(viewModelLoginClickListener);
            // The bar starts at the stored count; its own listener keeps the count after that.
            if (viewModelCountPerMinutes != null) {
                // Runs only under 0x81, so a countPerMinutes change alone (bit 0x10) updates the
                // label but not the bar; the string must be a decimal int or parseInt throws
                // NumberFormatException.
                this.seekBar.setProgress(Integer.parseInt(viewModelCountPerMinutes));
            }
        }
        if ((dirtyFlags & 0x85L) != 0) {
            // TextViewBindingAdapter.setText skips the write when the text already matches, so
            // typing does not reset the field.
            TextViewBindingAdapter.setText(this.nameEdit, viewModelUserName);
        }
        if ((dirtyFlags & 0x8dL) != 0) {
            // The account can be saved once a name is entered.
            this.saveButton.setEnabled(viewModelHasUserName);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            TextViewBindingAdapter.setText(this.labelView, viewModelCountPerMinutes);
        }
        if ((dirtyFlags & 0xa1L) != 0) {
            // A null model selects position 0.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.countrySpinner, viewModelCountryIndex);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            AdapterViewBindingAdapter.setSelectedItemPosition(this.divisionSpinner, viewModelDivisionIndex);
        }
        // The inverse listeners never change, so they are installed once on a full rebind.
        if ((dirtyFlags & 0x80L) != 0) {
            // Only the inverse listener is passed; the three null callbacks mean no other text
            // events are forwarded.
            TextViewBindingAdapter.setTextWatcher(this.nameEdit, (TextViewBindingAdapter.BeforeTextChanged) null, (TextViewBindingAdapter.OnTextChanged) null, (TextViewBindingAdapter.AfterTextChanged) null, nameEditListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.countrySpinner, (AdapterViewBindingAdapter.OnItemSelected) null, (AdapterViewBindingAdapter.OnNothingSelected) null, countrySpinnerListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.divisionSpinner, (AdapterViewBindingAdapter.OnItemSelected) null, (AdapterViewBindingAdapter.OnNothingSelected) null, divisionSpinnerListener);
        }
    }
}
