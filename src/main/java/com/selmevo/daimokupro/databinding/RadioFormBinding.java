/*
 * Abstract binding for a form with a radio group, an edit text and their surrounding layouts,
 * bound to a TimelineEditor under the variable option. The constructor keeps five views in final
 * fields. The option value lives in a protected field that a subclass fills through setOption and
 * reads when binding.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.TimelineEditor;

public abstract class RadioFormBinding extends ViewDataBinding {
    @NonNull
    public final EditText editText;
    @NonNull
    public final FrameLayout frame;
    @NonNull
    public final RadioGroup radioGroup;
    @NonNull
    public final RelativeLayout rangContainer;
    @NonNull
    public final RelativeLayout segmented;
    /**
     * Protected and without a getter here, so code outside a subclass can set the option but not
     * read it back.
     */
    @Bindable
    protected TimelineEditor option;

    protected RadioFormBinding(Object _bindingComponent, View _root, int _localFieldCount
        , RadioButton radButton
        , RadioButton radComplete
        , RadioButton radPost
        , EditText editText
        , FrameLayout frame
        , RadioGroup radioGroup
        , RelativeLayout rangContainer
        , RelativeLayout segmented
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.frame = frame;
        this.radioGroup = radioGroup;
        this.rangContainer = rangContainer;
        this.segmented = segmented;
    }
    public abstract void setOption(@Nullable TimelineEditor option);
}
