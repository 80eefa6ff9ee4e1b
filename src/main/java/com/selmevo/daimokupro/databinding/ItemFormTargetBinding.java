/*
 * Concrete form-row binding. It maps the layout's slots onto the base class's inputText, spinner,
 * label and zwitch, then pushes variables into them in executeBindings. Each setter stores its
 * value, ORs in its dirty bit, notifies with its variable id and requests a rebind. setVariable
 * routes the ids to those setters. Text typed into inputText comes back through
 * textChangedListener into setName. The watcher is attached only during a full rebind, which the
 * constructor triggers.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.daimokupro.DAIMOKUPRO.R;

/**
 * Binds four variables (enabled, description, hint, name) to the form views, with name two-way
 * through inputText. Dirty bits: 0x1 enabled, 0x2 description, 0x4 hint, 0x8 name, 0x10 full
 * rebind.
 */
public class ItemFormTargetBinding extends EditSettingsBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        // Only the spinner is found by id, in slot 4. It has no bound expression, so it is only
        // handed to the base class.
        viewsWithIds.put(R.id.spinner, 4);
    }
    @NonNull
    private final RelativeLayout rootLayout;

    // Two-way binding: pushes the edited text back into the name variable
    private InverseBindingListener textChangedListener = new InverseBindingListener() {
        // Runs after each edit once the watcher is attached. It reads the current text and hands
        // it to setName, which sets bit 0x8 and schedules a rebind that writes the text back to
        // inputText.
        @Override
        public void onChange() {
            // Inverse of inputText.getText()
            String nameEditGetText = TextViewBindingAdapter.getTextString(inputText);
            ItemFormTargetBinding viewModel = ItemFormTargetBinding.this;
            String name = viewModel.name;
            if (viewModel != null) {
                viewModel.setName(nameEditGetText);
            }
        }
    };
    /**
     * -1 sets every bit, so a binding counts as pending until the constructor's invalidateAll sets
     * 0x10.
     */
    private long dirtyFlags = -1;
    public ItemFormTargetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Five slots: 0 root, 1 label, 2 inputText, 3 zwitch, 4 the spinner found by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includedLayouts, viewsWithIds));
    }
    private ItemFormTargetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order must match the base constructor: EditText slot 2, Spinner slot 4,
        // TextView slot 1, Switch slot 3.
        super(bindingComponent, root, 0
            , (EditText) bindings[2]
            , (Spinner) bindings[4]
            , (TextView) bindings[1]
            , (Switch) bindings[3]
            );
        this.inputText.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.label.setTag(null);
        this.zwitch.setTag(null);
        setRootTag(root);
        // The full rebind is what attaches the text watcher, so without this call edits would
        // never reach name.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Every mask in executeBindings includes 0x10, so a full rebind refreshes all
                // views and reinstalls the watcher.
                dirtyFlags = 0x10L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 48, 87, 39 and 83 are the same ids the matching setters pass to
        // notifyPropertyChanged. Any other id returns false.
        if (48 == variableId) {
            setEnabled((Boolean) variable);
        }
        else if (87 == variableId) {
            setDescription((String) variable);
        }
        else if (39 == variableId) {
            setHint((String) variable);
        }
        else if (83 == variableId) {
            setName((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHint(@Nullable String Hint) {
        this.hint = Hint;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable Boolean Enabled) {
        this.enabled = Enabled;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(48);
        super.requestRebind();
    }
    @Override
    public void setName(@Nullable String Name) {
        this.name = Name;
        synchronized(this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(83);
        super.requestRebind();
    }
    @Override
    public void setDescription(@Nullable String Description) {
        this.description = Description;
        synchronized(this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Boolean enabled = this.enabled;
        String description = this.description;
        boolean enabledUnboxed = false;
        String hint = this.hint;
        String name = this.name;

        // Unboxed only when bit 0x1 or 0x10 is set; a null enabled becomes false.
        if ((dirtyFlags & 0x11L) != 0) {
            enabledUnboxed = ViewDataBinding.safeUnbox(enabled);
        }
        // Example: after only setName the flags are 0x8, so only inputText's text is rewritten and
        // the hint, label and switch are left alone.
        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.inputText, name);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.inputText.setHint(hint);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // Only the after-change listener is supplied; the three null arguments leave the other
            // text-watcher callbacks unset.
            TextViewBindingAdapter.setTextWatcher(this.inputText, null, null, null,
                            textChangedListener);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            TextViewBindingAdapter.setText(this.label, description);
        }
        if ((dirtyFlags & 0x11L) != 0) {
            // enabled drives the switch's checked state, not whether the view is enabled. With a
            // null value the switch ends up unchecked.
            CompoundButtonBindingAdapter.setChecked(this.zwitch, enabledUnboxed);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so field changes never schedule a rebind.
        return false;
    }
}
