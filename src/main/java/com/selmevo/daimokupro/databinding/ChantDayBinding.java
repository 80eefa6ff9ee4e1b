/*
 * Shows a TotalChantRecord's day number and week name in two TextViews, a title in a label, and a
 * subtitle in the count view held by ChantRecordBinding. Each setter stores its value, sets a
 * dirty bit (0x1 record, 0x2 title, 0x4 subtitle) and requests a rebind. executeBindings then
 * takes and clears the bits under the lock. It rewrites only the views whose bit, or the
 * full-rebind bit 0x8, is set.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.daimokupro.DAIMOKUPRO.R;

import com.selmevo.daimokupro.model.resource.realm.TotalChantRecord;

public class ChantDayBinding extends ChantRecordBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;

    @Nullable
    private static final SparseIntArray viewsWithIds = new SparseIntArray();
    static {
        viewsWithIds.put(R.id.icon_frame, 5);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView dayText;
    @NonNull
    private final TextView weekText;
    @NonNull
    private final TextView labelText;
    /**
     * Starts at -1 so every bit counts as pending until the constructor's invalidateAll narrows it
     * to 0x8.
     */
    private long dirtyFlags = -1;
    public ChantDayBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includedLayouts, viewsWithIds));
    }
    private ChantDayBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[5]
            , (TextView) bindings[3]
            );
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.dayText = (TextView) bindings[1];
        this.dayText.setTag(null);
        this.weekText = (TextView) bindings[2];
        this.weekText.setTag(null);
        this.labelText = (TextView) bindings[4];
        this.labelText.setTag(null);
        this.countView.setTag(null);
        setRootTag(root);
        // Marks everything dirty so the first pass writes every text view even if no setter is
        // ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x8L;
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
        // Each id matches the one its setter passes to notifyPropertyChanged. A value of the wrong
        // type throws ClassCastException at the cast. An unknown id returns false and changes
        // nothing.
        if (90 == variableId) {
            setRecord((TotalChantRecord) variable);
        }
        else if (21 == variableId) {
            setTitle((String) variable);
        }
        else if (84 == variableId) {
            setSubtitle((String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setTitle(@Nullable String Title) {
        this.titleText = Title;
        synchronized(this) {
            // Only bit 0x2 is set, so a title change alone rewrites labelText and leaves the day
            // and week views as they are.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setSubtitle(@Nullable String Subtitle) {
        this.sharedText = Subtitle;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(84);
        super.requestRebind();
    }
    @Override
    public void setRecord(@Nullable TotalChantRecord Record) {
        this.record = Record;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a setter that runs while views are
            // being written marks a fresh pass instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        TotalChantRecord record = this.record;
        String titleText = this.titleText;
        String sharedText = this.sharedText;
        String dayTextRecordTotalChantRecordGetDayInt = null;
        String weekTextRecordTotalChantRecordGetWeekName = null;
        int recordTotalChantRecordGetDayInt = 0;

        // Mask 0x9 is record or full rebind. A null record yields day 0, shown as the text "0",
        // and a null week name.
        if ((dirtyFlags & 0x9L) != 0) {
                // read record.Day
                recordTotalChantRecordGetDayInt = (((record) != null) ? (record.getDay()) : (0));
                // read record.WeekName
                weekTextRecordTotalChantRecordGetWeekName = (((record) != null) ? (record.getWeekName()) : (null));

                // read Integer.toString(record.getDay())
                dayTextRecordTotalChantRecordGetDayInt = Integer.toString(recordTotalChantRecordGetDayInt);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            TextViewBindingAdapter.setText(this.dayText, dayTextRecordTotalChantRecordGetDayInt);
            TextViewBindingAdapter.setText(this.weekText, weekTextRecordTotalChantRecordGetWeekName);
        }
        // 0xa and 0xc pair the title and subtitle bits with 0x8. For example, flags 0x4 match only
        // 0xc, so just countView receives the subtitle.
        if ((dirtyFlags & 0xaL) != 0) {
            TextViewBindingAdapter.setText(this.labelText, titleText);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            TextViewBindingAdapter.setText(this.countView, sharedText);
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing observable is registered (local field count 0), so this always reports no
        // change.
        return false;
    }
}
