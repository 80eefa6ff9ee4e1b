/*
 * Concrete binding for a timer and prayer-count screen. Setters, or setVariable on their behalf,
 * record changes as bits in mDirtyFlags and request a rebind, and the observed view model reports
 * its own changes through onFieldChange. executeBindings then takes and clears those bits in one
 * locked step and updates only the views whose masks are hit. The position value decides which of
 * the timer, header, count text, next and confirm controls show, the loading state disables and
 * fades three buttons, and the title and subtitle fill the text views.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.viewmodel.WorldStatsViewModel;

public class TimerPrayersBinding extends ItemInfoBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots 12 to 18 are views found by id with nothing bound to them; the bindings[] indices
        // in the constructor must match these numbers.
        sViewsWithIds.put(R.id.menu_left, 12);
        sViewsWithIds.put(R.id.status_container, 13);
        sViewsWithIds.put(R.id.prayers_view, 14);
        sViewsWithIds.put(R.id.prayers, 15);
        sViewsWithIds.put(R.id.min_watch_container, 16);
        sViewsWithIds.put(R.id.timer, 17);
        sViewsWithIds.put(R.id.title_container, 18);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView subtitleText2;
    @NonNull
    private final TextView titleText2;
    @NonNull
    private final TextView summaryText;
    @NonNull
    private final FrameLayout timerContainer;

    // 0x1: item, 0x2: position, 0x4: title, 0x8: subtitle, 0x10: item loading, 0x20: everything
    private long mDirtyFlags = -1L;


    public TimerPrayersBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 19 slots because the highest index the constructor reads is 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private TimerPrayersBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local field count 1: item is the one observed object, registered at index 0 in setViewModel
        // and dispatched in onFieldChange.
        super(bindingComponent, root, 1
            , (ImageButton) bindings[12]
            , (ImageButton) bindings[6]
            , (Button) bindings[7]
            , (LinearLayout) bindings[2]
            , (RelativeLayout) bindings[16]
            , (TextView) bindings[15]
            , (RelativeLayout) bindings[14]
            , (Button) bindings[9]
            , (Button) bindings[11]
            , (Button) bindings[10]
            , (LinearLayout) bindings[13]
            , (TextView) bindings[17]
            , (TextView) bindings[1]
            , (LinearLayout) bindings[18]
            );
        // Slots 0, 3, 4, 5 and 8 are touched only by this class, so they are kept in private
        // fields rather than passed to the base, and their tags are cleared just like the base
        // views below.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.subtitleText2 = (TextView) bindings[3];
        this.subtitleText2.setTag(null);
        this.titleText2 = (TextView) bindings[4];
        this.titleText2.setTag(null);
        this.summaryText = (TextView) bindings[5];
        this.summaryText.setTag(null);
        this.timerContainer = (FrameLayout) bindings[8];
        this.timerContainer.setTag(null);
        this.nextButton.setTag(null);
        this.confirmButton.setTag(null);
        this.headerLayout.setTag(null);
        this.startButton.setTag(null);
        this.rightButton.setTag(null);
        this.resetButton.setTag(null);
        this.countText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x20 is part of every mask executeBindings tests (0x22, 0x31, 0x28 and
                // 0x24), so a full invalidate refreshes every bound view.
                mDirtyFlags = 0x20L;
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
            // Each id matches the one its setter passes to notifyPropertyChanged. An unknown id
            // returns false, and a value of the wrong type fails the cast.
            if (43 == variableId) {
                setPosition((Integer) variable);
            }
            else if (87 == variableId) {
                setTitle((String) variable);
            }
            else if (97 == variableId) {
                setViewModel((WorldStatsViewModel) variable);
            }
            else if (88 == variableId) {
                setSubtitle((String) variable);
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Each setter stores the value in the inherited field, sets its own dirty bit under the lock,
     * notifies property observers and then requests a rebind. The bit is set first so that the
     * scheduled pass sees it.
     */
    @Override
    public void setPosition(@Nullable Integer Trigger) {
        this.mPosition = Trigger;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String subtitle) {
        this.mTitle = subtitle;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String title) {
        this.mSubtitle = title;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(88);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable WorldStatsViewModel item) {
        // Registering at local field 0 routes the view model's change callbacks to case 0 of
        // onFieldChange.
        updateRegistration(0, item);
        this.mViewModel = item;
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
                return onStateChanged((WorldStatsViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 marks the whole view model dirty (0x1), and field 77 marks only 0x10. Both bits fall
     * in the 0x31 mask, so either one refreshes the buttons, and returning true signals that a
     * rebind is needed.
     */
    private boolean onStateChanged(WorldStatsViewModel ViewModel, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 77: {
                synchronized(this) {
                    mDirtyFlags |= 0x10L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and clearing the flags under the lock means that a setter running during this
        // pass sets its bit for the next pass instead of losing it.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer Trigger = mPosition;
        String subtitle = mSubtitle;
        WorldStatsViewModel item = mViewModel;
        String title = mTitle;

        // These are Android visibility codes: 0 is visible, 4 is invisible and 8 is gone.
        int nextVisibility = 4;
        int trigCnt = 0;
        boolean trig1 = false;
        boolean trig2 = false;
        int timerVisibility = 0;
        int confirmVisibility = 0;

        long flag_x1 = dirtyFlags & 0x22L;
        if (flag_x1 != 0) {
            // safeUnbox turns a null position into 0, so an unset position gives the same layout
            // as position 0.
            trigCnt = ViewDataBinding.safeUnbox(Trigger);
            trig1 = trigCnt == 0;
            trig2 = trigCnt == 1;
            if (flag_x1 != 0) {
                // These extra bits live only within this pass and record which branch was taken,
                // so the hide checks below can read 0x40 and 0x400.
                dirtyFlags |= trig1 ? 0x80L : 0x40L;
                dirtyFlags |= trig1 ? 0x20000L : 0x10000L;
            }
            if (( dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= trig2 ? 0x800L : 0x400L;
                dirtyFlags |= trig2 ? 0x80000L : 0x40000L;
            }
            // Position 0 shows the timer and header and makes confirm invisible. Position 1
            // removes the timer and header and shows confirm. Any other value removes the timer
            // and header and leaves confirm invisible.
            timerVisibility = trig1 ? 0 : 8;
            confirmVisibility = trig2 ? 0 : 4;
        }

        float alphaX = 0f;
        boolean btnActive = false;
        long flag_x2 = dirtyFlags & 0x31L;
        if (flag_x2 != 0) {
            // A null view model counts as not loading, so the buttons stay enabled at full alpha.
            boolean isLoading = item != null ? item.isLoading() : false;
            if (flag_x2 != 0) {
                dirtyFlags |= isLoading ? 0x200L : 0x100L;
            }
            btnActive = !isLoading;
            alphaX = isLoading ? 0.5f : 1f;
        }

        // Bit 0x40 is set above only when the position is not 0, and bit 0x400 only when it is not
        // 1. So position 2 hides the count text here, and position 4 hides the next button.
        boolean hideCount = (dirtyFlags & 0x40L) != 0 && trigCnt == 2;
        boolean hideNext = (dirtyFlags & 0x400L) != 0 && trigCnt == 4;
        int countVisibility;
        long flag_x3 = dirtyFlags & 0x22L;
        if (flag_x3 != 0) {
            // With these cases added, position 0 gives count gone and next visible, and position 1
            // gives count visible and next invisible. Position 2 gives count gone and next
            // visible, position 4 gives count visible and next invisible, and any other position
            // leaves both visible.
            if (trig1) {
                hideCount = true;
            }
            if (trig2) {
                hideNext = true;
            }
            if (flag_x3 != 0) {
                dirtyFlags |= hideCount ? 0x2000L : 0x1000L;
            }
            if (( dirtyFlags & 0x22L) != 0) {
                dirtyFlags |= hideNext ? 0x8000L : 0x4000L;
            }
            countVisibility = hideCount ? 8 : 0;
            if (!hideNext) {
                nextVisibility = 0;
            }
        } else {
            nextVisibility = 0;
            countVisibility = 0;
        }

        if ((dirtyFlags & 0x31L) != 0) {
            // View.setAlpha exists from API 11, so older builds get only the change to the enabled
            // state.
            if (ViewDataBinding.getBuildSdkInt() >= 11) {
                this.startButton.setAlpha(alphaX);
                this.rightButton.setAlpha(alphaX);
                this.resetButton.setAlpha(alphaX);
            }
            this.startButton.setEnabled(btnActive);
            this.rightButton.setEnabled(btnActive);
            this.resetButton.setEnabled(btnActive);
        }
        long flag = dirtyFlags & 0x28L;
        if (flag != 0) {
            TextViewBindingAdapter.setText(this.subtitleText2, subtitle);
        }
        long flag_ = dirtyFlags & 0x24L;
        if (flag_ != 0) {

            // The one title string is written to three text views, including the count text.
            TextViewBindingAdapter.setText(this.titleText2, title);
            TextViewBindingAdapter.setText(this.summaryText, title);
            TextViewBindingAdapter.setText(this.countText, title);
        }
        long flag__ = dirtyFlags & 0x22L;
        if (flag__ != 0) {
            // Header visibility follows the timer container, so both appear only for position 0.
            this.timerContainer.setVisibility(timerVisibility);
            this.nextButton.setVisibility(nextVisibility);
            this.confirmButton.setVisibility(confirmVisibility);
            this.headerLayout.setVisibility(timerVisibility);
            this.countText.setVisibility(countVisibility);
        }

    }
}
