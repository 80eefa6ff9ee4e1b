/*
 * Binds a language-picker panel to a TranslateViewModel held in status: a TextView shows the
 * selected language, and a Spinner takes its adapter and selected position from the model. The
 * binding observes status as local field 0, so model change events become dirty bits and schedule
 * a pass that updates only the affected views. The reverse direction runs through spinnerListener,
 * which writes the spinner's chosen position back into the model; the pass attaches it only on a
 * full refresh.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

public class RangeSpinnerBinding extends ButtonsPanelBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.header_title, 3);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.current_container, 4);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.rang_container, 5);
        // This id comes from a different R class than the other entries, but it still fills slot 6
        // like the rest.
        sViewsWithIds.put(com.facebook.login.R.id.cancel_button, 6);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.ok_button, 7);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final android.widget.Spinner spinner;
    // listeners
    private InverseBindingListener spinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of status.selectedPosition
            //         is status.setSelectedPosition((int) selectedItemPosition)
            int selectedItemPosition = spinner.getSelectedItemPosition();
            // status != null
            boolean statusJavaLangObjectNull = false;
            // status
            com.selmevo.daimokupro.viewmodel.TranslateViewModel status = RangeSpinnerBinding.this.status;



            statusJavaLangObjectNull = (status) != (null);
            if (statusJavaLangObjectNull) {




                status.setSelectedPosition(((int) (selectedItemPosition)));
            }
        }
    };

    public RangeSpinnerBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private RangeSpinnerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field, which setStatus fills with the view model.
        super(bindingComponent, root, 1
            , (android.widget.Button) bindings[6]
            , (android.widget.RelativeLayout) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[7]
            , (android.widget.RelativeLayout) bindings[5]
            );
        this.titleText.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.spinner = (android.widget.Spinner) bindings[2];
        this.spinner.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x8L;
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
        if (97 == variableId) {
            setStatus((com.selmevo.daimokupro.viewmodel.TranslateViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setStatus(@Nullable com.selmevo.daimokupro.viewmodel.TranslateViewModel Status) {
        // updateRegistration moves observation from the old model to the new one, so changes on a
        // replaced model stop marking this binding dirty.
        updateRegistration(0, Status);
        this.status = Status;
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
                return onChangeStatus((com.selmevo.daimokupro.viewmodel.TranslateViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeStatus(com.selmevo.daimokupro.viewmodel.TranslateViewModel Status, int fieldId) {
        // Field id 0 marks the whole model dirty; 23 and 66 mark only the language text (0x2) and
        // the position (0x4), the bits tested in executeBindings.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 23: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 66: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String statusSelectedLanguage = null;
        int statusSelectedPosition = 0;
        android.widget.ArrayAdapter statusLanguageAdapter = null;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is read once, after the mask is taken, so every read in this pass uses the
        // same instance.
        com.selmevo.daimokupro.viewmodel.TranslateViewModel status = this.status;
        // 0xf covers every bit, so the model is read whenever any change is pending; a null status
        // leaves the defaults null and 0.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xb is the model (0x1), language (0x2) or full-refresh (0x8) bit; e.g. an event with
            // field id 23 gives 0x2, so only the title text is rebound.
            if (((dirtyFlags & 0xbL) != 0) && (status != null)) {
                    // read status.selectedLanguage
                    statusSelectedLanguage = status.getSelectedLanguage();
            }
            // 0xd adds the position bit 0x4 to the model and full-refresh bits.
            if (((dirtyFlags & 0xdL) != 0) && (status != null)) {
                    // read status.selectedPosition
                    statusSelectedPosition = status.getSelectedPosition();
            }
            if (((dirtyFlags & 0x9L) != 0) && (status != null)) {
                    // read status.languageAdapter
                    statusLanguageAdapter = status.getLanguageAdapter();
            }
        }
        if ((dirtyFlags & 0xbL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, statusSelectedLanguage);
        }
        // The adapter is set only on a model swap or a full refresh, since no single-property
        // event covers it.
        if ((dirtyFlags & 0x9L) != 0) {
            this.spinner.setAdapter(statusLanguageAdapter);
        }
        // This runs after setAdapter, so when both change in one pass the position is applied to
        // the new adapter.
        if ((dirtyFlags & 0xdL) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setSelectedItemPosition(this.spinner, statusSelectedPosition);
        }
        // The listener is attached only when the full-refresh bit is set, not on every model
        // change.
        if ((dirtyFlags & 0x8L) != 0) {
            androidx.databinding.adapters.AdapterViewBindingAdapter.setOnItemSelectedListener(this.spinner, null, null, spinnerListener);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): status
        flag 1 (0x2L): status.selectedLanguage
        flag 2 (0x4L): status.selectedPosition
        flag 3 (0x8L): null
    flag mapping end*/
}
