/*
 * Abstract data-binding base that keeps only the two Button views of its layout as public fields.
 * The ImageView and both TextViews passed to the constructor are accepted but not stored, so they
 * cannot be reached through this class.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class DualButtonBinding extends ViewDataBinding {
    @NonNull
    public final Button firstButton;
    @NonNull
    public final Button secondButton;

    protected DualButtonBinding(Object obj, View view, int i, ImageView imageView, Button button, Button button2, TextView textView, TextView textView2) {
        super(obj, view, i);
        this.firstButton = button;
        this.secondButton = button2;
    }
}
