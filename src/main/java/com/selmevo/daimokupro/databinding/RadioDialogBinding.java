/*
 * Abstract binding base for a dialog with a radio group and a confirm button. It keeps the current
 * radio button, the confirm button and the group as public final fields, set once from the views a
 * subclass constructor maps and passes in.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class RadioDialogBinding extends ViewDataBinding {

    @NonNull
    public final RadioButton curBtn;
    @NonNull
    public final Button confirmButton;
    @NonNull
    public final RadioGroup radioGroup;
    protected RadioDialogBinding(Object bindingComponent, View root, int localFieldCount
            , RadioButton curBtn, RadioButton radioSecond, RelativeLayout container
            , Button confirmButton , RadioGroup radioGroup) {
        super(bindingComponent, root, localFieldCount);
        this.curBtn = curBtn;
        this.confirmButton = confirmButton;
        this.radioGroup = radioGroup;
    }

}
