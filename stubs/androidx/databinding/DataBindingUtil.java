// Stand-in for the AndroidX data binding runtime (not served here), written for this project from
// its callers.
package androidx.databinding;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Entry points that inflate or take a data-bound layout and return its binding. Bindings are made
 * by the application's {@link DataBinderMapper} (loaded by class name) and the mappers it lists as
 * dependencies.
 *
 * <p>Each method returns null when no mapper has a binding for the layout or view.
 */
public final class DataBindingUtil {

    /** The mapper the application's build provides for its own layouts. */
    private static final String APP_MAPPER_CLASS = "com.selmevo.daimokupro.DataBinderMapperImpl";

    private static List<DataBinderMapper> sMappers;

    private DataBindingUtil() {
    }

    /**
     * Sets {@code layoutId} as the content view of {@code activity} and binds it.
     */
    public static <T extends ViewDataBinding> T setContentView(Activity activity, int layoutId) {
        activity.setContentView(layoutId);
        ViewGroup content = activity.getWindow().getDecorView().findViewById(android.R.id.content);
        return bindAddedChildren(null, content, 0, layoutId);
    }

    /**
     * Inflates {@code layoutId} and binds it. When {@code attachToParent} is true (and
     * {@code parent} is not null) the layout is added to {@code parent} and the views it added are
     * bound.
     */
    public static <T extends ViewDataBinding> T inflate(LayoutInflater inflater, int layoutId,
            ViewGroup parent, boolean attachToParent) {
        boolean attach = parent != null && attachToParent;
        int childrenBefore = attach ? parent.getChildCount() : 0;
        View view = inflater.inflate(layoutId, parent, attach);
        if (attach) {
            return bindAddedChildren(null, parent, childrenBefore, layoutId);
        }
        return bind(null, view, layoutId);
    }

    /**
     * Returns the binding of {@code root}: the existing one if the view is already bound, else a
     * new one for the layout named by the view's tag ("layout/&lt;name&gt;_0"). Returns null when
     * the view has no such tag or no mapper knows the layout.
     */
    @SuppressWarnings("unchecked")
    public static <T extends ViewDataBinding> T bind(View root) {
        ViewDataBinding existing = ViewDataBinding.getBinding(root);
        if (existing != null) {
            return (T) existing;
        }
        Object tag = root.getTag();
        if (!(tag instanceof String)) {
            return null;
        }
        int layoutId = 0;
        for (DataBinderMapper mapper : mappers()) {
            layoutId = mapper.getLayoutId((String) tag);
            if (layoutId != 0) {
                break;
            }
        }
        if (layoutId == 0) {
            return null;
        }
        return bind(null, root, layoutId);
    }

    /** Binds {@code root} as the root of {@code layoutId}; also used for included layouts. */
    @SuppressWarnings("unchecked")
    static <T extends ViewDataBinding> T bind(DataBindingComponent bindingComponent, View root,
            int layoutId) {
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, root, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    /**
     * Binds the children of {@code parent} from index {@code start} on, which one inflation of
     * {@code layoutId} added: one child is the layout's root, several come from a merge layout.
     */
    @SuppressWarnings("unchecked")
    private static <T extends ViewDataBinding> T bindAddedChildren(
            DataBindingComponent bindingComponent, ViewGroup parent, int start, int layoutId) {
        int end = parent.getChildCount();
        int added = end - start;
        if (added == 1) {
            return bind(bindingComponent, parent.getChildAt(end - 1), layoutId);
        }
        if (added == 0) {
            return null;
        }
        View[] roots = new View[added];
        for (int i = 0; i < added; i++) {
            roots[i] = parent.getChildAt(start + i);
        }
        for (DataBinderMapper mapper : mappers()) {
            ViewDataBinding binding = mapper.getDataBinder(bindingComponent, roots, layoutId);
            if (binding != null) {
                return (T) binding;
            }
        }
        return null;
    }

    /** The application's mapper followed by its dependencies (each class once), loaded once. */
    private static synchronized List<DataBinderMapper> mappers() {
        if (sMappers == null) {
            DataBinderMapper appMapper;
            try {
                appMapper = (DataBinderMapper) Class.forName(APP_MAPPER_CLASS)
                        .getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("Cannot create " + APP_MAPPER_CLASS, e);
            }
            List<DataBinderMapper> mappers = new ArrayList<>();
            addWithDependencies(appMapper, mappers, new HashSet<>());
            sMappers = mappers;
        }
        return sMappers;
    }

    private static void addWithDependencies(DataBinderMapper mapper, List<DataBinderMapper> out,
            Set<Class<?>> seen) {
        if (!seen.add(mapper.getClass())) {
            return;
        }
        out.add(mapper);
        for (DataBinderMapper dependency : mapper.collectDependencies()) {
            addWithDependencies(dependency, out, seen);
        }
    }
}
