/*
 * Abstract binding that exposes a calendar view and a bindable ChantRecordViewModel named
 * dateSelection. getDateSelection only returns the protected field, so it reports whatever a
 * subclass's setDateSelection stored there.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.selmevo.daimokupro.viewmodel.ChantRecordViewModel;

public abstract class CalendarDateBinding extends ViewDataBinding {
    @NonNull
    public final CalendarView calendarView;
    @Bindable
    protected ChantRecordViewModel dateSelection;

    protected CalendarDateBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CalendarView calendarView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
    }

    @Nullable
    public ChantRecordViewModel getDateSelection() {
        return dateSelection;
    }

    public abstract void setDateSelection(@Nullable ChantRecordViewModel dateSelection);

}
