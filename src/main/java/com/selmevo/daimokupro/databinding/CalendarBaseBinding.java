/*
 * Abstract binding that holds a calendar widget, an image view for the empty state, a container
 * layout and an image button as public final view references. Each reference is assigned once in
 * the constructor after the base class stores the binding component, root and local field count.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.applikeysolutions.cosmocalendar.view.CalendarView;

public abstract class CalendarBaseBinding extends ViewDataBinding {
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final android.widget.ImageView emptyView;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ImageButton imageButton;

    protected CalendarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.ImageView staticImage, CalendarView calendarView, ImageButton imageButton
        , android.widget.ImageView imageView, LinearLayout container
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.calendarView = calendarView;
        // emptyView takes the imageView argument, which is the second ImageView the constructor
        // receives.
        this.emptyView = imageView;
        this.container = container;
        this.imageButton = imageButton;
    }

}
