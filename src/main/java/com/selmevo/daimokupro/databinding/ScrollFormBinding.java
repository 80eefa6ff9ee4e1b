package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.custom.InteractiveScrollView;
import com.selmevo.daimokupro.viewmodel.TimelineDetailPresenter;

/**
 * Base for a scrolling detail form. header and footer are bindings of included layouts, not plain
 * views.
 */
public abstract class ScrollFormBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout container;
    @NonNull
    public final ContentPostContainerBinding header;
    @NonNull
    public final InteractiveScrollView scrollView;
    @NonNull
    public final ItemTimelineBinding footer;
    protected ScrollFormBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout container, ContentPostContainerBinding header
            , InteractiveScrollView scrollView, ItemTimelineBinding footer) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.header = header;
        this.scrollView = scrollView;
        this.footer = footer;
    }
    /**
     * Bindable presenter state. Subclasses store it in setViewModel and bind from it.
     */
    @Bindable
    protected TimelineDetailPresenter mViewModel;

    public abstract void setViewModel(@Nullable TimelineDetailPresenter viewModel);

}
