/*
 * Shows a timeline post in detail: a scrollable area holding an included item_timeline row, a
 * comment container and an included content_post_container. The TimelineDetailPresenter comes in
 * through setViewModel or setVariable id 97 and is registered for change events. Either a new
 * presenter or a change report from it sets bit 0x2. executeBindings then pushes the presenter's
 * timeline into the included timeline binding, sets its prayed value to TRUE on a full refresh,
 * and runs both included bindings in the same pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner all forward to the two included bindings, so parent and children stay in step.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.model.resource.Timeline;
import com.selmevo.daimokupro.viewmodel.TimelineDetailPresenter;

public class TimelineDetailBinding extends ScrollFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray viewIdMap;
    static {
        // IncludedLayouts is sized 6 to match the bindings array. The root at slot 0 includes
        // content_post_container at slot 3, and bodyContainer at slot 1 includes item_timeline at
        // slot 2.
        includes = new ViewDataBinding.IncludedLayouts(6);
        includes.setIncludes(0, 
            new String[] {"content_post_container"},
            new int[] {3},
            new int[] { R.layout.content_post_container});
        includes.setIncludes(1, 
            new String[] {"item_timeline"},
            new int[] {2},
            new int[] { R.layout.item_timeline});
        // scroll_view and comment_container are found by id into slots 4 and 5.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.scroll_view, 4);
        viewIdMap.put(R.id.comment_container, 5);
    }
    @NonNull
    private final android.widget.RelativeLayout postRoot;
    @NonNull
    private final android.widget.LinearLayout bodyContainer;

    public TimelineDetailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
    }
    private TimelineDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 3 is the number of observed local fields: 0 is contentPost, 1 is viewModel and 2 is
        // timelineItem, matching the cases in onFieldChange.
        super(bindingComponent, root, 3
            , (android.widget.LinearLayout) bindings[5]
            , (ContentPostContainerBinding) bindings[3]
            , (com.selmevo.daimokupro.custom.InteractiveScrollView) bindings[4]
            , (ItemTimelineBinding) bindings[2]
            );
        this.postRoot = (android.widget.RelativeLayout) bindings[0];
        this.postRoot.setTag(null);
        this.bodyContainer = (android.widget.LinearLayout) bindings[1];
        this.bodyContainer.setTag(null);
        // Registers both included bindings as children of this one before the first invalidateAll
        // reaches them.
        setContainedBinding(this.postContainer);
        setContainedBinding(this.timelineItem);
        setRootTag(root);
        invalidateAll();
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 is the full-refresh bit. The children are invalidated too, so they
                // redraw together with this binding.
                mDirtyFlags = 0x8L;
        }
        timelineItem.invalidateAll();
        postContainer.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child counts, so a caller waiting for this binding to settle also
        // waits for the included layouts.
        if (timelineItem.hasPendingBindings()) {
            return true;
        }
        if (postContainer.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (97 == variableId) {
            setViewModel((TimelineDetailPresenter) variable);
        }
        else {
            variableSet = false;
            }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable TimelineDetailPresenter ViewModel) {
        // Registering on local field 1 makes later change reports from this presenter arrive in
        // onFieldChange case 1.
        updateRegistration(1, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The local ids 0, 1 and 2 match the count of 3 passed to the super constructor.
        switch (localFieldId) {
            case 0 :
                return onChangeContentPost((ContentPostContainerBinding) object, fieldId);
            case 1 :
                return onChangeViewModel((TimelineDetailPresenter) object, fieldId);
            case 2 :
                return onChangeItemTimeline((ItemTimelineBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeContentPost(ContentPostContainerBinding ContentPost, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModel(TimelineDetailPresenter ViewModel, int fieldId) {
        // Only fieldId 0, a whole-object change, marks the presenter dirty; other property ids
        // return false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemTimeline(ItemTimelineBinding ItemTimeline, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Both children get the same owner, so any LiveData they observe follows the same
        // lifecycle.
        timelineItem.setLifecycleOwner(lifecycleOwner);
        postContainer.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Timeline viewModelTimeline = null;
        Boolean itemTimelinePrayed = Boolean.TRUE;
        com.selmevo.daimokupro.viewmodel.TimelineDetailPresenter viewModel = this.viewModel;
        // 0xa is the presenter bit 0x2 plus the full-refresh bit 0x8. A null presenter pushes a
        // null timeline into the child.
        if ((dirtyFlags & 0xaL) != 0) {
                if (viewModel != null) {
                    // read viewModel.timeline
                    viewModelTimeline = viewModel.getTimeline();
                }
        }
        if ((dirtyFlags & 0xaL) != 0) {
            this.timelineItem.setTimeline(viewModelTimeline);
        }
        // Nothing but invalidateAll sets 0x8, so prayed is set to TRUE only on a full refresh;
        // later presenter changes leave it alone.
        if ((dirtyFlags & 0x8L) != 0) {
            this.timelineItem.setPrayed(itemTimelinePrayed);
        }
        // The children's pending bindings run after the timeline was handed over, so they render
        // the new timeline in this same pass.
        executeBindingsOn(timelineItem);
        executeBindingsOn(postContainer);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): contentPost
        flag 1 (0x2L): viewModel
        flag 2 (0x4L): timelineItem
        flag 3 (0x8L): timelineItem.prayed
    flag mapping end*/
}
