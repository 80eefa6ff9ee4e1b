// Stand-in for the AndroidX data binding runtime (not served here), written for this project from
// its callers.
package androidx.databinding;

import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.LifecycleOwner;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Base class of the binding classes. A binding class maps the views of its layout in its
 * constructor ({@link #mapBindings}), keeps dirty flags, and writes its variables to the views in
 * {@link #executeBindings()}. This class schedules that work: {@link #requestRebind()} posts one
 * pass to the main thread, {@link #executePendingBindings()} runs it at once.
 *
 * <p>A binding of an included layout is "contained" in the binding of the including layout
 * ({@link #setContainedBinding}). Its rebind requests go to the including binding, whose
 * {@code executeBindings()} runs it through {@link #executeBindingsOn}.
 */
public abstract class ViewDataBinding extends BaseObservable {

    /**
     * Key of the keyed view tag that links a root view to its binding. View.setTag(int, Object)
     * rejects keys whose top byte is below 2 (which rules out android.R ids). Package id 0x7e is
     * used by neither the framework (0x01) nor the application (0x7f), so this key cannot clash
     * with a resource id, and the view's plain tag stays free for the application.
     */
    private static final int BINDING_TAG_KEY = 0x7e0d0001;

    /** Tag of the root view of a data-bound layout: "layout/" + layout name + "_0". */
    private static final String LAYOUT_TAG_PREFIX = "layout/";

    /** Tag of a bound view inside a layout: "binding_" + slot index. */
    private static final String BINDING_TAG_PREFIX = "binding_";

    private final View mRoot;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final Runnable mRebindRunnable = this::runPostedRebind;
    private final FieldListener[] mFieldListeners;
    private ViewDataBinding mContainingBinding;
    private LifecycleOwner mLifecycleOwner;
    private boolean mPendingRebind;
    private boolean mExecutingBindings;

    /**
     * @param bindingComponent the binding component; the adapters used by this project are static,
     *     so it is not kept
     * @param root the root view of the layout
     * @param localFieldCount the number of observable slots used with {@link #updateRegistration}
     */
    protected ViewDataBinding(Object bindingComponent, View root, int localFieldCount) {
        mRoot = root;
        mFieldListeners = new FieldListener[localFieldCount];
    }

    /** Returns the root view of the bound layout. */
    public View getRoot() {
        return mRoot;
    }

    /** Marks every binding expression dirty and requests a rebind. */
    public abstract void invalidateAll();

    /** Returns whether a binding expression (here or in an included binding) is dirty. */
    public abstract boolean hasPendingBindings();

    /**
     * Sets the variable with the given BR id. Returns false when the layout has no such variable.
     */
    public abstract boolean setVariable(int variableId, Object value);

    /** Writes the dirty expressions to the views and clears the dirty flags. */
    protected abstract void executeBindings();

    /**
     * Called when the observable registered in slot {@code localFieldId} reports a change of the
     * property {@code fieldId}. Returns true when the change needs a rebind.
     */
    protected abstract boolean onFieldChange(int localFieldId, Object object, int fieldId);

    /** Stores the lifecycle owner of this binding. */
    public void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        mLifecycleOwner = lifecycleOwner;
    }

    /**
     * Runs the pending bindings now, on the calling thread. For a contained binding the including
     * binding is run, which runs this one as part of its pass.
     */
    public void executePendingBindings() {
        if (mContainingBinding != null) {
            mContainingBinding.executePendingBindings();
        } else {
            runPendingBindings();
        }
    }

    /**
     * Schedules {@link #executePendingBindings()} on the main thread. Requests made before the
     * scheduled pass has run are merged into it. A contained binding forwards the request.
     */
    protected void requestRebind() {
        if (mContainingBinding != null) {
            mContainingBinding.requestRebind();
            return;
        }
        synchronized (this) {
            if (mPendingRebind) {
                return;
            }
            mPendingRebind = true;
        }
        mMainHandler.post(mRebindRunnable);
    }

    /**
     * Observes {@code observable} in slot {@code localFieldId}: its property changes are passed to
     * {@link #onFieldChange} and, when that returns true, trigger a rebind. The observable held
     * before in that slot is no longer observed; null just clears the slot. Returns whether the
     * slot changed.
     */
    protected boolean updateRegistration(int localFieldId, Observable observable) {
        FieldListener current = mFieldListeners[localFieldId];
        if (current != null && current.mTarget == observable) {
            return false;
        }
        if (current != null) {
            current.mTarget.removeOnPropertyChangedCallback(current);
            mFieldListeners[localFieldId] = null;
        }
        if (observable == null) {
            return current != null;
        }
        FieldListener listener = new FieldListener(this, localFieldId, observable);
        mFieldListeners[localFieldId] = listener;
        observable.addOnPropertyChangedCallback(listener);
        return true;
    }

    /** Links the root view to this binding, so that {@link DataBindingUtil#bind} finds it. */
    protected void setRootTag(View view) {
        view.setTag(BINDING_TAG_KEY, this);
    }

    /**
     * Marks {@code binding} (the binding of an included layout, may be null) as contained in this
     * one.
     */
    protected void setContainedBinding(ViewDataBinding binding) {
        if (binding != null) {
            binding.mContainingBinding = this;
        }
    }

    /** Runs the pending bindings of a contained binding; called from {@link #executeBindings()}. */
    protected static void executeBindingsOn(ViewDataBinding other) {
        other.runPendingBindings();
    }

    /** Returns the binding whose root is {@code view}, or null. */
    static ViewDataBinding getBinding(View view) {
        if (view == null) {
            return null;
        }
        Object binding = view.getTag(BINDING_TAG_KEY);
        return binding instanceof ViewDataBinding ? (ViewDataBinding) binding : null;
    }

    private void runPostedRebind() {
        synchronized (this) {
            mPendingRebind = false;
        }
        executePendingBindings();
    }

    private void runPendingBindings() {
        if (mExecutingBindings) {
            // Asked again from inside executeBindings(): run once more afterwards.
            requestRebind();
            return;
        }
        if (mContainingBinding == null) {
            synchronized (this) {
                mPendingRebind = false;
            }
            mMainHandler.removeCallbacks(mRebindRunnable);
        }
        if (!hasPendingBindings()) {
            return;
        }
        mExecutingBindings = true;
        try {
            executeBindings();
        } finally {
            mExecutingBindings = false;
        }
    }

    // ---------------------------------------------------------------------------------------------
    // View mapping

    /**
     * Collects the views of a layout into an array of {@code numBindings} slots.
     *
     * <ul>
     *   <li>The root, when tagged "layout/&lt;name&gt;_0", goes to slot 0.</li>
     *   <li>A view tagged "binding_N" goes to slot N.</li>
     *   <li>An otherwise untagged view whose id is a key of {@code viewsWithIds} goes to the mapped
     *       slot, if that slot is still empty (the first such view in tree order wins).</li>
     *   <li>A view tagged "layout/&lt;name&gt;_0" below the root is the root of an included layout.
     *       When {@code includes} lists a layout of that name for the slot of its parent (or of a
     *       further ancestor that has a slot), the layout is bound through the mappers and the
     *       binding goes to the listed slot; includes of the same name fill their slots in order.
     *       The views inside an included layout belong to its own binding and are not walked.</li>
     * </ul>
     */
    protected static Object[] mapBindings(DataBindingComponent bindingComponent, View root,
            int numBindings, IncludedLayouts includes, SparseIntArray viewsWithIds) {
        Object[] bindings = new Object[numBindings];
        mapView(bindingComponent, root, true, bindings, includes, viewsWithIds, new ArrayList<>());
        return bindings;
    }

    /**
     * Maps one view and walks its children.
     *
     * @param ownerSlots slots of the ancestors that have one, nearest last; included layouts are
     *     looked up under them
     */
    private static void mapView(DataBindingComponent bindingComponent, View view, boolean isRoot,
            Object[] bindings, IncludedLayouts includes, SparseIntArray viewsWithIds,
            List<Integer> ownerSlots) {
        Object tag = view.getTag();
        String tagText = tag instanceof String ? (String) tag : null;
        boolean isLayoutRoot = tagText != null && tagText.startsWith(LAYOUT_TAG_PREFIX);

        int slot = -1;
        if (isRoot && isLayoutRoot) {
            slot = 0;
        } else if (tagText != null && tagText.startsWith(BINDING_TAG_PREFIX)) {
            slot = parseBindingSlot(tagText, bindings.length);
        }
        if (slot >= 0) {
            bindings[slot] = view;
        } else if (viewsWithIds != null && view.getId() != View.NO_ID) {
            int idSlot = viewsWithIds.get(view.getId(), -1);
            if (idSlot >= 0 && bindings[idSlot] == null) {
                bindings[idSlot] = view;
                slot = idSlot;
            }
        }

        // The root of another layout: its "binding_N" tags count in that layout's slots.
        if (isLayoutRoot && !isRoot) {
            return;
        }
        if (!(view instanceof ViewGroup)) {
            return;
        }
        if (slot >= 0) {
            ownerSlots.add(slot);
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (!bindInclude(bindingComponent, child, bindings, includes, ownerSlots)) {
                mapView(bindingComponent, child, false, bindings, includes, viewsWithIds,
                        ownerSlots);
            }
        }
        if (slot >= 0) {
            ownerSlots.remove(ownerSlots.size() - 1);
        }
    }

    /**
     * Binds {@code view} as an included layout if its tag names a layout that {@code includes}
     * lists, with a free slot, under one of the owner slots (nearest first). Returns whether the
     * view was taken as an include.
     */
    private static boolean bindInclude(DataBindingComponent bindingComponent, View view,
            Object[] bindings, IncludedLayouts includes, List<Integer> ownerSlots) {
        if (includes == null) {
            return false;
        }
        Object tag = view.getTag();
        if (!(tag instanceof String) || !((String) tag).startsWith(LAYOUT_TAG_PREFIX)) {
            return false;
        }
        String layoutName = layoutNameOf((String) tag);
        for (int o = ownerSlots.size() - 1; o >= 0; o--) {
            int owner = ownerSlots.get(o);
            if (owner >= includes.mLayouts.length || includes.mLayouts[owner] == null) {
                continue;
            }
            String[] layouts = includes.mLayouts[owner];
            int[] slots = includes.mIndexes[owner];
            for (int k = 0; k < layouts.length; k++) {
                if (layouts[k].equals(layoutName) && bindings[slots[k]] == null) {
                    bindings[slots[k]] = DataBindingUtil.bind(bindingComponent, view,
                            includes.mLayoutIds[owner][k]);
                    return true;
                }
            }
        }
        return false;
    }

    /** "layout/item_row_0" gives "item_row". */
    private static String layoutNameOf(String layoutTag) {
        String name = layoutTag.substring(LAYOUT_TAG_PREFIX.length());
        int underscore = name.lastIndexOf('_');
        return underscore > 0 ? name.substring(0, underscore) : name;
    }

    /** "binding_3" gives 3; a tag whose suffix is not a number gives -1. */
    private static int parseBindingSlot(String bindingTag, int numBindings) {
        int slot;
        try {
            slot = Integer.parseInt(bindingTag.substring(BINDING_TAG_PREFIX.length()));
        } catch (NumberFormatException e) {
            return -1;
        }
        if (slot < 0 || slot >= numBindings) {
            throw new IllegalStateException("View tag " + bindingTag + " is outside the "
                    + numBindings + " binding slots of its layout");
        }
        return slot;
    }

    // ---------------------------------------------------------------------------------------------
    // Helpers called from binding expressions

    /** Returns the value, or false for null. */
    protected static boolean safeUnbox(Boolean boxed) {
        return boxed != null && boxed;
    }

    /** Returns the value, or 0 for null. */
    protected static int safeUnbox(Integer boxed) {
        return boxed == null ? 0 : boxed;
    }

    /** Returns the element at {@code index}, or null for a null list or an index out of range. */
    protected static <T> T getFromList(List<T> list, int index) {
        if (list == null || index < 0 || index >= list.size()) {
            return null;
        }
        return list.get(index);
    }

    /** Resolves a color resource with the view's context. */
    protected static int getColorFromResource(View view, int resourceId) {
        return view.getContext().getColor(resourceId);
    }

    /** Returns the SDK level of the running platform. */
    protected static int getBuildSdkInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * The included layouts of a layout, per slot of the including view: for each, the layout
     * names (without "layout/" and "_0"), the slots their bindings go to, and their layout ids.
     */
    public static class IncludedLayouts {
        final String[][] mLayouts;
        final int[][] mIndexes;
        final int[][] mLayoutIds;

        /** @param size the number of binding slots of the including layout */
        public IncludedLayouts(int size) {
            mLayouts = new String[size][];
            mIndexes = new int[size][];
            mLayoutIds = new int[size][];
        }

        /**
         * Declares the layouts included directly under the view in slot {@code index}, in layout
         * order.
         */
        public void setIncludes(int index, String[] layouts, int[] indexes, int[] layoutIds) {
            mLayouts[index] = layouts;
            mIndexes[index] = indexes;
            mLayoutIds[index] = layoutIds;
        }
    }

    /**
     * Forwards the property changes of one observed object to its binding. The binding is held
     * weakly, so a long-lived observable does not keep the views of a discarded binding alive; once
     * the binding is gone the listener removes itself.
     */
    private static final class FieldListener extends Observable.OnPropertyChangedCallback {
        private final WeakReference<ViewDataBinding> mBinding;
        private final int mLocalFieldId;
        final Observable mTarget;

        FieldListener(ViewDataBinding binding, int localFieldId, Observable target) {
            mBinding = new WeakReference<>(binding);
            mLocalFieldId = localFieldId;
            mTarget = target;
        }

        @Override
        public void onPropertyChanged(Observable sender, int propertyId) {
            ViewDataBinding binding = mBinding.get();
            if (binding == null) {
                mTarget.removeOnPropertyChangedCallback(this);
                return;
            }
            if (binding.onFieldChange(mLocalFieldId, sender, propertyId)) {
                binding.requestRebind();
            }
        }
    }
}
