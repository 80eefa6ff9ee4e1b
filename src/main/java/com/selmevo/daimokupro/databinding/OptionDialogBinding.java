/*
 * Binds a dialog layout with a header, a radio group holding two radio buttons, and an OK button,
 * all handed to the parent binding class. It accepts a CommentPoster under variable id 97, but the
 * setter keeps nothing, so executeBindings only clears the dirty flags and never changes a view.
 * The super constructor is told there is one observed local field, which onFieldChange routes to
 * onChangeSelection. A change report there sets bit 0x1 and returns true, and hasPendingBindings
 * then reports pending work until the next rebind.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.viewmodel.CommentPoster;

public class OptionDialogBinding extends RadioDialogBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // Slots 1 to 5 receive the header, radio group, the two radio buttons and the OK button by
        // id; slot 0 is the LinearLayout root.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.header_title, 1);
        viewIdMap.put(R.id.radioGroup, 2);
        viewIdMap.put(R.id.cur_btn, 3);
        viewIdMap.put(R.id.glo_btn, 4);
        viewIdMap.put(R.id.ok_button, 5);
    }
    @NonNull
    private final android.widget.LinearLayout root;

    public OptionDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private OptionDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (android.widget.RadioButton) bindings[3]
            , (android.widget.RadioButton) bindings[4]
            , (android.widget.RelativeLayout) bindings[1]
            , (android.widget.Button) bindings[5]
            , (android.widget.RadioGroup) bindings[2]
            );
        this.root = (android.widget.LinearLayout) bindings[0];
        this.root.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 marks a full refresh, while bit 0x1 is kept for selection change
                // reports.
                mDirtyFlags = 0x2L;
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
        // Any other id returns false. A value that is not a CommentPoster makes the cast throw.
        if (97 == variableId) {
            setSelectionViewModel((CommentPoster) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    public void setSelectionViewModel(@Nullable CommentPoster SelectionViewModel) {
        // No view in this layout is bound to the selection view model.
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the only one declared to the super constructor, so any other id falls
        // through to false.
        switch (localFieldId) {
            case 0 :
                return onChangeSelection((CommentPoster) object, fieldId);
        }
        return false;
    }
    private boolean onChangeSelection(CommentPoster Selection, int fieldId) {
        // Only fieldId 0 marks the binding dirty; other property ids return false and leave the
        // flags unchanged.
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
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selection
    flag mapping end*/
}
