// Stand-in for the AndroidX data binding runtime (not served here), written for this project from
// its callers.
package androidx.databinding.adapters;

import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.databinding.InverseBindingListener;

/** Binding helpers for {@link TextView}: text, text listeners and the top drawable. */
public class TextViewBindingAdapter {

    /**
     * Key of the keyed view tag that holds the watcher installed by {@link #setTextWatcher}, so a
     * later call can replace it. Package id 0x7e is used by neither the framework nor the
     * application, so the key cannot clash with a resource id.
     */
    private static final int TEXT_WATCHER_TAG_KEY = 0x7e0d0002;

    /**
     * Sets the text unless the view already shows the same characters, so that re-binding an
     * unchanged value (as two-way binding does) keeps the cursor and fires no text watcher.
     * Null and empty text count as the same.
     */
    public static void setText(TextView view, CharSequence text) {
        CharSequence current = view.getText();
        if (TextUtils.isEmpty(text) && TextUtils.isEmpty(current)) {
            return;
        }
        if (text != null && current != null && TextUtils.equals(text.toString(), current.toString())) {
            return;
        }
        view.setText(text);
    }

    /** Returns the view's text as a String. */
    public static String getTextString(TextView view) {
        return view.getText().toString();
    }

    /** Sets the top compound drawable at its intrinsic size, keeping the other three. */
    public static void setDrawableTop(TextView view, Drawable drawable) {
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = view.getCompoundDrawables();
        view.setCompoundDrawables(drawables[0], drawable, drawables[2], drawables[3]);
    }

    /**
     * Installs one text watcher that calls the given listeners; any of them may be null. The
     * {@code textAttrChanged} listener (of a two-way binding) is told after each text change. A
     * watcher installed by an earlier call on the same view is removed first.
     */
    public static void setTextWatcher(TextView view, BeforeTextChanged before, OnTextChanged on,
            AfterTextChanged after, InverseBindingListener textAttrChanged) {
        TextWatcher previous = (TextWatcher) view.getTag(TEXT_WATCHER_TAG_KEY);
        if (previous != null) {
            view.removeTextChangedListener(previous);
        }
        if (before == null && on == null && after == null && textAttrChanged == null) {
            view.setTag(TEXT_WATCHER_TAG_KEY, null);
            return;
        }
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int afterCount) {
                if (before != null) {
                    before.beforeTextChanged(s, start, count, afterCount);
                }
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int beforeCount, int count) {
                if (on != null) {
                    on.onTextChanged(s, start, beforeCount, count);
                }
                if (textAttrChanged != null) {
                    textAttrChanged.onChange();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (after != null) {
                    after.afterTextChanged(s);
                }
            }
        };
        view.setTag(TEXT_WATCHER_TAG_KEY, watcher);
        view.addTextChangedListener(watcher);
    }

    /** Listener for {@link TextWatcher#beforeTextChanged}. */
    public interface BeforeTextChanged {
        void beforeTextChanged(CharSequence s, int start, int count, int after);
    }

    /** Listener for {@link TextWatcher#onTextChanged}. */
    public interface OnTextChanged {
        void onTextChanged(CharSequence s, int start, int before, int count);
    }

    /** Listener for {@link TextWatcher#afterTextChanged}. */
    public interface AfterTextChanged {
        void afterTextChanged(Editable s);
    }
}
