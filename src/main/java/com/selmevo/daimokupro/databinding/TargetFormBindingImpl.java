/*
 * Binds a TargetEditViewModel to the target edit form: a text field, a save-or-create button and a
 * delete button. Changes arrive through setTarget, through property notifications from the view
 * model, or through the two included button bindings, and each one sets a bit in dirtyFlags and
 * requests a rebind. executeBindings later takes and clears those bits and refreshes only the
 * views whose inputs changed, then runs the included bindings. Text typed into the field flows
 * back the other way, through nameChangeListener into the view model's memo.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.model.resource.realm.TotalTarget;
import com.selmevo.daimokupro.viewmodel.TargetEditViewModel;

public class TargetFormBindingImpl extends TargetFormBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray indexMap;

    static {
        // Six bound views: index 0 is the root ScrollView, 1 the inner LinearLayout, 2 the
        // EditText, 3 and 4 the included button layouts, and 5 the form_container found by its id.
        includes = new ViewDataBinding.IncludedLayouts(6);
        // Both includes sit inside view index 1 and land in slots 3 and 4 of the array that
        // mapBindings returns.
        includes.setIncludes(1, new String[] { "button_common", "button_delete" }, new int[] { 3, 4 }, new int[] { R.layout.button_common, R.layout.button_delete });
        indexMap = new SparseIntArray();
        indexMap.put(R.id.form_container, 5);
    }
    @NonNull
    private final LinearLayout formContainer2;

    @NonNull
    private final EditText nameInput;
    // Two-way binding: pushes the edited text back into the view model
    private InverseBindingListener nameChangeListener = new InverseBindingListener() {
        @Override
        public void onChange() {
                final String s = TextViewBindingAdapter.getTextString(TargetFormBindingImpl.this.nameInput);
                final TargetEditViewModel target = TargetFormBindingImpl.this.target;
                // With no view model set, typed text is dropped rather than stored.
                if (target != null) {
                    target.setMemo(s);
                }
        }
    };

    @NonNull
    private final ScrollView scrollView;
    
    /**
     * Bits: 0x1 delete button binding changed, 0x2 common button binding changed, 0x4 target
     * replaced or all its properties changed, 0x8 target property 55 changed, 0x10 full refresh.
     * The constructor's invalidateAll replaces the initial -1 with 0x10.
     */
    private long dirtyFlags = -1;
    
    public TargetFormBindingImpl(@Nullable final DataBindingComponent bindingComponent, @NonNull final View rootLayout) {
        this(bindingComponent, rootLayout, ViewDataBinding.mapBindings(bindingComponent, rootLayout, 6, TargetFormBindingImpl.includes, TargetFormBindingImpl.indexMap));
    }

    private TargetFormBindingImpl(final DataBindingComponent bindingComponent, final View rootLayout, final Object[] array) {
        // Three local field ids are declared; 2 is the target and 0 and 1 are the included
        // bindings, matching the cases in onFieldChange.
        super(bindingComponent, rootLayout, 3, (ActionButtonBinding3)array[3], (ButtonDeleteBinding)array[4], (LinearLayout)array[5]);
        super.setContainedBinding(this.commonButton);
        super.setContainedBinding(this.deleteButton);
        // Each view's tag is cleared after lookup, so the layout tags used by mapBindings do not
        // stay on the views.
        this.scrollView = (ScrollView)array[0];
        (this.scrollView).setTag((Object) null);
        this.formContainer2 = (LinearLayout)array[1];
        (this.formContainer2).setTag((Object) null);
        this.nameInput = (EditText)array[2];
        (this.nameInput).setTag((Object) null);
        super.setRootTag(rootLayout);
        // Schedules the first full binding pass, so every view receives its initial values.
        this.invalidateAll();
    }

    private boolean onCommonButtonChanged(final ActionButtonBinding3 actionButtonBinding3, final int n) {
        // Property id 0 means all properties changed; a change to any single property of the
        // included binding is ignored here.
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    private boolean onDeleteButtonChanged(final ButtonDeleteBinding buttonDeleteBinding, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    private boolean onTargetChanged(final TargetEditViewModel targetEditViewModel, final int n) {
        if (n == 0) {
            synchronized (this) {
                this.dirtyFlags |= 0x4L;
                return true;
            }
        }
        // Property 55 only marks 0x8, which makes executeBindings refresh the text field alone and
        // leave the buttons and listeners untouched.
        if (n == 55) {
            synchronized (this) {
                this.dirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    
    @Override
    public void setTarget(@Nullable final TargetEditViewModel target) {
        // Registers slot 2 so the new view model's property notifications reach onFieldChange, and
        // stops listening to the previous one.
        this.updateRegistration(2, target);
        this.target = target;
        synchronized (this) {
            this.dirtyFlags |= 0x4L;
        }
        // Notifies observers of this binding that variable id 97, the same id setVariable accepts,
        // has changed.
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Copying and zeroing the flags under the lock means a change arriving during this
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        final TargetEditViewModel target = this.target;
        String s = null;
        View.OnClickListener onClickListener = null;
        String s2 = null;
        View.OnClickListener onClickListener2 = null;
        int visibility = 0;
        String memo = null;
        // 28 is 0x4|0x8|0x10, so any target change or full refresh re-reads the memo. 20 is
        // 0x4|0x10, so only a new target or a full refresh recomputes the labels, listeners and
        // visibility.
        if ((dirtyFlags & 28L) != 0x0L) {
            if ((dirtyFlags & 20L) != 0x0L) {
                View.OnClickListener saveListener = null;
                TotalTarget target2 = null;
                View.OnClickListener deleteListener = null;
                if (target != null) {
                    saveListener = target.getSaveListener();
                    target2 = target.getTarget();
                    deleteListener = target.getDeleteListener();
                }
                // A null view model leaves target2 null too, so b is false: create-target label,
                // hidden delete button and null listeners. Example: setTarget with a model whose
                // getTarget returns an object sets flag 0x4, b is true, and the label becomes
                // Target_SaveChages with visibility 0.
                final boolean b = target2 != null;
                String s3 = null;
                if ((dirtyFlags & 20L) != 0x0L) {
                    if (b) {
                        dirtyFlags |= 0x40L | 0x100L;
                    }
                    else {
                        dirtyFlags |= 0x20L | 0x80L;
                    }
                }
                if (b) {
                    s3 = this.getRoot().getResources().getString(R.string.Target_SaveChages);
                }
                else {
                    s3 = this.getRoot().getResources().getString(R.string.Target_CreateTarget);
                }
                // The delete button is only shown for an existing target
                visibility = b ? 0 : 8;
                s2 = s3;
                final View.OnClickListener saveListener2 = saveListener;
                onClickListener2 = deleteListener;
                onClickListener = saveListener2;
            }
            if (target != null) {
                memo = target.getMemo();
            }
            s = memo;
        }
        if ((0x14L & dirtyFlags) != 0x0L) {
            this.commonButton.setText(s2);
            this.commonButton.setClickListener(onClickListener);
            this.deleteButton.getRoot().setVisibility(visibility);
            this.deleteButton.setClickListener(onClickListener2);
        }
        // These bindings never change, so they run only on a full refresh (0x10), and the text
        // watcher is attached once rather than on every target change.
        if ((0x10L & dirtyFlags) != 0x0L) {
            this.deleteButton.setText(this.getRoot().getResources().getString(R.string.Target_DeleteTarget));
            TextViewBindingAdapter.setTextWatcher(this.nameInput, null, null, null, this.nameChangeListener);
        }
        if ((dirtyFlags & 0x1CL) != 0x0L) {
            // Runs when 0x4, 0x8 or 0x10 is set; with a null target, s is null.
            TextViewBindingAdapter.setText(this.nameInput, s);
        }
        // Included bindings run last, so their own pending changes apply after the text and
        // listeners set above.
        ViewDataBinding.executeBindingsOn(this.commonButton);
        ViewDataBinding.executeBindingsOn(this.deleteButton);
    }

    
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // The form also counts as pending when either included button binding has changes it has
        // not yet bound.
        if (this.commonButton.hasPendingBindings()) {
            return true;
        }
        if (this.deleteButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces rather than ORs the bits, leaving only 0x10, which the masks of every
            // branch in executeBindings include.
            this.dirtyFlags = 16L;
        }
        this.commonButton.invalidateAll();
        this.deleteButton.invalidateAll();
        super.requestRebind();
    }

    
    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the local field id given at registration; n2 is the property id within that object.
        switch (n) {
            default: {
                return false;
            }
            case 2: {
                return this.onTargetChanged((TargetEditViewModel)o, n2);
            }
            case 1: {
                return this.onCommonButtonChanged((ActionButtonBinding3)o, n2);
            }
            case 0: {
                return this.onDeleteButtonChanged((ButtonDeleteBinding)o, n2);
            }
        }
    }

    
    @Override
    public void setLifecycleOwner(@Nullable final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The included bindings receive the same owner, so they share this form's lifecycle.
        this.commonButton.setLifecycleOwner(lifecycleOwner);
        this.deleteButton.setLifecycleOwner(lifecycleOwner);
    }

    
    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // 97 is the only variable id accepted; any other id returns false and leaves the binding
        // unchanged.
        if (97 == n) {
            this.setTarget((TargetEditViewModel) o);
        }
        else {
            b = false;
        }
        return b;
    }
}
