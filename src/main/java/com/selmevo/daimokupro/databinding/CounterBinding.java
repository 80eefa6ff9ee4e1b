/*
 * Binds a DaimokuCounterViewModel to a counter dialog with text views for date, hours, minutes and
 * seconds, an editable count field, and many buttons and texts whose click listeners all come from
 * the view model. The constructor maps twenty-two views, then invalidateAll schedules a full pass.
 * setViewModel registers the model as observable field 0, so its property changes arrive in
 * onFieldChange, and markFieldDirty turns them into bits of mDirtyFlags. executeBindings re-reads
 * only the getters whose masks those bits hit. Edits to the count field travel back to the model
 * through textListener.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.viewmodel.DaimokuCounterViewModel;

public class CounterBinding extends FragmentRecordDialogBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 21, count_text, is the only view located by id. Slots 0 to 20 are filled by
        // mapBindings from the layout's binding tags.
        sViewsWithIds.put(R.id.count_text, 21);
    }
    // views
    @NonNull
    private final TextView firstText;
    @NonNull
    private final TextView fourthText;
    @NonNull
    private final TextView secondText;
    @NonNull
    private final TextView thirdText;
    // Inverse Binding Event Handlers
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Pushes the edited count text back into the view model
            String count = TextViewBindingAdapter.getTextString(CounterBinding.this.countField);
            DaimokuCounterViewModel androidRequeryPlaylistViewModel = mViewModel;
            {
                if (androidRequeryPlaylistViewModel != null) {
                    androidRequeryPlaylistViewModel.setCount(count);
                }
            }
        }
    };
    /**
     * Starts with every bit set. The constructor's invalidateAll replaces this with 0x80 before
     * any binding runs.
     */
    private long mDirtyFlags = -1L;

    public CounterBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 is the slot count: indexes 0 to 21, with the root CardView at 0 and count_text at 21.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private CounterBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 means the view model is the only observable watched, registered
        // as field 0 in setViewModel.
        super(bindingComponent, root, 1,
                (EditText) bindings[16],
                (ImageButton) bindings[17],
                (ImageButton) bindings[18],
                (TextView) bindings[21],
                (ImageButton) bindings[8],
                (ImageButton) bindings[11],
                (ImageButton) bindings[14],
                (ImageButton) bindings[3],
                (Button) bindings[20],
                (ImageButton) bindings[7],
                (ImageButton) bindings[10],
                (ImageButton) bindings[13],
                (ImageButton) bindings[4]
        );
        this.countField.setTag(null);
        this.countUpButton.setTag(null);
        this.countDownButton.setTag(null);
        // The card, the four buttons and the four text views are private fields of this class, so
        // they are taken from the array after the super call instead of being passed to it.
        this.cardView = (androidx.cardview.widget.CardView) bindings[0];
        this.cardView.setTag(null);
        this.firstButton = (android.widget.Button) bindings[1];
        this.firstButton.setTag(null);
        this.firstText = (android.widget.TextView) bindings[12];
        // firstText, thirdText and fourthText get the tags "2", "0" and "1" instead of null, so
        // code that reads their tags can tell them apart. firstText and fourthText share
        // daimokuListener.
        this.firstText.setTag("2");
        this.secondButton = (android.widget.Button) bindings[15];
        this.secondButton.setTag(null);
        this.thirdButton = (android.widget.Button) bindings[19];
        this.thirdButton.setTag(null);
        this.secondText = (android.widget.TextView) bindings[2];
        this.secondText.setTag(null);
        this.fourthButton = (android.widget.Button) bindings[5];
        this.fourthButton.setTag(null);
        this.thirdText = (android.widget.TextView) bindings[6];
        this.thirdText.setTag("0");
        this.fourthText = (android.widget.TextView) bindings[9];
        this.fourthText.setTag("1");
        this.hourDownButton.setTag(null);
        this.minuteDownButton.setTag(null);
        this.secondDownButton.setTag(null);
        this.nextDayButton.setTag(null);
        this.startButton.setTag(null);
        this.hourUpButton.setTag(null);
        this.minuteUpButton.setTag(null);
        this.secondUpButton.setTag(null);
        this.prevDayButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }
    @NonNull
    private final Button firstButton;
    @NonNull
    private final Button secondButton;
    @NonNull
    private final Button thirdButton;
    @NonNull
    private final Button fourthButton;
    @NonNull
    private final CardView cardView;

    // Dirty bits: 1 whole model, 2 date, 4 hours, 8 minutes, 0x10 seconds, 0x20 count, 0x40 start enabled
    private boolean markFieldDirty(DaimokuCounterViewModel caller, int propertyId) {
        // Maps a property id reported by the view model to one dirty bit and returns true so that
        // a rebind follows. Unknown ids return false and change nothing. Example: id 56 sets 0x8,
        // and in executeBindings only the mask 0x89 overlaps 0x8, so only minutes is re-read and
        // only fourthText is updated.
        int field = propertyId;
        // Id 0 sets bit 1, the same bit setViewModel sets, so every getter is read again on the
        // next pass.
        if (field == 0) {
            synchronized (this) {
                mDirtyFlags |= 1L;
            }
            return true;
        }
        if (field == 27) {
            synchronized (this) {
                mDirtyFlags |= 2L;
            }
            return true;
        }
        if (field == 40) {
            synchronized (this) {
                mDirtyFlags |= 4L;
            }
            return true;
        }
        if (field == 56) {
            synchronized (this) {
                mDirtyFlags |= 8L;
            }
            return true;
        }
        if (field == 76) {
            synchronized (this) {
                mDirtyFlags |= 16L;
            }
            return true;
        }
        if (field == 24) {
            synchronized (this) {
                mDirtyFlags |= 32L;
            }
            return true;
        }
        if (field == 9) {
            synchronized (this) {
                mDirtyFlags |= 64L;
            }
            return true;
        }
        return false;
    }
    @Override
    public void setViewModel(@Nullable DaimokuCounterViewModel vm) {
        // Moves field 0's registration from any previous model to this one, so only this model's
        // property changes reach onFieldChange. Passing null leaves field 0 unregistered.
        updateRegistration(0, vm);
        this.mViewModel = vm;
        synchronized (this) {
            // Bit 1 is in every getter mask, so the next pass re-reads all values and re-sets all
            // listeners. It does not reattach the text watcher, which needs 0x80.
            mDirtyFlags |= 1L;
        }
        // 97 is the same id that setVariable routes to this method.
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copies and clears the flags under the lock. A change that arrives during binding then
        // sets fresh bits for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }

        // Declare Variables

        DaimokuCounterViewModel counterViewModel = mViewModel;

        // Every value starts as null or false. With a null model they stay that way, so the texts
        // and listeners are set to null and the start button is disabled.
        String date = null;
        java.lang.String hours = null;
        android.view.View.OnClickListener hourDownListener = null;
        boolean isWithinLimit = false;
        java.lang.String minutes = null;
        java.lang.String seconds = null;
        android.view.View.OnClickListener minuteDownListener = null;
        android.view.View.OnClickListener secondDownListener = null;
        android.view.View.OnClickListener nextDayListener = null;
        android.view.View.OnClickListener startListener = null;
        android.view.View.OnClickListener hourUpListener = null;
        android.view.View.OnClickListener minuteUpListener = null;
        android.view.View.OnClickListener secondUpListener = null;
        android.view.View.OnClickListener prevDayListener = null;
        android.view.View.OnClickListener countUpListener = null;
        android.view.View.OnClickListener countDownListener = null;
        android.view.View.OnClickListener nowListener = null;
        android.view.View.OnClickListener resetListener = null;
        android.view.View.OnClickListener splitListener = null;
        android.view.View.OnClickListener dateListener = null;
        android.view.View.OnClickListener daimokuListener = null;
        android.view.View.OnClickListener countResetListener = null;
        android.view.View.OnClickListener hourListener = null;
        java.lang.String count = null;

        // 0xff covers all eight bits, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xffL) != 0) {
            // Read counterViewModel

            if ((dirtyFlags & 0x81L) != 0) {
                // Read counterViewModel getter values
                if (counterViewModel != null) {
                    hourDownListener = counterViewModel.getHourDownListener();
                    nextDayListener = counterViewModel.getNextDayListener();
                    hourUpListener = counterViewModel.getHourUpListener();
                    prevDayListener = counterViewModel.getPrevDayListener();
                    countUpListener = counterViewModel.getCountUpListener();
                    countDownListener = counterViewModel.getCountDownListener();
                    nowListener = counterViewModel.getNowListener();
                    resetListener = counterViewModel.getResetListener();
                    splitListener = counterViewModel.getSplitListener();
                    dateListener = counterViewModel.getDateListener();
                    daimokuListener = counterViewModel.getDaimokuListener();
                    countResetListener = counterViewModel.getCountResetListener();
                    hourListener = counterViewModel.getHourListener();
                    minuteDownListener = counterViewModel.getMinuteDownListener();
                    minuteUpListener = counterViewModel.getMinuteUpListener();
                    secondDownListener = counterViewModel.getSecondDownListener();
                    secondUpListener = counterViewModel.getSecondUpListener();
                    startListener = counterViewModel.getStartListener();
                }
            }
            // Each read below adds its own property bit to 0x81: 0xc1 for 0x40, 0x83 for 0x2, and
            // so on. For example, a change reported as id 9 sets 0x40 and re-reads only
            // isWithinLimit.
            if ((dirtyFlags & 0xc1L) != 0) {
                if (counterViewModel != null) {
                    // read counterViewModel.isWithinLimit
                    isWithinLimit = counterViewModel.isWithinLimit();
                }
            }
            if ((dirtyFlags & 0x83L) != 0) {
                if (counterViewModel != null) {
                    // read counterViewModel.date
                    date = counterViewModel.getDate();
                }
            }
            if ((dirtyFlags & 0x85L) != 0) {
                if (counterViewModel != null) {
                    // read counterViewModel.hours
                    hours = counterViewModel.getHours();
                }
            }
            if ((dirtyFlags & 0x89L) != 0) {
                if (counterViewModel != null) {
                    // read counterViewModel.minutes
                    minutes = counterViewModel.getMinutes();
                }
            }
            if ((dirtyFlags & 0x91L) != 0) {
                if (counterViewModel != null) {
                    // read counterViewModel.seconds
                    seconds = counterViewModel.getSeconds();
                }
            }
            if ((dirtyFlags & 0xa1L) != 0) {
                if (counterViewModel != null) {
                    // read counterViewModel.count
                    count = counterViewModel.getCount();
                }
            }
        }

        // After an edit, textListener calls setCount. If the model then reports id 24, bit 0x20
        // reapplies the text here, and TextViewBindingAdapter.setText skips the update when the
        // content already matches.
        if ((dirtyFlags & 0xa1L) != 0) {
            TextViewBindingAdapter.setText(this.countField, count);
        }
        // The watcher is installed only on the pass carrying 0x80, which invalidateAll sets.
        // Because it reads mViewModel when it fires, a model swap needs no new watcher.
        if ((dirtyFlags & 0x80L) != 0) {
            TextViewBindingAdapter.setTextWatcher(this.countField, null, null, null, textListener);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            this.countUpButton.setOnClickListener(countUpListener);
            this.countDownButton.setOnClickListener(countDownListener);
            this.firstButton.setOnClickListener(nowListener);
            this.firstText.setOnClickListener(daimokuListener);
            this.secondButton.setOnClickListener(countResetListener);
            this.thirdButton.setOnClickListener(resetListener);
            this.secondText.setOnClickListener(dateListener);
            this.fourthButton.setOnClickListener(splitListener);
            this.thirdText.setOnClickListener(hourListener);
            this.fourthText.setOnClickListener(daimokuListener);
            this.hourDownButton.setOnClickListener(hourDownListener);
            this.minuteDownButton.setOnClickListener(minuteDownListener);
            this.secondDownButton.setOnClickListener(secondDownListener);
            this.nextDayButton.setOnClickListener(nextDayListener);
            this.startButton.setOnClickListener(startListener);
            this.hourUpButton.setOnClickListener(hourUpListener);
            this.minuteUpButton.setOnClickListener(minuteUpListener);
            this.secondUpButton.setOnClickListener(secondUpListener);
            this.prevDayButton.setOnClickListener(prevDayListener);
        }
        if ((dirtyFlags & 0x91L) != 0) {
            // firstText shows seconds, secondText the date, thirdText hours and fourthText
            // minutes. Each one updates only when its own bit, bit 1 or 0x80 is set.
            TextViewBindingAdapter.setText(this.firstText, seconds);
        }
        if ((dirtyFlags & 0x83L) != 0) {
            TextViewBindingAdapter.setText(this.secondText, date);
        }
        if ((dirtyFlags & 0x85L) != 0) {
            TextViewBindingAdapter.setText(this.thirdText, hours);
        }
        if ((dirtyFlags & 0x89L) != 0) {
            TextViewBindingAdapter.setText(this.fourthText, minutes);
        }
        if ((dirtyFlags & 0xc1L) != 0) {
            // The start button is enabled only while isWithinLimit returns true. With no model it
            // stays disabled.
            this.startButton.setEnabled(isWithinLimit);
        }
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
    public void invalidateAll() {
        synchronized(this) {
            // Only 0x80 is set, but every mask in executeBindings includes it, so this forces a
            // full pass and also reattaches the count text watcher.
            mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Field 0 is the view model registered in setViewModel and is the only observable
                // field this binding has.
                return markFieldDirty((DaimokuCounterViewModel) object, fieldId);
        }
        return false;
    }

    @Override
    public boolean setVariable(int variable, @Nullable Object variableValue) {
        boolean variableSet = true;
        // Any other id returns false, telling the caller that the variable is not part of this
        // layout.
        if (97 == variable) {
            setViewModel((DaimokuCounterViewModel) variableValue);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

}
