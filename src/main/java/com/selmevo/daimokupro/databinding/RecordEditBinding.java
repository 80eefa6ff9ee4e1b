/*
 * Binds a ChantRecordViewModel onto a record-editing screen: date, end-date, summary and
 * total-time texts, click listeners, section visibility chosen by a mode, and two included button
 * bindings. The view model is observed as local field 0. onViewModelChanged turns its property ids
 * into dirty bits 0x1 to 0x20, and 0x40 means full invalidation. executeBindings calls only the
 * getters whose bits are set, writes the results to views and rebinds both includes last. Three
 * inverse listeners copy edited text back into the view model, and they are attached only on a
 * full pass.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.viewmodel.ChantRecordViewModel;

public class RecordEditBinding extends CalendarDateBinding {

    /**
     * Fifteen slots: views 0 to 11, the two includes at 12 and 13, and the calendar at 14, found
     * by id.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts = new ViewDataBinding.IncludedLayouts(15);
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    @NonNull
    private final ScrollView mScrollRoot;
    @NonNull
    private final LinearLayout mLayoutTop;
    @NonNull
    private final TextView mTextSave;
    @NonNull
    private final TextView mTextShare;
    @NonNull
    private final LinearLayout mLayoutMiddle;
    @NonNull
    private final TextView mTextTitle;
    @NonNull
    private final TextView mTextSubtitle;
    @NonNull
    private final LinearLayout mLayoutBottom;
    @NonNull
    private final TextView mTextInputA;
    @NonNull
    private final TextView mTextInputB;
    @NonNull
    private final TextView mTextInputC;
    @NonNull
    private final LinearLayout mLayoutExtra;
    /**
     * Runs when mTextSave's text changes and copies the new text into the view model's date. It
     * does nothing while no view model is set.
     */
    private InverseBindingListener textListener1 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textSave = TextViewBindingAdapter.getTextString(mTextSave);
            // Reads the field at change time, so a view model set after the listener was attached
            // is the one that gets updated.
            final ChantRecordViewModel calendarDate = dateSelection;
            if ((calendarDate != null)) {
                calendarDate.setDate(textSave);
            }
        }
    };
    /**
     * Like textListener1, but it copies mTextInputA's text into the same date property.
     */
    private InverseBindingListener textListener2 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputA = TextViewBindingAdapter.getTextString(mTextInputA);
            final ChantRecordViewModel calendarDate = dateSelection;
            if ((calendarDate != null)) {
                calendarDate.setDate(textInputA);
            }
        }
    };
    /**
     * Copies mTextInputB's text into the end date instead of the date.
     */
    private InverseBindingListener textListener3 = new InverseBindingListener() {
        @Override
        public void onChange() {
            String textInputB = TextViewBindingAdapter.getTextString(mTextInputB);
            final ChantRecordViewModel calendarDate = dateSelection;
            if ((calendarDate != null)) {
                calendarDate.setEndDate(textInputB);
            }
        }
    };
    /**
     * Starts with every bit set until the constructor's invalidateAll sets 0x40.
     */
    private long mDirtyFlags = -1;
    @Nullable
    private final ActionButtonBinding3 mIncludeCommon;
    @Nullable
    private final ButtonDeleteBinding mIncludeDelete;

    static {
        // Both includes sit inside view slot 1 (mLayoutTop) and take slots 12 and 13.
        sIncludedLayouts.setIncludes(1, new String[]{"button_common", "button_delete"}, new int[]{12, 13},
                new int[]{R.layout.button_common, R.layout.button_delete});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.calendar_view, 14);
    }

    public RecordEditBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15, sIncludedLayouts, sViewsWithIds));
    }
    private RecordEditBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One observed local field: the view model, which setDateSelection registers as field 0.
        super(bindingComponent, root, 1
                , (CalendarView) bindings[14]);
        this.mScrollRoot = (android.widget.ScrollView) bindings[0];
        this.mScrollRoot.setTag(null);
        this.mLayoutTop = (android.widget.LinearLayout) bindings[1];
        this.mLayoutTop.setTag(null);
        this.mTextSave = (android.widget.TextView) bindings[10];
        this.mTextSave.setTag("0");
        this.mIncludeCommon = (com.selmevo.daimokupro.databinding.ActionButtonBinding3) bindings[12];
        setContainedBinding(this.mIncludeCommon);
        this.mTextShare = (android.widget.TextView) bindings[11];
        this.mTextShare.setTag(null);
        this.mIncludeDelete = (com.selmevo.daimokupro.databinding.ButtonDeleteBinding) bindings[13];
        setContainedBinding(this.mIncludeDelete);
        this.mLayoutMiddle = (android.widget.LinearLayout) bindings[2];
        this.mLayoutMiddle.setTag(null);
        this.mTextTitle = (android.widget.TextView) bindings[3];
        this.mTextTitle.setTag("0");
        this.mTextSubtitle = (android.widget.TextView) bindings[4];
        this.mTextSubtitle.setTag(null);
        this.mLayoutBottom = (android.widget.LinearLayout) bindings[5];
        this.mLayoutBottom.setTag(null);
        this.mTextInputA = (android.widget.TextView) bindings[6];
        this.mTextInputA.setTag("0");
        this.mTextInputB = (android.widget.TextView) bindings[7];
        this.mTextInputB.setTag("1");
        this.mTextInputC = (android.widget.TextView) bindings[8];
        this.mTextInputC.setTag(null);
        this.mLayoutExtra = (android.widget.LinearLayout) bindings[9];
        this.mLayoutExtra.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x40L;
        }
        // Both includes are invalidated too, because hasPendingBindings and executeBindings
        // consult them.
        mIncludeCommon.invalidateAll();
        mIncludeDelete.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mIncludeCommon.hasPendingBindings()) {
            return true;
        }
        if (mIncludeDelete.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Id 97 is the only accepted variable. Any other id returns false.
        if (97 == variableId) {
            setDateSelection((ChantRecordViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setDateSelection(@Nullable com.selmevo.daimokupro.viewmodel.ChantRecordViewModel DateSelection) {
        // Moves field 0's registration from the previous view model to this one, so later property
        // notifications from the new object reach onFieldChange.
        updateRegistration(0, DateSelection);
        this.dateSelection = DateSelection;
        synchronized(this) {
            // 0x1 is in every read mask (0x41, 0x43, 0x45, 0x49, 0x51, 0x61), so replacing the
            // view model rereads everything.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        mIncludeCommon.setLifecycleOwner(lifecycleOwner);
        mIncludeDelete.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onViewModelChanged((com.selmevo.daimokupro.viewmodel.ChantRecordViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onViewModelChanged(com.selmevo.daimokupro.viewmodel.ChantRecordViewModel ViewModel, int fieldId) {
        // Each property id maps to one bit, and each bit to one mask in executeBindings: 0 gives
        // 0x1 (everything), 26 gives 0x2 (date, mask 0x43), 22 gives 0x4 (summary, 0x45), 36 gives
        // 0x8 (end date, 0x49), 85 gives 0x10 (total time, 0x51) and 9 gives 0x20 (hasChantTime,
        // 0x61). Other ids return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 26) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        else if (fieldId == 22) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        else if (fieldId == 36) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 85) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 9) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so changes during the bind are kept for
        // the next pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ChantRecordViewModel calendarDate = this.dateSelection;
        String saveText = null;
        String calendarDateDate = null;
        String calendarDateSummary = null;
        String calendarDateEndDate = null;
        String calendarDateTotalTime = null;
        boolean calendarDateHasChantTime = false;
        int middleVisibility = 0;
        int bottomVisibility = 0;
        int commonVisibility = 0;
        int extraVisibility = 0;
        View.OnClickListener dateClickListener = null;
        View.OnClickListener durationClickListener = null;
        View.OnClickListener countClickListener = null;
        View.OnClickListener saveClickListener = null;
        View.OnClickListener deleteClickListener = null;

        // 0x7f covers bits 0x1 through 0x40, so the reads below are skipped only when nothing is
        // dirty.
        if ((dirtyFlags & 0x7fL) != 0) {
            if ((dirtyFlags & 0x49L) != 0) {
                if (calendarDate != null) {
                    // read CalendarDate.endDate
                    calendarDateEndDate = calendarDate.getEndDate();
                }
            }
            // Listeners, the save label and the visibilities are read under 0x41 only, so no
            // single property id refreshes them. Only a new view model or a full invalidation
            // does.
            if ((dirtyFlags & 0x41L) != 0) {
                boolean calendarDateIsNewRecord = false;
                int calendarDateMode = 0;
                if (calendarDate != null) {
                    countClickListener = calendarDate.getCountClickListener();
                    durationClickListener = calendarDate.getDurationClickListener();
                    calendarDateIsNewRecord = calendarDate.isNewRecord();
                    dateClickListener = calendarDate.getDateClickListener();
                    saveClickListener = calendarDate.getSaveClickListener();
                    calendarDateMode = calendarDate.getMode();
                    deleteClickListener = calendarDate.getDeleteClickListener();
                }
                if (calendarDateIsNewRecord) {
                    // Bits 0x80 to 0x10000 are set only on the local copy to record branches.
                    // Nothing later in this method tests them.
                    dirtyFlags |= 0x400L;
                }
                else {
                    dirtyFlags |= 0x200L;
                }
                // new records are saved in bulk, existing ones individually
                if (calendarDateIsNewRecord) {
                    // A null view model leaves isNewRecord false, so the individual-save label is
                    // used.
                    saveText = getRoot().getResources().getString(R.string.Record_SaveBulk);
                }
                else {
                    saveText = getRoot().getResources().getString(R.string.Record_SaveIndividual);
                }
                boolean modeNotOne = calendarDateMode != 1;
                boolean modeNotTwo = calendarDateMode != 2;
                boolean modeTwo = calendarDateMode == 2;
                boolean modeNotZero = calendarDateMode != 0;
                if (modeNotOne) {
                    dirtyFlags |= 0x1000L;
                }
                else {
                    dirtyFlags |= 0x800L;
                }
                if (modeNotTwo) {
                    dirtyFlags |= 0x10000L;
                }
                else {
                    dirtyFlags |= 0x8000L;
                }
                if (modeTwo) {
                    dirtyFlags |= 0x4000L;
                }
                else {
                    dirtyFlags |= 0x2000L;
                }
                if (modeNotZero) {
                    dirtyFlags |= 0x100L;
                }
                else {
                    dirtyFlags |= 0x80L;
                }
                // Mode 0 shows only the middle section, mode 1 the bottom and mode 2 the extra
                // section plus the delete include while hiding the common include. Any other mode
                // shows only the common include. A null view model behaves as mode 0.
                bottomVisibility = modeNotOne ? View.GONE : View.VISIBLE;
                extraVisibility = modeNotTwo ? View.GONE : View.VISIBLE;
                commonVisibility = modeTwo ? View.GONE : View.VISIBLE;
                middleVisibility = modeNotZero ? View.GONE : View.VISIBLE;
            }
            // The value is inverted after the read, so a null view model gives false and then
            // true, and the common include ends up checked.
            if ((dirtyFlags & 0x61L) != 0) {
                if (calendarDate != null) {
                    // read CalendarDate.hasChantTime
                    calendarDateHasChantTime = calendarDate.hasChantTime();
                }
                // read CalendarDate.hasChantTime ^ true
                calendarDateHasChantTime = !calendarDateHasChantTime;
            }
            if ((dirtyFlags & 0x51L) != 0) {
                if (calendarDate != null) {
                    // read CalendarDate.totalTime
                    calendarDateTotalTime = calendarDate.getTotalTime();
                }
            }
            if ((dirtyFlags & 0x43L) != 0) {
                if (calendarDate != null) {
                    // read CalendarDate.date
                    calendarDateDate = calendarDate.getDate();
                }
            }
            if ((dirtyFlags & 0x45L) != 0) {
                if (calendarDate != null) {
                    // read CalendarDate.summary
                    calendarDateSummary = calendarDate.getSummary();
                }
            }
        }
        if ((dirtyFlags & 0x43L) != 0) {
            // The same date string goes to three views, all rewritten when either 0x1 or 0x2 is
            // set.
            TextViewBindingAdapter.setText(this.mTextSave, calendarDateDate);
            TextViewBindingAdapter.setText(this.mTextTitle, calendarDateDate);
            TextViewBindingAdapter.setText(this.mTextInputA, calendarDateDate);
        }
        if ((dirtyFlags & 0x41L) != 0) {
            this.mTextSave.setOnClickListener(dateClickListener);
            this.mIncludeCommon.setText(saveText);
            this.mIncludeCommon.setClickListener(saveClickListener);
            this.mIncludeCommon.getRoot().setVisibility(commonVisibility);
            this.mTextShare.setOnClickListener(durationClickListener);
            this.mIncludeDelete.setClickListener(deleteClickListener);
            // The delete include and mLayoutExtra share extraVisibility, so both appear only in
            // mode 2.
            this.mIncludeDelete.getRoot().setVisibility(extraVisibility);
            this.mLayoutMiddle.setVisibility(middleVisibility);
            this.mTextTitle.setOnClickListener(dateClickListener);
            this.mTextSubtitle.setOnClickListener(durationClickListener);
            this.mLayoutBottom.setVisibility(bottomVisibility);
            this.mTextInputA.setOnClickListener(dateClickListener);
            this.mTextInputB.setOnClickListener(dateClickListener);
            this.mTextInputC.setOnClickListener(countClickListener);
            this.mLayoutExtra.setVisibility(extraVisibility);
        }
        // The text watchers and the constant delete label are set only on a full pass. The
        // watchers stay attached through later partial passes.
        if ((dirtyFlags & 0x40L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.mTextSave, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textListener1);
            this.mIncludeDelete.setText(getRoot().getResources().getString(R.string.Record_Delete));
            TextViewBindingAdapter.setTextWatcher(this.mTextInputA, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textListener2);
            TextViewBindingAdapter.setTextWatcher(this.mTextInputB, (TextViewBindingAdapter.BeforeTextChanged)null, (TextViewBindingAdapter.OnTextChanged)null, (TextViewBindingAdapter.AfterTextChanged)null, textListener3);
        }
        if ((dirtyFlags & 0x61L) != 0) {
            // Receives the inverted value computed above, not hasChantTime itself.
            this.mIncludeCommon.setChecked(calendarDateHasChantTime);
        }
        if ((dirtyFlags & 0x45L) != 0) {
            TextViewBindingAdapter.setText(this.mTextShare, calendarDateSummary);
            TextViewBindingAdapter.setText(this.mTextSubtitle, calendarDateSummary);
        }
        if ((dirtyFlags & 0x49L) != 0) {
            TextViewBindingAdapter.setText(this.mTextInputB, calendarDateEndDate);
        }
        if ((dirtyFlags & 0x51L) != 0) {
            TextViewBindingAdapter.setText(this.mTextInputC, calendarDateTotalTime);
        }
        // The includes are rebound after their text, listeners and visibility were set above.
        executeBindingsOn(mIncludeCommon);
        executeBindingsOn(mIncludeDelete);
    }
}
