/*
 * Holds the tutorial screen's view references for subclasses: five page dots, a view pager, the
 * dots container and the included skip button. It binds no data itself; a subclass passes the
 * views it resolved into the constructor, which stores each one in a public final field.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

/**
 * Base of the tutorial binding: the page dots, the pager, the dots layout and the included skip
 * button.
 */
public abstract class OnboardingBindingBase extends ViewDataBinding {
    @NonNull
    public final ImageView dot1;
    @NonNull
    public final ImageView dot2;
    @NonNull
    public final ImageView dot3;
    @NonNull
    public final ImageView dot4;
    @NonNull
    public final ImageView dot5;
    @NonNull
    public final ViewPager pager;
    @NonNull
    public final LinearLayout dotsLayout;
    /**
     * Typed as ActionButtonBinding3 rather than as a view, so the skip button's own views are
     * reached through this object.
     */
    @NonNull
    public final ActionButtonBinding3 skipButton;

    protected OnboardingBindingBase(Object _bindingComponent, View _root, int _localFieldCount
        , ImageView dot1
        , ImageView dot2
        , ImageView dot3
        , ImageView dot4
        , ImageView dot5
        , ViewPager pager
        , LinearLayout dotsLayout
        , ActionButtonBinding3 skipButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dot1 = dot1;
        this.dot2 = dot2;
        this.dot3 = dot3;
        this.dot4 = dot4;
        this.dot5 = dot5;
        this.pager = pager;
        this.dotsLayout = dotsLayout;
        this.skipButton = skipButton;
    }
}
