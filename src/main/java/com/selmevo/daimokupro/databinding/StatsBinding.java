/*
 * Binds a stats screen to a HomeViewModel held in goal. The header shows a count text and the
 * footer a time text. Three buttons take click listeners from the model, and three more change
 * their enabled state, alpha, label and background with the model's running and prayerEnabled
 * values. goal is observed as local field 0; change events map field ids to dirty bits, and
 * executeBindings reads only the model values whose bits are set before updating views. Bit 0x20,
 * set by invalidateAll, forces every read and write.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class StatsBinding extends StatsDetailBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The views found by id fill slots 9 to 15; the lower slots come from the layout's binding
        // tags, for 16 slots in all.
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.scroll_view, 9);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.chart_view, 10);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.list_container, 11);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.empty_text, 12);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.ad_container, 13);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.adView, 14);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.adView_stg, 15);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    @NonNull
    private final android.widget.ImageButton prevButton;
    @NonNull
    private final android.widget.ImageButton nextButton;
    @NonNull
    private final android.widget.Button actionButton;

    public StatsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }
    private StatsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observed local field for the view model set through setGoal.
        super(bindingComponent, root, 1
            , (android.widget.LinearLayout) bindings[13]
            , (com.google.android.gms.ads.AdView) bindings[14]
            , (com.google.android.gms.ads.AdView) bindings[15]
            , (com.selmevo.daimokupro.custom.ChartView) bindings[10]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[12]
            , (android.widget.LinearLayout) bindings[11]
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.ScrollView) bindings[9]
            , (android.widget.Button) bindings[6]
            , (android.widget.TextView) bindings[3]
            );
        // Tags are cleared on each tagged view, both those kept in this class and those held by
        // the superclass.
        this.header.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.prevButton = (android.widget.ImageButton) bindings[1];
        this.prevButton.setTag(null);
        this.nextButton = (android.widget.ImageButton) bindings[2];
        this.nextButton.setTag(null);
        this.actionButton = (android.widget.Button) bindings[8];
        this.actionButton.setTag(null);
        this.firstButton.setTag(null);
        this.secondButton.setTag(null);
        this.thirdButton.setTag(null);
        this.footerText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // The id matches the one setGoal passes to notifyPropertyChanged; any other id returns
        // false, and a value of another type fails the cast.
        if (97 == variableId) {
            setGoal((com.selmevo.daimokupro.viewmodel.HomeViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setGoal(@Nullable com.selmevo.daimokupro.viewmodel.HomeViewModel Goal) {
        // Swapping the registration moves observation to the new model, so events from a replaced
        // model stop marking this binding dirty.
        updateRegistration(0, Goal);
        this.goal = Goal;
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
                return onChangeGoal((com.selmevo.daimokupro.viewmodel.HomeViewModel) object, fieldId);
        }
        return false;
    }
    private boolean onChangeGoal(com.selmevo.daimokupro.viewmodel.HomeViewModel Goal, int fieldId) {
        // Id 0 marks the whole model; 84, 32, 77 and 74 each mark one property: 0x2 time text, 0x4
        // count text, 0x8 running and 0x10 prayerEnabled.
        switch (fieldId) {
            case 0: {
                synchronized(this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
            case 84: {
                synchronized(this) {
                    mDirtyFlags |= 0x2L;
                }
                return true;
            }
            case 32: {
                synchronized(this) {
                    mDirtyFlags |= 0x4L;
                }
                return true;
            }
            case 77: {
                synchronized(this) {
                    mDirtyFlags |= 0x8L;
                }
                return true;
            }
            case 74: {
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
        android.graphics.drawable.Drawable goalThirdButtonBackground = null;
        boolean goalPrayerEnabled = false;
        java.lang.String goalThirdButtonTextText = null;
        java.lang.String goalCountTextValue = null;
        android.view.View.OnClickListener goalTimeClickListener = null;
        android.view.View.OnClickListener goalNoteClickListener = null;
        java.lang.String goalTimeText = null;
        android.view.View.OnClickListener goalStartClickListener = null;
        boolean goalRunning = false;
        float goalSecondButtonAlpha = 0.0f;
        boolean goalMainEnabled = false;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The model is taken once, after the mask is cleared, so every read in this pass sees the
        // same instance; a null goal leaves each value at its default.
        com.selmevo.daimokupro.viewmodel.HomeViewModel goal = this.goal;
        // 0x3f covers every input bit, so the reads below run only when some change is pending.
        if ((dirtyFlags & 0x3fL) != 0) {


            // 0x31 is the model, prayerEnabled or full-refresh bit; with a null goal prayerEnabled
            // stays false, so the button gets the Start label and round_button_main.
            if (((dirtyFlags & 0x31L) != 0)) {
                    if (goal != null) {
                        // read goal.prayerEnabled
                        goalPrayerEnabled = goal.isPrayerEnabled();
                    }
                if((dirtyFlags & 0x31L) != 0) {
                    if(goalPrayerEnabled) {
                            dirtyFlags |= 0x80L;
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                            dirtyFlags |= 0x100L;
                    }
                }


                    // read goal.prayerEnabled ? @string/Stop : @string/Start
                    goalThirdButtonTextText = ((goalPrayerEnabled) ? (thirdButton.getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.Stop)) : (thirdButton.getResources().getString(com.daimokupro.DAIMOKUPRO.R.string.Start)));
                    // read androidx.appcompat.content.res.AppCompatResources.getDrawable(goal.prayerEnabled ? @drawable/round_button_yellow : @drawable/round_button_main)
                    goalThirdButtonBackground = androidx.appcompat.content.res.AppCompatResources.getDrawable(thirdButton.getContext(), goalPrayerEnabled ? com.daimokupro.DAIMOKUPRO.R.drawable.round_button_yellow : com.daimokupro.DAIMOKUPRO.R.drawable.round_button_main);
            }

            // 0x29 is the model, running or full-refresh bit; when running is true the buttons get
            // alpha 0.5 and are disabled, and when it is false they get 1.0 and are enabled.
            if (((dirtyFlags & 0x29L) != 0)) {

                    if (goal != null) {
                        // read goal.running
                        goalRunning = goal.getRunning();
                    }
                if((dirtyFlags & 0x29L) != 0) {
                    if(goalRunning) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                    // read !goal.running
                    goalMainEnabled = !goalRunning;
                    // read goal.running ? 0.5f : 1.0f
                    goalSecondButtonAlpha = ((goalRunning) ? (0.5f) : (1.0f));
            }
            // The listeners are re-read only on a model swap or a full refresh, because no
            // property event covers them.
            if (((dirtyFlags & 0x21L) != 0) && (goal != null)) {
                    // read goal.startClickListener
                    goalStartClickListener = goal.getStartClickListenerValue();
                    // read goal.timeClickListener
                    goalTimeClickListener = goal.getTimeClickListenerValue();
                    // read goal.noteClickListener
                    goalNoteClickListener = goal.getNoteClickListenerValue();
            }
            // 0x23 adds the time-text bit; e.g. an event with id 84 sets 0x2, which passes here
            // and at the footer write but fails every other mask.
            if (((dirtyFlags & 0x23L) != 0) && (goal != null)) {
                    // read goal.timeText
                    goalTimeText = goal.getTimeText();
            }
            // 0x25 adds the count-text bit 0x4, which drives the header.
            if (((dirtyFlags & 0x25L) != 0) && (goal != null)) {
                    // read goal.countText
                    goalCountTextValue = goal.getCountText();
            }
        }
        if ((dirtyFlags & 0x25L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.header, goalCountTextValue);
        }
        if ((dirtyFlags & 0x21L) != 0) {
            // The start listener goes to prevButton, the note listener to nextButton and the time
            // listener to actionButton; a null goal sets all three to null.
            this.prevButton.setOnClickListener(goalStartClickListener);
            this.nextButton.setOnClickListener(goalNoteClickListener);
            this.actionButton.setOnClickListener(goalTimeClickListener);
        }
        if ((dirtyFlags & 0x29L) != 0) {
            // View.setAlpha exists only from API 11, so older builds still get the enabled change
            // but skip the alpha.
            if (getBuildSdkInt() >= 11) {
                this.firstButton.setAlpha(goalSecondButtonAlpha);
                this.secondButton.setAlpha(goalSecondButtonAlpha);
                this.thirdButton.setAlpha(goalSecondButtonAlpha);
            }
            // Enabled is the inverse of running, so all three buttons are disabled while running
            // is true.
            this.firstButton.setEnabled(goalMainEnabled);
            this.secondButton.setEnabled(goalMainEnabled);
            this.thirdButton.setEnabled(goalMainEnabled);
        }
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.thirdButton, goalThirdButtonTextText);
            // The label and background both follow prayerEnabled and are written together under
            // the same mask.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.thirdButton, goalThirdButtonBackground);
        }
        if ((dirtyFlags & 0x23L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.footerText, goalTimeText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): goal
        flag 1 (0x2L): goal.timeText
        flag 2 (0x4L): goal.countText
        flag 3 (0x8L): goal.running
        flag 4 (0x10L): goal.prayerEnabled
        flag 5 (0x20L): null
        flag 6 (0x40L): goal.prayerEnabled ? @string/Stop : @string/Start
        flag 7 (0x80L): goal.prayerEnabled ? @string/Stop : @string/Start
        flag 8 (0x100L): androidx.appcompat.content.res.AppCompatResources.getDrawable(goal.prayerEnabled ? @drawable/round_button_yellow : @drawable/round_button_main)
        flag 9 (0x200L): androidx.appcompat.content.res.AppCompatResources.getDrawable(goal.prayerEnabled ? @drawable/round_button_yellow : @drawable/round_button_main)
        flag 10 (0x400L): goal.running ? 0.5f : 1.0f
        flag 11 (0x800L): goal.running ? 0.5f : 1.0f
    flag mapping end*/
}
