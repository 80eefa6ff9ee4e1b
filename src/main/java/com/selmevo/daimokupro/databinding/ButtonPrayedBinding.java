package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Badge that shows count in countText. icon is only exposed to callers. No expression
 * binds it; button is the clickable container.
 */
public abstract class ButtonPrayedBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout button;
    @NonNull
    public final TextView countText;
    /**
     * Boxed, so count may be null. The implementation renders null as 0.
     */
    @Bindable
    protected Integer count;
    @NonNull
    public final LottieAnimationView icon;

    protected ButtonPrayedBinding(Object obj, View view, int i, RelativeLayout relativeLayout, TextView textView, LottieAnimationView lottieAnimationView) {
        super(obj, view, i);
        this.button = relativeLayout;
        this.countText = textView;
        this.icon = lottieAnimationView;
    }

    public abstract void setCount(@Nullable Integer num);
}
