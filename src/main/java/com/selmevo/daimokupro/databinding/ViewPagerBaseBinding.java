/*
 * Abstract binding base for a paged view with a close ImageButton and a HackyViewPager. Both are
 * public final fields, set once from the views a subclass maps and passes in, as
 * PagerDialogBinding does.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.custom.HackyViewPager;

public abstract class ViewPagerBaseBinding extends ViewDataBinding {

    @NonNull
    public final ImageButton closeButton;
    @NonNull
    public final HackyViewPager pager;
    protected ViewPagerBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageButton closeButton, HackyViewPager pager) {
        super(bindingComponent, root, localFieldCount);
        this.closeButton = closeButton;
        this.pager = pager;
    }

}
