/*
 * Abstract data-binding base for the target edit form: it holds the two included button bindings
 * and the form's LinearLayout, plus a bindable TargetEditViewModel. getTarget returns the current
 * field value, which stays null until a subclass's setTarget assigns it. TargetFormBindingImpl
 * supplies that setter and the binding logic.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.TargetEditViewModel;

public abstract class TargetFormBinding extends ViewDataBinding {
    @NonNull
    public final ActionButtonBinding3 commonButton;
    @NonNull
    public final ButtonDeleteBinding deleteButton;
    @NonNull
    public final LinearLayout formContainer;
    @Bindable
    protected TargetEditViewModel target;

    protected TargetFormBinding(Object obj, View view, int i, ActionButtonBinding3 actionButtonBinding3, ButtonDeleteBinding buttonDeleteBinding, LinearLayout linearLayout) {
        super(obj, view, i);
        this.commonButton = actionButtonBinding3;
        this.deleteButton = buttonDeleteBinding;
        this.formContainer = linearLayout;
    }

    @Nullable
    public TargetEditViewModel getTarget() {
        return target;
    }

    public abstract void setTarget(@Nullable TargetEditViewModel targetEditViewModel);
}
