/*
 * Binds a journal edit screen to a JournalViewModel. setViewModel registers the model as observed
 * slot 1, and its changes set bits in dirtyFlags. executeBindings later consumes those bits to
 * push the text, the date, both click listeners and the delete-button visibility onto the views.
 * Typing in editText flows the other way, through textWatcher into viewModel.setText. The included
 * delete button binding is kept in step, because invalidation, pending checks, the lifecycle owner
 * and the binding pass are all forwarded to buttonBar.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;

public class JournalEditBinding extends SearchBarBinding2 {

    /**
     * The include table holds the one layout include: under view index 0, the button_delete layout
     * fills binding slot 3, and the table is sized for five view indices.
     */
    private static final ViewDataBinding.IncludedLayouts includes;
    /**
     * This table holds views found by id rather than by tag; date_container goes to slot 4.
     */
    private static final android.util.SparseIntArray viewIds;

    static {
        includes = new ViewDataBinding.IncludedLayouts(5);
        includes.setIncludes(0, 
            new String[] {"button_delete"},
            new int[] {3},
            new int[] {R.layout.button_delete});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.date_container, 4);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout container;
    @NonNull
    private final android.widget.TextView dateText;
    // pending change bits; -1 until the first invalidateAll()
    private long dirtyFlags = -1L;
    // Inverse Binding Event Handlers
    private androidx.databinding.InverseBindingListener textWatcher = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of viewModel.getText()
            //         is viewModel.setText((java.lang.String) enteredText)
            java.lang.String enteredText = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(editText);
            // localize variables for thread safety
            com.selmevo.daimokupro.viewmodel.JournalViewModel viewModel = mViewModel;
            boolean viewModelJavaLangObjectNull = false;



            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {




                viewModel.setText(((java.lang.String) (enteredText)));
            }
        }
    };

    @Override
    public void setViewModel(@Nullable com.selmevo.daimokupro.viewmodel.JournalViewModel ViewModel) {
        // The model is registered under local field 1 before it is stored, so its property changes
        // arrive in onFieldChange and are routed to onJournalChanged.
        updateRegistration(1, ViewModel);
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x2 is in the 0x1e, 0x1a, 0x16 and 0x12 masks, so a new model re-reads the text,
            // the date, the journal and both listeners.
            dirtyFlags |= 0x2L;
        }
        // 97 is the same variable id that setVariable accepts.
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are snapshotted and cleared under the lock, so a change arriving mid-pass sets
        // new bits and requests another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String viewModelText = null;
        boolean viewModelJournalNull = false;
        android.view.View.OnClickListener viewModelDateClickListener = null;
        java.lang.String viewModelDate = null;
        com.selmevo.daimokupro.viewmodel.JournalViewModel viewModel = mViewModel;
        int viewModelJournalNullViewVISIBLE = 0;
        com.selmevo.daimokupro.model.resource.realm.Journal viewModelJournal = null;
        android.view.View.OnClickListener viewModelDeleteClickListener = null;

        // 0x1e is the union of 0x2, 0x4, 0x8 and 0x10. Bit 0x1 alone (a change in the included
        // button) reads nothing here and only reaches executeBindingsOn at the end.
        if ((dirtyFlags & 0x1eL) != 0) {


            // The text depends on 0x2, 0x8 and 0x10; a view-model change with field id 83 sets
            // only 0x8, so it re-reads the text alone.
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.text
                        viewModelText = viewModel.getText();
                    }
            }
            // The date depends on 0x2, 0x4 and 0x10; field id 25 reaches it through 0x4.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.date
                        viewModelDate = viewModel.getDate();
                    }
            }
            // The journal and both listeners are re-read only for a new model or a full rebind.
            // With no model, viewModelJournal stays null, so the delete bar gets View.GONE; any
            // non-null journal gives View.VISIBLE.
            if ((dirtyFlags & 0x12L) != 0) {

                    if (viewModel != null) {
                        // read viewModel.journal
                        viewModelJournal = viewModel.getJournal();
                        // read viewModel.dateClickListener
                        viewModelDateClickListener = viewModel.getDateClickListener();
                        // read viewModel.deleteClickListener
                        viewModelDeleteClickListener = viewModel.getDeleteClickListener();
                    }


                    // read viewModel.journal == null
                    viewModelJournalNull = (viewModelJournal) == (null);
                if((dirtyFlags & 0x12L) != 0) {
                    if(viewModelJournalNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }

                    // read viewModel.journal == null ? View.GONE : View.VISIBLE
                    viewModelJournalNullViewVISIBLE = ((viewModelJournalNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // Label and text watcher are set only on a full rebind; the watcher stays attached to
        // editText between passes.
        if ((dirtyFlags & 0x10L) != 0) {


            this.buttonBar.setText(getRoot().getResources().getString(R.string.Journal_Delete));

            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.editText, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, textWatcher);
        }
        // Example: after setViewModel(vm) where vm.getJournal() is null, dirtyFlags is 0x2, so
        // this block runs, both listeners come from vm, and buttonBar's root is set to GONE.
        if ((dirtyFlags & 0x12L) != 0) {


            this.buttonBar.setClickListener(viewModelDeleteClickListener);

            this.buttonBar.getRoot().setVisibility(viewModelJournalNullViewVISIBLE);
            this.dateText.setOnClickListener(viewModelDateClickListener);
        }
        // With no model set, viewModelText is still null, and null is what reaches editText.
        if ((dirtyFlags & 0x1aL) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.editText, viewModelText);
        }
        if ((dirtyFlags & 0x16L) != 0) {


            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateText, viewModelDate);
        }

        // The included button runs its own pass after its variables were set above.
        executeBindingsOn(buttonBar);
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (buttonBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The assignment replaces rather than ORs, since 0x10 is in every mask and any
                // other pending bit would add nothing.
                dirtyFlags = 0x10L;
        }
        // The included button is invalidated too, so both levels rebind fully.
        buttonBar.invalidateAll();
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 97, the view model, is accepted, and other ids return false. A value of the
            // wrong type fails the cast with ClassCastException.
            if (97 == variableId) {
                setViewModel((com.selmevo.daimokupro.viewmodel.JournalViewModel) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the included delete button binding and slot 1 the model registered in
        // setViewModel; any other slot reports no change.
        switch (localFieldId) {
            case 0 :
                return onButtonChanged((com.selmevo.daimokupro.databinding.ButtonDeleteBinding) object, fieldId);
            case 1 :
                return onJournalChanged((com.selmevo.daimokupro.viewmodel.JournalViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-object change (field id 0) marks bit 0x1; other field ids return false and set
     * nothing.
     */
    private boolean onButtonChanged(com.selmevo.daimokupro.databinding.ButtonDeleteBinding Button, int fieldId) {
        switch (fieldId) {
            // 0: the whole included binding changed
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onJournalChanged(com.selmevo.daimokupro.viewmodel.JournalViewModel Journal, int fieldId) {
        // Each handled field id maps to one bit: 0 to 0x2, 25 to 0x4 and 83 to 0x8. Any other id
        // returns false and leaves the flags alone.
        switch (fieldId) {
            // 0: the whole view model changed
            case 0: {
                synchronized(this) {
                        dirtyFlags |= 0x2L;
                }
                return true;
            }
            case 25: {
                synchronized(this) {
                        dirtyFlags |= 0x4L;
                }
                return true;
            }
            case 83: {
                synchronized(this) {
                        dirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // The owner is forwarded so the included layout gets the same lifecycle owner as this one.
        super.setLifecycleOwner(lifecycleOwner);
        buttonBar.setLifecycleOwner(lifecycleOwner);
    }
    public JournalEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The five binding slots are mapped from the root with the include and id tables, then
        // handed to the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, viewIds));
    }
    private JournalEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 2 covers the two slots handled in onFieldChange. Slots 4, 3 and 2
        // (date container, included button, editText) go to the superclass, while slots 0 and 1
        // stay here.
        super(bindingComponent, root, 2
            , (android.widget.RelativeLayout) bindings[4]
            , (com.selmevo.daimokupro.databinding.ButtonDeleteBinding) bindings[3]
            , (android.widget.EditText) bindings[2]
            );
        // The included button is linked to this binding as its parent, so its rebinds are driven
        // from here.
        this.setContainedBinding(this.buttonBar);
        // These calls clear the tags that mapBindings used to find the tagged views.
        this.editText.setTag(null);
        this.container = (android.widget.RelativeLayout) bindings[0];
        this.container.setTag(null);
        this.dateText = (android.widget.TextView) bindings[1];
        this.dateText.setTag(null);
        setRootTag(root);
        // This replaces the initial -1 with 0x10 and schedules the first full pass, so every view
        // is written once.
        invalidateAll();
    }
}
