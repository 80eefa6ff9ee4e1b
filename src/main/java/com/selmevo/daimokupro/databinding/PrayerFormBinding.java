/*
 * Binds a prayer form to a GoalEditViewModel held as chant, two-way for the title and memo text
 * fields. setChant and change notifications from the model or the included delete button set bits
 * in mDirtyFlags and request a rebind. executeBindings then takes and clears those bits, updates
 * only the views each bit covers, and finishes with the delete button's own pass. Bits: 0x1 delete
 * button change, 0x2 chant replaced or all its properties, 0x4 chant property 19, 0x8 chant
 * property 55, 0x10 full rebind.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.model.resource.realm.ChantItem;
import com.selmevo.daimokupro.viewmodel.GoalEditViewModel;

public class PrayerFormBinding extends BaseFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Seven slots: the button_delete layout is included in slot 1, the status LinearLayout,
        // and its binding lands in slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(7);
        sIncludes.setIncludes(1
            , new String[] {"button_delete"}
            , new int[] {4}
            , new int[] {R.layout.button_delete});
        sViewsWithIds = new SparseIntArray();
        // Views found by id: status_container goes to slot 5, passed up as footer, and
        // date_container to slot 6, passed up as container.
        sViewsWithIds.put(R.id.status_container, 5);
        sViewsWithIds.put(R.id.date_container, 6);
    }
    @NonNull
    private final android.widget.ScrollView scrollView;
    @NonNull
    private final android.widget.LinearLayout statusContainer;
    @NonNull
    private final android.widget.EditText titleInput;
    @NonNull
    private final android.widget.EditText dateInput;
    /**
     * Starts at -1 so every bit reads as dirty until the constructor's invalidateAll narrows it to
     * 0x10.
     */
    private long mDirtyFlags = -1L;
    /**
     * Installed on titleInput only during a full rebind. It runs on each text change and copies
     * the text into chant, dropping the edit when no chant is set.
     */
    private androidx.databinding.InverseBindingListener titleinputAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of chant.title: writes the edited text back through chant.setTitle
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(titleInput);
            com.selmevo.daimokupro.viewmodel.GoalEditViewModel chant = mChant;
            boolean chantNotNull = (chant) != (null);
            if (chantNotNull) {
                chant.setTitle(text);
            }
        }
    };
    private androidx.databinding.InverseBindingListener dateinputAndroidTextAttrChanged = new androidx.databinding.InverseBindingListener() {
        @Override
        public void onChange() {
            // Inverse of chant.memo: writes the edited text back through chant.setMemo
            java.lang.String text = androidx.databinding.adapters.TextViewBindingAdapter.getTextString(dateInput);
            com.selmevo.daimokupro.viewmodel.GoalEditViewModel chant = mChant;
            boolean chantNotNull = (chant) != (null);
            if (chantNotNull) {
                chant.setMemo(text);
            }
        }
    };

    public PrayerFormBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private PrayerFormBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two observed local fields: 0 is the included deleteButton and 1 is the chant registered
        // in setChant, as onFieldChange dispatches them.
        super(bindingComponent, root, 2
            , (android.widget.LinearLayout) bindings[6]
            , (com.selmevo.daimokupro.databinding.ButtonDeleteBinding) bindings[4]
            , (android.widget.LinearLayout) bindings[5]
            );
        this.scrollView = (android.widget.ScrollView) bindings[0];
        this.scrollView.setTag(null);
        this.statusContainer = (android.widget.LinearLayout) bindings[1];
        this.statusContainer.setTag(null);
        this.titleInput = (android.widget.EditText) bindings[2];
        this.titleInput.setTag(null);
        this.dateInput = (android.widget.EditText) bindings[3];
        this.dateInput.setTag(null);
        setContainedBinding(this.deleteButton);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs, so any partial bits fold into one full rebind, and
                // the delete button is invalidated too so its own bindings run again.
                mDirtyFlags = 0x10L;
        }
        deleteButton.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (deleteButton.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 97 is the id of the chant variable, and any other id is left untouched and returns
        // false.
        if (97 == variableId) {
            setChant((com.selmevo.daimokupro.viewmodel.GoalEditViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setChant(@Nullable GoalEditViewModel chant) {
        // Moves observation from the previous chant to the new one under local field 1, so
        // property changes on the new model reach onChangeChant; passing null just stops
        // observing.
        updateRegistration(1, chant);
        this.mChant = chant;
        synchronized(this) {
            // Bit 0x2 covers title, memo, click listener and item, so a new model refreshes all
            // four but not the text watchers or the delete label.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        deleteButton.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Maps a change notification to a dirty bit and returns true when a bit was set; unknown
        // fields or properties return false.
        switch (localFieldId) {
            case 0 :
                return onChangeDeleteButton((com.selmevo.daimokupro.databinding.ButtonDeleteBinding) object, fieldId);
            case 1 :
                return onChangeChant((com.selmevo.daimokupro.viewmodel.GoalEditViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Only a whole-binding change (property 0) from the delete button counts. It sets 0x1, which
     * updates no view here beyond the child's pass at the end of executeBindings.
     */
    private boolean onChangeDeleteButton(ButtonDeleteBinding DeleteButton, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    /**
     * Property 0 means every property changed and maps to 0x2. Property 19 maps to 0x4, which
     * refreshes the title, and property 55 to 0x8, which refreshes the memo, as the masks 0x16 and
     * 0x1a in executeBindings show.
     */
    private boolean onChangeChant(GoalEditViewModel Chant, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                        mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 19: {
                synchronized(this) {
                        mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 55: {
                synchronized(this) {
                        mDirtyFlags |= 0x8L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a change arriving mid-bind sets fresh bits
        // and gets its own pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String chantTitle = null;
        java.lang.String chantMemo = null;
        com.selmevo.daimokupro.viewmodel.GoalEditViewModel chant = mChant;
        boolean chantItemNull = false;
        int deleteButtonVisibility = 0;
        android.view.View.OnClickListener chantClickListener = null;
        ChantItem chantItem = null;

        if ((dirtyFlags & 0x1eL) != 0) {

            // Example: setChant alone leaves 0x2, which passes 0x16, 0x1a and 0x12 but not the
            // 0x10 check below. The texts and delete state refresh while the watchers and label
            // stay.
            if ((dirtyFlags & 0x16L) != 0) {

                    if (chant != null) {
                        // read chant.title
                        chantTitle = chant.getTitle();
                    }
            }
            if ((dirtyFlags & 0x1aL) != 0) {

                    if (chant != null) {
                        // read chant.memo
                        chantMemo = chant.getMemo();
                    }
            }
            if ((dirtyFlags & 0x12L) != 0) {

                    if (chant != null) {
                        // read chant.clickListener
                        chantClickListener = chant.getClickListener();
                        // read chant.chantItem
                        chantItem = chant.getChantItem();
                    }

                    // read chant.chantItem == null
                    chantItemNull = (chantItem) == (null);
                if((dirtyFlags & 0x12L) != 0) {
                    if(chantItemNull) {
                            dirtyFlags |= 0x40L;
                    }
                    else {
                            dirtyFlags |= 0x20L;
                    }
                }
                    // the delete button is hidden while there is no item to delete
                    deleteButtonVisibility = ((chantItemNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            }
        }
        // With no chant, chantItem stays null, so the click listener is set to null and the delete
        // button is hidden.
        if ((dirtyFlags & 0x12L) != 0) {
            this.deleteButton.setClickListener(chantClickListener);
            this.deleteButton.getRoot().setVisibility(deleteButtonVisibility);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The label and text watchers are set only on a full rebind, since none of them
            // depends on chant.
            this.deleteButton.setText(getRoot().getResources().getString(R.string.Prayer_DeletethisItem));
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.titleInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, titleinputAndroidTextAttrChanged);
            androidx.databinding.adapters.TextViewBindingAdapter.setTextWatcher(this.dateInput, (androidx.databinding.adapters.TextViewBindingAdapter.BeforeTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.OnTextChanged)null, (androidx.databinding.adapters.TextViewBindingAdapter.AfterTextChanged)null, dateinputAndroidTextAttrChanged);
        }
        if ((dirtyFlags & 0x16L) != 0) {
            // The adapter leaves the field untouched when the text already matches, so a
            // write-back from the inverse listener does not loop back into the watcher.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleInput, chantTitle);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dateInput, chantMemo);
        }
        // Runs the delete button's pending bindings now, so the click listener, visibility and
        // label set above appear in the same pass.
        executeBindingsOn(deleteButton);
    }
}
