/*
 * Holds seventeen views of the timeline filter layout as public final fields that a subclass fills
 * in through the constructor. There are no variables of its own to bind. Callers use these fields
 * directly to reach the current and global language rows (containers, texts and check images), the
 * three category radio buttons and the radio group, the expand and language buttons, the list and
 * the two ExpandableLayout sections. The constructor only stores what it is given, so which real
 * view lands in each field depends on the order in which the subclass passes them.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base of the timeline filter binding: the language choice (current or global), the category
 * radio buttons and the two expandable sections. It has no variables.
 */
public abstract class TimelineFilterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.FrameLayout bgView;
    @NonNull
    public final android.widget.RadioButton cat0Btn;
    @NonNull
    public final android.widget.RadioButton cat1Btn;
    @NonNull
    public final android.widget.RadioButton cat2Btn;
    @NonNull
    public final android.widget.ImageView currentCheck;
    @NonNull
    public final android.widget.LinearLayout currentContainer;
    @NonNull
    public final android.widget.TextView currentText;
    @NonNull
    public final android.widget.ImageButton expandButton;
    @NonNull
    public final com.github.chuross.library.ExpandableLayout firstExpandable;
    @NonNull
    public final android.widget.ImageView globalCheck;
    @NonNull
    public final android.widget.RelativeLayout globalContainer;
    @NonNull
    public final android.widget.TextView globalText;
    @NonNull
    public final android.widget.ImageButton langButton;
    @NonNull
    public final android.widget.RadioGroup radioGroup;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final com.github.chuross.library.ExpandableLayout secondExpandable;
    @NonNull
    public final android.widget.RelativeLayout segmented;

    /**
     * Parameters match the fields one for one, in alphabetical order by name. Several share a
     * type: three RadioButtons, and two each of TextView, ImageView, ImageButton, RelativeLayout
     * and ExpandableLayout. A swapped argument therefore still compiles but wires the wrong view.
     */
    protected TimelineFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , android.widget.FrameLayout bgView
        , android.widget.RadioButton cat0Btn
        , android.widget.RadioButton cat1Btn
        , android.widget.RadioButton cat2Btn
        , android.widget.ImageView currentCheck
        , android.widget.LinearLayout currentContainer
        , android.widget.TextView currentText
        , android.widget.ImageButton expandButton
        , com.github.chuross.library.ExpandableLayout firstExpandable
        , android.widget.ImageView globalCheck
        , android.widget.RelativeLayout globalContainer
        , android.widget.TextView globalText
        , android.widget.ImageButton langButton
        , android.widget.RadioGroup radioGroup
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.github.chuross.library.ExpandableLayout secondExpandable
        , android.widget.RelativeLayout segmented
    ) {
        // The local field count goes straight to ViewDataBinding, which sizes its table of
        // observed fields from it.
        super(_bindingComponent, _root, _localFieldCount);
        this.bgView = bgView;
        this.cat0Btn = cat0Btn;
        this.cat1Btn = cat1Btn;
        this.cat2Btn = cat2Btn;
        this.currentCheck = currentCheck;
        this.currentContainer = currentContainer;
        this.currentText = currentText;
        this.expandButton = expandButton;
        this.firstExpandable = firstExpandable;
        this.globalCheck = globalCheck;
        this.globalContainer = globalContainer;
        this.globalText = globalText;
        this.langButton = langButton;
        this.radioGroup = radioGroup;
        this.recyclerView = recyclerView;
        this.secondExpandable = secondExpandable;
        this.segmented = segmented;
    }
}
