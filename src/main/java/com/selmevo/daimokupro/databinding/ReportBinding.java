/*
 * Binds a report form to a ReportViewModel: a category spinner, a description field and an
 * included common-button binding. Local field slot 0 is the view model and slot 1 is the included
 * button. Property changes set dirty bits through onChangeViewModel, and executeBindings reads
 * only the getters whose bits are set before writing them to the views and the button. Two inverse
 * listeners send the selected category and the typed description back to the view model. The
 * included button is invalidated, executed and given the lifecycle owner along with this binding.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.viewmodel.ReportViewModel;

public class ReportBinding extends ReportBindingBase  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are four view slots. The include sits inside the root in slot 0, and its binding
        // is stored in slot 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        String[] includedLayoutNames = new String[] {"button_common"};
        int[] includedViewIndexes = new int[] {3};
        int[] includedLayoutIds = new int[] {R.layout.button_common};
        sIncludes.setIncludes(0, includedLayoutNames, includedViewIndexes, includedLayoutIds);
        sViewsWithIds = null;
    }

    @NonNull
    private final RelativeLayout mboundView0;
    @NonNull
    private final Spinner mboundView1;
    @NonNull
    private final EditText mboundView2;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public ReportBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ReportBinding(DataBindingComponent bindingComponent, View vars, Object[] variables) {
        // Two observed local fields: slot 0 is the view model and slot 1 is the included button
        // binding.
        super(bindingComponent, vars, 2
                , (ActionButtonBinding3) variables[3]
                );
        // Marks the included button as contained by this binding, so its rebinds are driven from
        // this binding's passes.
        setContainedBinding(this.includedButtonCommonLayout);
        this.mboundView0 = (RelativeLayout) variables[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (Spinner) variables[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (EditText) variables[2];
        this.mboundView2.setTag(null);
        setRootTag(vars);
        invalidateAll();
    }
    /**
     * Attached only on a full rebind (0x20). It writes the spinner's selected index into
     * reportCategory and does nothing while no view model is set.
     */
    private InverseBindingListener spinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.reportCategory
            //         is viewModel.setReportCategory(selectedPosition)
            int selectedPosition = mboundView1.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel
            ReportViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setReportCategory((int) selectedPosition);
            }
        }
    };
    /**
     * Copies the description field's text into the view model on each edit, or does nothing while
     * no view model is set.
     */
    private InverseBindingListener reportTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.description
            //         is viewModel.setDescription(newText)
            java.lang.String newText = TextViewBindingAdapter.getTextString(mboundView2);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            ReportViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setDescription(((java.lang.String) newText));
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (97 == variableId) {
            setViewModel((com.selmevo.daimokupro.viewmodel.ReportViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selmevo.daimokupro.viewmodel.ReportViewModel ViewModel) {
        // Switches observation in slot 0 to the new view model, so its property notifications
        // arrive at onFieldChange case 0.
        updateRegistration(0, ViewModel);
        this.mViewModel = ViewModel;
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
                return onChangeViewModel((com.selmevo.daimokupro.viewmodel.ReportViewModel) object, fieldId);
            case 1 :
                return onChangeButtonCommon((com.selmevo.daimokupro.databinding.ActionButtonBinding3) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModel(com.selmevo.daimokupro.viewmodel.ReportViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        // reportCategory
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // description
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // hasDescription
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeButtonCommon(com.selmevo.daimokupro.databinding.ActionButtonBinding3 ButtonCommon, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int viewModelReportCategory = 0;
        java.lang.String viewModelDescription = null;
        com.selmevo.daimokupro.viewmodel.ReportViewModel viewModel = mViewModel;
        boolean viewModelHasNoDescription = false;
        android.view.View.OnClickListener viewModelClickListener = null;
        boolean viewModelHasDescription = false;
        android.widget.ArrayAdapter viewModelCategoryAdapter = null;

        // 0x3d is every bit except the button's 0x2, so a change in the included button alone
        // skips all view model reads.
        if ((dirtyFlags & 0x3dL) != 0) {


            // 0x25 is the whole view model, reportCategory or the full bit.
            if ((dirtyFlags & 0x25L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.reportCategory
                        viewModelReportCategory = viewModel.getReportCategory();
                    }
            }
            // The negation runs outside the null check, so with no view model hasDescription stays
            // false and viewModelHasNoDescription becomes true.
            if ((dirtyFlags & 0x31L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.hasDescription
                        viewModelHasDescription = viewModel.getHasDescription();
                    }


                        // read !viewModel.hasDescription
                        viewModelHasNoDescription = !viewModelHasDescription;
            }
            // The adapter and click listener have no property bits of their own, so they are
            // re-read only for the whole view model or a full rebind (0x21).
            if ((dirtyFlags & 0x21L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.categoryAdapter
                        viewModelCategoryAdapter = viewModel.getCategoryAdapter();
                        // read viewModel.clickListener
                        viewModelClickListener = viewModel.getClickListener();
                    }
            }
            // 0x29 is the whole view model, description or the full bit.
            if ((dirtyFlags & 0x29L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.description
                        viewModelDescription = viewModel.getDescription();
                    }
            }
        }
        // Runs only on a full rebind: the button label comes from a string resource and both
        // inverse listeners are attached once.
        if ((dirtyFlags & 0x20L) != 0) {

            this.includedButtonCommonLayout.setText(getRoot().getResources().getString(R.string.Others_ReportButtonTitle));
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView1, (AdapterViewBindingAdapter.OnItemSelected)null, (AdapterViewBindingAdapter.OnNothingSelected)null, spinnerListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView2, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, reportTextListener);
        }
        if ((dirtyFlags & 0x31L) != 0) {

            // Passes true when there is no description.
            this.includedButtonCommonLayout.setChecked(viewModelHasNoDescription);
        }
        if ((dirtyFlags & 0x21L) != 0) {

            this.includedButtonCommonLayout.setClickListener(viewModelClickListener);
            // The adapter is set here, before setSelectedItemPosition below, so when both are
            // dirty the category position is applied to the new adapter.
            this.mboundView1.setAdapter(viewModelCategoryAdapter);
        }
        if ((dirtyFlags & 0x25L) != 0) {

            AdapterViewBindingAdapter.setSelectedItemPosition(this.mboundView1, viewModelReportCategory);
        }
        if ((dirtyFlags & 0x29L) != 0) {

            // setText leaves the field alone when the text already matches, so a value returning
            // from reportTextListener through setDescription does not rewrite the field.
            TextViewBindingAdapter.setText(this.mboundView2, viewModelDescription);
        }
        // Runs the included button's pending pass now, so the label, checked state and click
        // listener set above apply in the same frame.
        executeBindingsOn(includedButtonCommonLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set; every mask above includes 0x20.
                mDirtyFlags = 0x20L;
        }
        // The included button is invalidated as well, so its own values are rewritten.
        includedButtonCommonLayout.invalidateAll();
        requestRebind();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A pending pass in the included button also counts as pending here.
        if (includedButtonCommonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included button observes with the same lifecycle.
        includedButtonCommonLayout.setLifecycleOwner(lifecycleOwner);
    }
}
