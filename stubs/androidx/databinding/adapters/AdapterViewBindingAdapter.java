// Stand-in for the AndroidX data binding runtime (not served here), written for this project from
// its callers.
package androidx.databinding.adapters;

import android.view.View;
import android.widget.AdapterView;

import androidx.databinding.InverseBindingListener;

/** Binding helpers for {@link AdapterView}s such as spinners: selection and its listener. */
public class AdapterViewBindingAdapter {

    /** Selects {@code position} unless it is already the selected position. */
    public static void setSelectedItemPosition(AdapterView<?> view, int position) {
        if (view.getSelectedItemPosition() != position) {
            view.setSelection(position);
        }
    }

    /**
     * Sets an item-selected listener that calls the given listeners; any of them may be null. The
     * {@code attrChanged} listener (of a two-way binding) is told after every selection change.
     * With all three null the view's listener is cleared.
     */
    public static void setOnItemSelectedListener(AdapterView<?> view, OnItemSelected selected,
            OnNothingSelected nothingSelected, InverseBindingListener attrChanged) {
        if (selected == null && nothingSelected == null && attrChanged == null) {
            view.setOnItemSelectedListener(null);
            return;
        }
        view.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View itemView, int position,
                    long id) {
                if (selected != null) {
                    selected.onItemSelected(parent, itemView, position, id);
                }
                if (attrChanged != null) {
                    attrChanged.onChange();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if (nothingSelected != null) {
                    nothingSelected.onNothingSelected(parent);
                }
                if (attrChanged != null) {
                    attrChanged.onChange();
                }
            }
        });
    }

    /** Listener for {@link AdapterView.OnItemSelectedListener#onItemSelected}. */
    public interface OnItemSelected {
        void onItemSelected(AdapterView<?> parent, View view, int position, long id);
    }

    /** Listener for {@link AdapterView.OnItemSelectedListener#onNothingSelected}. */
    public interface OnNothingSelected {
        void onNothingSelected(AdapterView<?> parent);
    }
}
