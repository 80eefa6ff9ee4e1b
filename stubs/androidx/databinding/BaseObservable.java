// Stand-in for the AndroidX data binding runtime (not served here), written for this project from
// its callers.
package androidx.databinding;

import java.util.ArrayList;
import java.util.List;

/**
 * An {@link Observable} that keeps its property-changed callbacks and notifies them on request.
 * View models extend it and call {@link #notifyPropertyChanged(int)} with a BR id, or
 * {@link #notifyChange()} when every property may have changed.
 */
public class BaseObservable implements Observable {

    /**
     * Created on first use. Transient, so that serializers such as Gson neither write the
     * callbacks nor depend on a constructor having run.
     */
    private transient List<OnPropertyChangedCallback> mCallbacks;

    public BaseObservable() {
    }

    @Override
    public void addOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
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
    public void removeOnPropertyChangedCallback(OnPropertyChangedCallback callback) {
        synchronized (this) {
            if (mCallbacks != null) {
                mCallbacks.remove(callback);
            }
        }
    }

    /** Notifies the callbacks that all properties changed (BR id 0). */
    public void notifyChange() {
        notifyCallbacks(0);
    }

    /** Notifies the callbacks that the property with the given BR id changed. */
    public void notifyPropertyChanged(int fieldId) {
        notifyCallbacks(fieldId);
    }

    private void notifyCallbacks(int fieldId) {
        // Callbacks may add or remove callbacks while being notified, so a copy is iterated.
        List<OnPropertyChangedCallback> snapshot;
        synchronized (this) {
            if (mCallbacks == null || mCallbacks.isEmpty()) {
                return;
            }
            snapshot = new ArrayList<>(mCallbacks);
        }
        for (OnPropertyChangedCallback callback : snapshot) {
            callback.onPropertyChanged(this, fieldId);
        }
    }
}
