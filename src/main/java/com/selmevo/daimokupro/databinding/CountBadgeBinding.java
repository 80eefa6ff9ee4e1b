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
 * Badge that shows count in countText. loadingAnimation is only exposed to callers. No expression
 * binds it.
 */
public abstract class CountBadgeBinding extends ViewDataBinding {
    @NonNull
    public final RelativeLayout badgeContainer;
    @NonNull
    public final TextView countText;
    /**
     * Boxed, so count may be null. The implementation renders null as 0.
     */
    @Bindable
    protected Integer count;
    @NonNull
    public final LottieAnimationView loadingAnimation;

    protected CountBadgeBinding(Object obj, View view, int i, RelativeLayout relativeLayout, TextView textView, LottieAnimationView lottieAnimationView) {
        super(obj, view, i);
        this.badgeContainer = relativeLayout;
        this.countText = textView;
        this.loadingAnimation = lottieAnimationView;
    }

    public abstract void setCount(@Nullable Integer num);
}
