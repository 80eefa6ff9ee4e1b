// Stand-in for the AndroidX data binding runtime (not served here), written for this project from
// its callers.
package androidx.databinding;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * An {@link ArrayList} that tells its {@link ObservableList.OnListChangedCallback}s about items
 * added, removed, replaced and cleared. Operations that ArrayList does not route through the
 * overridden methods (for example {@code sort}, {@code removeIf}, {@code removeAll}) do not
 * notify.
 */
public class ObservableArrayList<T> extends ArrayList<T> implements ObservableList<T> {

    private static final long serialVersionUID = 1L;

    /** Created on first use; transient so that serializing the list leaves the callbacks out. */
    @SuppressWarnings("rawtypes")
    private transient List<OnListChangedCallback> mCallbacks;

    public ObservableArrayList() {
    }

    @Override
    public void addOnListChangedCallback(
            OnListChangedCallback<? extends ObservableList<T>> callback) {
        synchronized (this) {
            if (mCallbacks == null) {
                mCallbacks = new ArrayList<>();
            }
            if (!mCallbacks.contains(callback)) {
                mCallbacks.add(callback);
            }
        }
    }

    @Override
    public void removeOnListChangedCallback(
            OnListChangedCallback<? extends ObservableList<T>> callback) {
        synchronized (this) {
            if (mCallbacks != null) {
                mCallbacks.remove(callback);
            }
        }
    }

    @Override
    public boolean add(T object) {
        super.add(object);
        notifyInserted(size() - 1, 1);
        return true;
    }

    @Override
    public void add(int index, T object) {
        super.add(index, object);
        notifyInserted(index, 1);
    }

    @Override
    public boolean addAll(Collection<? extends T> collection) {
        int oldSize = size();
        boolean added = super.addAll(collection);
        if (added) {
            notifyInserted(oldSize, size() - oldSize);
        }
        return added;
    }

    @Override
    public boolean addAll(int index, Collection<? extends T> collection) {
        int oldSize = size();
        boolean added = super.addAll(index, collection);
        if (added) {
            notifyInserted(index, size() - oldSize);
        }
        return added;
    }

    @Override
    public void clear() {
        int oldSize = size();
        super.clear();
        if (oldSize != 0) {
            notifyRemoved(0, oldSize);
        }
    }

    @Override
    public T remove(int index) {
        T removed = super.remove(index);
        notifyRemoved(index, 1);
        return removed;
    }

    @Override
    public boolean remove(Object object) {
        int index = indexOf(object);
        if (index < 0) {
            return false;
        }
        remove(index);
        return true;
    }

    @Override
    public T set(int index, T object) {
        T previous = super.set(index, object);
        notifyChanged(index, 1);
        return previous;
    }

    @Override
    protected void removeRange(int fromIndex, int toIndex) {
        super.removeRange(fromIndex, toIndex);
        if (toIndex > fromIndex) {
            notifyRemoved(fromIndex, toIndex - fromIndex);
        }
    }

    private void notifyInserted(int start, int count) {
        for (OnListChangedCallback<ObservableList<T>> callback : snapshot()) {
            callback.onItemRangeInserted(this, start, count);
        }
    }

    private void notifyRemoved(int start, int count) {
        for (OnListChangedCallback<ObservableList<T>> callback : snapshot()) {
            callback.onItemRangeRemoved(this, start, count);
        }
    }

    private void notifyChanged(int start, int count) {
        for (OnListChangedCallback<ObservableList<T>> callback : snapshot()) {
            callback.onItemRangeChanged(this, start, count);
        }
    }

    /**
     * Copies the callbacks, so that a callback may add or remove callbacks while being notified.
     * Every callback was registered for an ObservableList of this element type, which makes the
     * unchecked conversion safe for the calls above.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    private List<OnListChangedCallback<ObservableList<T>>> snapshot() {
        synchronized (this) {
            if (mCallbacks == null) {
                return new ArrayList<>();
            }
            return (List) new ArrayList<>(mCallbacks);
        }
    }
}
