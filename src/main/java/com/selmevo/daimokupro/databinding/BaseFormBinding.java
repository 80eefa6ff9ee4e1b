/*
 * Abstract base for a form layout bound to a GoalEditViewModel under the variable name chant. It
 * exposes the container and footer layouts plus the included delete-button binding, all fixed at
 * construction. The view model lives in mChant, which a subclass stores through its setChant
 * implementation. PrayerFormBinding reads mChant both when binding and when writing edited text
 * back.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.GoalEditViewModel;

public abstract class BaseFormBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final com.selmevo.daimokupro.databinding.ButtonDeleteBinding deleteButton;
    @NonNull
    public final LinearLayout footer;
    @Bindable
    protected GoalEditViewModel mChant;

    protected BaseFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , LinearLayout container
        , com.selmevo.daimokupro.databinding.ButtonDeleteBinding deleteButton
        , LinearLayout footer
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.deleteButton = deleteButton;
        this.footer = footer;
    }
    @Nullable
    public GoalEditViewModel getChant() {
        return mChant;
    }

    public abstract void setChant(@Nullable GoalEditViewModel chant);
}
