/*
 * Drives a text-input dialog from two bound values. A date string is shown in a header text view,
 * and a TextActionViewModel supplies the edit text's content, the action button's click listener,
 * and whether that button is enabled and highlighted. The view model is observed, so its change
 * events reach onFieldChange, which maps field ids to dirty bits; executeBindings then updates
 * only the views tied to the set bits. Text typed into the field flows back into the view model
 * through mEditTextListener.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.Converters;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.viewmodel.TextActionViewModel;

public class InputDialogBinding extends CommentInputBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;

    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no included layouts; the container and close button are found by id only and
        // carry no expressions.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 4);
        sViewsWithIds.put(R.id.close_button, 5);
    }

    /**
     * Bit 0x1 marks a new or wholly changed view model, 0x2 a new date string, 0x4 a change of
     * field 83, 0x8 a change of field 9 and 0x10 a full rebind.
     */
    private long mDirtyFlags = -1;

    @NonNull
    private final RelativeLayout mboundView0;

    @NonNull
    private final TextView mboundView1;


    @SuppressWarnings("unused")
    public InputDialogBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private InputDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (ImageButton) bindings[5]
                , (CardView) bindings[4]
                , (Button) bindings[3]
                , (EditText) bindings[2]
        );
        this.mboundView0 = (RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.actionButton.setTag(null);
        this.text.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 selects every branch in executeBindings, and it is the only bit that
                // installs the text watcher.
                mDirtyFlags = 0x10L;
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
        // Id 25 goes to setDate and 97 to setUser; any other id returns false.
        if (25 == variableId) {
            setDate((String) variable);
        }
        else if (97 == variableId) {
            setUser((TextActionViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable String Text) {
        this.date = Text;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setUser(@Nullable TextActionViewModel User) {
        // updateRegistration moves the change listener from the old view model to the new one, so
        // events from a replaced model no longer reach onFieldChange.
        updateRegistration(0, User);
        this.user = User;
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
                return onChangeViewModel((TextActionViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field id 0 sets the same bit as replacing the model. Ids 83 and 9 set narrower bits so only
     * their views refresh, and other ids return false without a rebind.
     */
    private boolean onChangeViewModel(TextActionViewModel ViewModel, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 83) {
            synchronized(this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                mDirtyFlags |= 0x8L;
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
        String textJavaLangString = date;
        TextActionViewModel viewModel = user;
        String viewModelText = null;
        View.OnClickListener viewModelClickListener = null;
        int viewModelHasTextColor = 0;
        boolean viewModelHasText = false;

        // 0x1d joins every bit that reads the view model, so a date-only change (0x2) skips this
        // block.
        if ((dirtyFlags & 0x1dL) != 0) {
            if ((dirtyFlags & 0x15L) != 0 && viewModel != null) {
                viewModelText = viewModel.getText();
            }
            // The click listener is read only for a new model or a full rebind; changes of fields
            // 83 or 9 leave it alone.
            if ((dirtyFlags & 0x11L) != 0 && viewModel != null) {
                viewModelClickListener = viewModel.getClickListener();
            }
            // 0x19 is a new model, field 9 or a full rebind. With a null model hasText stays
            // false, so the button gets the black12 color and is disabled.
            if ((dirtyFlags & 0x19L) != 0) {
                if (viewModel != null) {
                    viewModelHasText = viewModel.getCanClickAction();
                }
                if ((dirtyFlags & 0x19L) != 0) {
                    dirtyFlags |= viewModelHasText ? 0x40L : 0x20L;
                }
                // the action button is highlighted once there is text to send
                viewModelHasTextColor = getColorFromResource(actionButton, viewModelHasText ? R.color.colorAccent : R.color.black12);
            }
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, textJavaLangString);
        }
        if ((dirtyFlags & 0x19L) != 0) {
            ViewBindingAdapter.setBackground(this.actionButton, Converters.convertColorToDrawable(viewModelHasTextColor));
            this.actionButton.setEnabled(viewModelHasText);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            this.actionButton.setOnClickListener(viewModelClickListener);
        }
        if ((dirtyFlags & 0x15L) != 0) {
            TextViewBindingAdapter.setText(this.text, viewModelText);
        }
        // Once attached, each edit in the text field calls mEditTextListener.onChange.
        if ((dirtyFlags & 0x10L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.text, null, null, null, mEditTextListener);
        }
    }
    // writes the typed text back into the view model
    private InverseBindingListener mEditTextListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads the current text of the field and hands it to the view model; with no view
            // model the typed text goes nowhere.
            String callbackArg_0 = TextViewBindingAdapter.getTextString(text);
            TextActionViewModel viewModel = user;
            if (viewModel != null) {
                viewModel.setText(callbackArg_0);
            }
        }
    };
}
