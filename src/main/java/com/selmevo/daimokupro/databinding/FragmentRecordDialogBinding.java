/*
 * Exposes the record dialog's thirteen views as public final fields and holds the
 * DaimokuCounterViewModel the layout binds from. A concrete subclass locates the views, passes
 * them in the constructor's fixed order and implements setViewModel. This class only stores the
 * views and reads the model back.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.DaimokuCounterViewModel;

/**
 * Base of the record dialog binding: the count field with its up and down buttons, the time
 * field, the up and down buttons of hours, minutes and seconds, the day buttons and the start
 * button, bound from a DaimokuCounterViewModel.
 */
public abstract class FragmentRecordDialogBinding extends ViewDataBinding {
    @NonNull
    public final EditText countField;
    @NonNull
    public final ImageButton countUpButton;
    @NonNull
    public final ImageButton countDownButton;
    @NonNull
    public final TextView timeField;
    @NonNull
    public final ImageButton hourDownButton;
    @NonNull
    public final ImageButton minuteDownButton;
    @NonNull
    public final ImageButton secondDownButton;
    @NonNull
    public final ImageButton nextDayButton;
    @NonNull
    public final Button startButton;
    @NonNull
    public final ImageButton hourUpButton;
    @NonNull
    public final ImageButton minuteUpButton;
    @NonNull
    public final ImageButton secondUpButton;
    @NonNull
    public final ImageButton prevDayButton;
    /**
     * Null until assigned; it is protected so the subclass's setViewModel can write it.
     */
    @Bindable
    protected DaimokuCounterViewModel mViewModel;

    /**
     * Ten of the parameters are ImageButtons, so swapping two of them compiles yet wires, say,
     * hourUpButton to the hour-down view; keep the order the subclass passes.
     */
    protected FragmentRecordDialogBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EditText countField
        , ImageButton countUpButton
        , ImageButton countDownButton
        , TextView timeField
        , ImageButton hourDownButton
        , ImageButton minuteDownButton
        , ImageButton secondDownButton
        , ImageButton nextDayButton
        , Button startButton
        , ImageButton hourUpButton
        , ImageButton minuteUpButton
        , ImageButton secondUpButton
        , ImageButton prevDayButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.countField = countField;
        this.countUpButton = countUpButton;
        this.countDownButton = countDownButton;
        this.timeField = timeField;
        this.hourDownButton = hourDownButton;
        this.minuteDownButton = minuteDownButton;
        this.secondDownButton = secondDownButton;
        this.nextDayButton = nextDayButton;
        this.startButton = startButton;
        this.hourUpButton = hourUpButton;
        this.minuteUpButton = minuteUpButton;
        this.secondUpButton = secondUpButton;
        this.prevDayButton = prevDayButton;
    }

    @Nullable
    public DaimokuCounterViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Left to the concrete binding; this base class never calls requestRebind, so it cannot
     * schedule a rebind itself.
     */
    public abstract void setViewModel(@Nullable DaimokuCounterViewModel viewModel);
}
