/*
 * Abstract binding base for a scrolling detail form. It holds a comment container, an
 * InteractiveScrollView and two included-layout bindings as public final fields, fixed at
 * construction. It also keeps a bindable TimelineDetailPresenter that subclasses store and rebind
 * through setViewModel. getViewModel returns whatever was last stored, which is null before the
 * first set.
 */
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
 * Base for a scrolling detail form. postContainer and timelineItem are bindings of included layouts, not plain
 * views.
 */
public abstract class ScrollFormBinding extends ViewDataBinding {

    /**
     * A plain LinearLayout, unlike the two included-layout bindings declared next to it.
     */
    @NonNull
    public final LinearLayout commentContainer;
    @NonNull
    public final ContentPostContainerBinding postContainer;
    @NonNull
    public final InteractiveScrollView scrollView;
    @NonNull
    public final ItemTimelineBinding timelineItem;
    protected ScrollFormBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout commentContainer, ContentPostContainerBinding postContainer
            , InteractiveScrollView scrollView, ItemTimelineBinding timelineItem) {
        super(bindingComponent, root, localFieldCount);
        this.commentContainer = commentContainer;
        this.postContainer = postContainer;
        this.scrollView = scrollView;
        this.timelineItem = timelineItem;
    }
    /**
     * Read by getViewModel and written by a subclass's setViewModel.
     */
    @Bindable
    protected TimelineDetailPresenter viewModel;

    @Nullable
    public TimelineDetailPresenter getViewModel() {
        return viewModel;
    }

    public abstract void setViewModel(@Nullable TimelineDetailPresenter viewModel);

}
