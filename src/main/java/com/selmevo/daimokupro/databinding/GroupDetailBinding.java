/*
 * Binds a group edit screen to a GroupEditViewModel: an icon, name and description fields, an
 * open-status spinner, a placeholder view and an included delete-button binding. Local field slot
 * 0 is the included button and slot 1 is the view model. The view model's property changes set
 * dirty bits through onChangeViewModel, and executeBindings reads only the getters whose bits are
 * set. Three inverse listeners carry user edits back into the view model's setters, which makes
 * name, description and status two-way. The included button is invalidated, executed and given the
 * lifecycle owner along with this binding.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.adapter.ImageBindingAdapter;
import com.selmevo.daimokupro.viewmodel.GroupEditViewModel;

import de.hdodenhof.circleimageview.CircleImageView;

public class GroupDetailBinding extends ActivityGroupEditBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // There are eight view slots. The include sits inside the view in slot 1, and its binding
        // is stored in slot 7.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        String[] includedLayoutNames = new String[] {"button_delete"};
        int[] includedViewIndexes = new int[] {7};
        int[] includedLayoutIds = new int[] {R.layout.button_delete};
        sIncludes.setIncludes(1, includedLayoutNames, includedViewIndexes, includedLayoutIds);
        sViewsWithIds = null;
    }

    @NonNull
    private final ConstraintLayout mboundView0;
    @NonNull
    private final LinearLayout mboundView1;
    @NonNull
    private final EditText mboundView3;
    @NonNull
    private final EditText mboundView4;
    @NonNull
    private final Spinner mboundView5;
    @NonNull
    private final View mboundView6;
    private long mDirtyFlags = 0xffffffffffffffffL;

    public GroupDetailBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The slots are 0 for the root ConstraintLayout, 1 for the LinearLayout, 2 for the icon, 3
        // and 4 for the text fields, 5 for the spinner, 6 for the placeholder view and 7 for the
        // included delete-button binding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private GroupDetailBinding(DataBindingComponent bindingComponent, View vars, Object[] variables) {
        // Two observed local fields: slot 0 is the included delete-button binding and slot 1 is
        // the view model.
        super(bindingComponent, vars, 2
                , (CircleImageView) variables[2]
                , (ButtonDeleteBinding) variables[7]
                );
        this.groupIcon.setTag(null);
        // Marks the included binding as contained by this one, so its rebinds are driven from this
        // binding's passes.
        setContainedBinding(this.includedDeleteButtonLayout);
        this.mboundView0 = (ConstraintLayout) variables[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (LinearLayout) variables[1];
        this.mboundView1.setTag(null);
        this.mboundView3 = (EditText) variables[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (EditText) variables[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (Spinner) variables[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (View) variables[6];
        this.mboundView6.setTag(null);
        setRootTag(vars);
        invalidateAll();
    }
    /**
     * Attached to the name field only on a full rebind (0x40). It copies the field's current text
     * into the view model and does nothing while no view model is set.
     */
    private InverseBindingListener firstTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.groupName
            //         is viewModel.setGroupName(newText)
            java.lang.String newText = TextViewBindingAdapter.getTextString(mboundView3);
            // localize variables for thread safety
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;
            // viewModel
            GroupEditViewModel viewModel = mViewModel;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setGroupName(((java.lang.String) newText));
            }
        }
    };
    private InverseBindingListener secondTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.groupDescription
            //         is viewModel.setGroupDescription(newText)
            java.lang.String newText = TextViewBindingAdapter.getTextString(mboundView4);
            // localize variables for thread safety
            // viewModel
            GroupEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setGroupDescription(((java.lang.String) newText));
            }
        }
    };
    /**
     * Writes the spinner's selected index straight into openStatus, so the status values line up
     * with the positions in the option adapter.
     */
    private InverseBindingListener spinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.openStatus
            //         is viewModel.setOpenStatus(selectedPosition)
            int selectedPosition = mboundView5.getSelectedItemPosition();
            // localize variables for thread safety
            // viewModel
            GroupEditViewModel viewModel = mViewModel;
            // viewModel != null
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setOpenStatus((int) selectedPosition);
            }
        }
    };

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // viewModel
        if (97 == variableId) {
            setViewModel((com.selmevo.daimokupro.viewmodel.GroupEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.selmevo.daimokupro.viewmodel.GroupEditViewModel ViewModel) {
        // Switches observation in slot 1 to the new view model, so its property notifications
        // arrive at onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeButtonDelete((com.selmevo.daimokupro.databinding.ButtonDeleteBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((com.selmevo.daimokupro.viewmodel.GroupEditViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeButtonDelete(com.selmevo.daimokupro.databinding.ButtonDeleteBinding ButtonDelete, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(com.selmevo.daimokupro.viewmodel.GroupEditViewModel ViewModel, int fieldId) {
        // all properties
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // iconPath
        else if (fieldId == 42) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        // groupName
        else if (fieldId == 58) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        // groupDescription
        else if (fieldId == 28) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        // openStatus
        else if (fieldId == 69) {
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelGroupName = null;
        com.selmevo.daimokupro.viewmodel.GroupEditViewModel viewModel = mViewModel;
        int deleteButtonVisibility = 0;
        int mboundView6Visibility = 0;
        java.lang.String viewModelGroupDescription = null;
        android.view.View.OnClickListener viewModelConfirmClickListener = null;
        boolean viewModelGroupNull = false;
        com.selmevo.daimokupro.model.resource.DomeiShodaiGroup viewModelGroup = null;
        int viewModelOpenStatus = 0;
        android.view.View.OnClickListener viewModelDeleteClickListener = null;
        java.lang.String viewModelIconPath = null;
        android.widget.ArrayAdapter viewModelOptionAdapter = null;

        // 0x7e covers bits 0x2 through 0x40. When only the delete-button bit 0x1 is set, every
        // view model read is skipped.
        if ((dirtyFlags & 0x7eL) != 0) {


            // 0x4a is the whole-view-model bit, the groupName bit or the full bit.
            if ((dirtyFlags & 0x4aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupName
                        viewModelGroupName = viewModel.getGroupName();
                    }
            }
            // The listeners, group and adapter have no property bits of their own, so they are
            // re-read only when the whole view model changes or on a full rebind (0x42).
            if ((dirtyFlags & 0x42L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.confirmClickListener
                        viewModelConfirmClickListener = viewModel.getConfirmClickListener();
                        // read viewModel.deleteClickListener
                        viewModelDeleteClickListener = viewModel.getDeleteClickListener();
                        // read viewModel.group
                        viewModelGroup = viewModel.getGroup();
                        // read viewModel.optionAdapter
                        viewModelOptionAdapter = viewModel.getOptionAdapter();
                    }

                // viewModelGroup also stays null when there is no view model, so a missing view
                // model is treated like a new group: the delete button is hidden and the
                // placeholder view is shown.
                if(viewModelGroup == null) {
                    // read viewModel.group == null
                    viewModelGroupNull = true;
                }
                if((dirtyFlags & 0x42L) != 0) {
                    if(viewModelGroupNull) {
                            dirtyFlags |= 0x100L;
                            dirtyFlags |= 0x400L;
                    }
                    else {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                }
                        // read viewModel.group == null ? View.GONE : View.VISIBLE
                        deleteButtonVisibility = ((viewModelGroupNull) ? (View.GONE) : (View.VISIBLE));
                        // read viewModel.group == null ? View.VISIBLE : View.GONE
                        mboundView6Visibility = ((viewModelGroupNull) ? (View.VISIBLE) : (View.GONE));
            }
            // 0x46 is the whole view model, iconPath or the full bit; with no view model, a null
            // path reaches the image adapter.
            if ((dirtyFlags & 0x46L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.iconPath
                        viewModelIconPath = viewModel.getIconPath();
                    }
            }
            if ((dirtyFlags & 0x62L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.openStatus
                        viewModelOpenStatus = viewModel.getOpenStatus();
                    }
            }
            if ((dirtyFlags & 0x52L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.groupDescription
                        viewModelGroupDescription = viewModel.getGroupDescription();
                    }
            }
        }
        if ((dirtyFlags & 0x46L) != 0) {

            ImageBindingAdapter.bindImageUrl(this.groupIcon, viewModelIconPath);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            this.groupIcon.setOnClickListener(viewModelConfirmClickListener);
            this.includedDeleteButtonLayout.setClickListener(viewModelDeleteClickListener);
            this.includedDeleteButtonLayout.getRoot().setVisibility(deleteButtonVisibility);
            // The adapter is set here, before the selection at setSelectedItemPosition below, so
            // when both are dirty the saved position is applied to the new adapter.
            this.mboundView5.setAdapter(viewModelOptionAdapter);
            this.mboundView6.setVisibility(mboundView6Visibility);
        }
        // This runs only on a full rebind: the delete button's label comes from a string resource
        // and the three inverse listeners are attached once, not on every change.
        if ((dirtyFlags & 0x40L) != 0) {

            this.includedDeleteButtonLayout.setText(getRoot().getResources().getString(R.string.Group_DeleteGroup));
            // Only the after-change callback slot is filled, so each edit of the name field calls
            // firstTextListener and then setGroupName.
            TextViewBindingAdapter.setTextWatcher(this.mboundView3, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, firstTextListener);
            TextViewBindingAdapter.setTextWatcher(this.mboundView4, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, secondTextListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.mboundView5, (AdapterViewBindingAdapter.OnItemSelected)null, (AdapterViewBindingAdapter.OnNothingSelected)null, spinnerListener);
        }
        if ((dirtyFlags & 0x4aL) != 0) {

            // TextViewBindingAdapter.setText leaves the field alone when the text is unchanged, so
            // a value that has just come back from the watcher through setGroupName does not
            // rewrite the field.
            TextViewBindingAdapter.setText(this.mboundView3, viewModelGroupName);
        }
        if ((dirtyFlags & 0x52L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView4, viewModelGroupDescription);
        }
        if ((dirtyFlags & 0x62L) != 0) {

            AdapterViewBindingAdapter.setSelectedItemPosition(this.mboundView5, viewModelOpenStatus);
        }
        // Runs the included button's own pending pass now, so the label and click listener set
        // above appear in the same frame.
        executeBindingsOn(includedDeleteButtonLayout);
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only the full-rebind bit is set; the executeBindings masks that include 0x40
                // then refresh every view.
                mDirtyFlags = 0x40L;
        }
        // The included button is invalidated too, so its own values are rewritten in the next
        // pass.
        includedDeleteButtonLayout.invalidateAll();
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
        if (includedDeleteButtonLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Passes the owner on so the included button observes with the same lifecycle.
        includedDeleteButtonLayout.setLifecycleOwner(lifecycleOwner);
    }
}
