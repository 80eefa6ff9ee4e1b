// Stand-in for the AndroidX data binding runtime (not served here), written for this project from
// its callers.
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

/**
 * Maps layout resource ids and root view tags to binding classes. One mapper exists per module;
 * {@link DataBindingUtil} asks the application's mapper and the mappers it lists in
 * {@link #collectDependencies()}.
 */
public abstract class DataBinderMapper {

    /**
     * Creates the binding for a layout whose root is {@code view}, or returns null when this
     * mapper does not know {@code layoutId}.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
            int layoutId);

    /**
     * Creates the binding for a layout inflated into several root views (a merge layout), or
     * returns null when this mapper does not know {@code layoutId}.
     */
    public abstract ViewDataBinding getDataBinder(DataBindingComponent bindingComponent,
            View[] view, int layoutId);

    /**
     * Returns the layout resource id for a root view tag such as {@code "layout/item_row_0"}, or 0
     * when the tag is unknown to this mapper.
     */
    public abstract int getLayoutId(String tag);

    /** Returns the property name of a BR id, or null when the id is unknown to this mapper. */
    public abstract String convertBrIdToString(int id);

    /** Returns the mappers of the modules this one depends on. None by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
