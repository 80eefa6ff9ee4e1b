/*
 * Binds a CommentPoster, held in sideMenu, to a dialog's search input and close button in both
 * directions. Setting the model registers it as observed slot 0 and marks it dirty, and its change
 * notifications set more dirty bits through onFieldChange. executeBindings then takes and clears
 * the bits under the lock and pushes the text and click listener to the views. Typed text flows
 * back through searchInputandroidTextAttrChanged, which the first bind attaches as a text watcher
 * and which calls setText on the current model.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.InverseBindingListener;

import com.daimokupro.DAIMOKUPRO.R;

public class DialogInputBinding extends com.selmevo.daimokupro.databinding.SearchBarBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = new android.util.SparseIntArray();
    static {
        // Views found by id get fixed slots 3 to 5 in the array that mapBindings fills; slots 0 to
        // 2 hold the tagged root, close button and search input.
        sViewsWithIds.put(R.id.header_title, 3);
        sViewsWithIds.put(R.id.dummy_button, 4);
        sViewsWithIds.put(R.id.ok_button, 5);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;

    // Writes the text typed into the search input back to the view model
    private InverseBindingListener searchInputandroidTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            java.lang.String inputText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(searchInput);
            // localize variables for thread safety
            com.selmevo.daimokupro.viewmodel.CommentPoster viewModel = sideMenu;
            // With no model set, typed text is dropped rather than stored.
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModel.setText(((java.lang.String) (inputText)));
            }
        }
    };

    // Bit 0: view model, bit 1: view model text, bit 2: initial bind
    private long mDirtyFlags = -1L;
    public DialogInputBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private DialogInputBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.ImageButton) bindings[1]
            , (android.widget.ImageButton) bindings[4]
            , (android.widget.EditText) bindings[2]
            , (android.widget.RelativeLayout) bindings[3]
            , (android.widget.Button) bindings[5]
            );
        this.closeButton.setTag(null);
        this.searchInput.setTag(null);
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // The first invalidateAll sets only bit 2, which lies inside both the 0x5 and 0x7 masks,
        // so the first pass installs the watcher and also reads text and listener.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        if (97 == variableId) {
            setSideMenu((com.selmevo.daimokupro.viewmodel.CommentPoster) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSideMenu(@Nullable com.selmevo.daimokupro.viewmodel.CommentPoster SideMenu) {
        // updateRegistration moves observed slot 0 from the previous model to this one, or stops
        // observing for null, so only the current model's notifications reach onFieldChange.
        updateRegistration(0, SideMenu);
        this.sideMenu = SideMenu;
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
                return onChangeViewModel((com.selmevo.daimokupro.viewmodel.CommentPoster) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.selmevo.daimokupro.viewmodel.CommentPoster ViewModel, int fieldId) {
        // Field id 0, which data binding sends when all properties changed, marks the whole model
        // dirty; id 16 marks only bit 1, and any other id returns false so no rebind follows.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 16) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing in one locked step means a setter running during this pass sets its
        // bit again and schedules another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // localize variables for thread safety
        // viewModel.text
        java.lang.String viewModelText = null;
        // viewModel
        com.selmevo.daimokupro.viewmodel.CommentPoster viewModel = sideMenu;
        // viewModel.clickListener
        android.view.View.OnClickListener viewModelClickListener = null;

        if ((dirtyFlags & 0x7L) != 0) {
            boolean viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelText = viewModel.getText();
                // The click listener is re-read only when the model changed or on the first bind;
                // flags 0x2, a text-only change, pass the 0x7 test but fail 0x5, so the button
                // keeps its listener.
                if ((dirtyFlags & 0x5L) != 0) {
                    viewModelClickListener = viewModel.getClickListener();
                }
            }
        }
        // With no model both values stay null, so the button's listener is removed and the input
        // is emptied.
        if ((dirtyFlags & 0x5L) != 0) {
            this.closeButton.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.searchInput, viewModelText);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The watcher is attached only on passes carrying bit 2, which only invalidateAll
            // sets.
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.searchInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null,
            (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, searchInputandroidTextAttrChanged);
        }
    }
}
