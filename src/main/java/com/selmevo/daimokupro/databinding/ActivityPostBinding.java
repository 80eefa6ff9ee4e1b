/*
 * Binds the post form to a TimelineEditor: the text field, a language spinner, a submit click
 * target, and a photo preview. When no image path is set, the preview falls back to a placeholder
 * icon and an attach label. setOption registers the editor as observed field 0, and its property
 * notifications set separate dirty bits, so executeBindings re-reads only the affected values. The
 * text field and spinner also write back: user edits go through inverse listeners into setContent
 * and setLanguageIndex on whichever editor is current.
 */
package com.selmevo.daimokupro.databinding;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.AdapterViewBindingAdapter;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.adapter.ImageBindingAdapter;
import com.selmevo.daimokupro.viewmodel.TimelineEditor;

public class ActivityPostBinding extends RadioFormBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts INCLUDES = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS;

    static {
        // Views without binding expressions are mapped to slots 7 to 12 of the thirteen-slot
        // bindings array; slots 0 to 6 come from binding tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.rang_container, 7);
        VIEW_IDS.put(R.id.segmented, 8);
        VIEW_IDS.put(R.id.radioGroup, 9);
        VIEW_IDS.put(R.id.cat0_Btn, 10);
        VIEW_IDS.put(R.id.cat1_Btn, 11);
        VIEW_IDS.put(R.id.cat2_Btn, 12);
    }
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final Spinner categorySpinner;
    @NonNull
    private final ImageView photoView;
    @NonNull
    private final ImageView placeholderView;
    @NonNull
    private final TextView attachLabel;
    /**
     * Reads the field's current text back into the editor on every text change; with no editor
     * set, the edit is not stored anywhere.
     */
    private InverseBindingListener textListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            String text = TextViewBindingAdapter.getTextString(editText);
            TimelineEditor option = ActivityPostBinding.this.option;
            boolean hasOption = option != null;
            if (hasOption) {
                option.setContent(text);
            }

        }
    };
    /**
     * Copies the spinner's selected position into the editor's language index when the selection
     * changes; nothing happens without an editor.
     */
    private InverseBindingListener spinnerListener = new InverseBindingListener() {
        @Override
        public void onChange() {
            int index = categorySpinner.getSelectedItemPosition();
            TimelineEditor option = ActivityPostBinding.this.option;
            boolean hasOption = option != null;
            if (hasOption) {
                option.setLanguageIndex(index);
            }

        }
    };
    /**
     * Bits: 1 means the editor was replaced or wholly changed, 2 the language index, 4 the
     * content, 8 the image path and 16 a full rebind.
     */
    private long dirtyFlags;

    public ActivityPostBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, INCLUDES, VIEW_IDS));
    }

    private ActivityPostBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 2 and 3 are the edit text and the frame, which the base class stores as editText
        // and frame; their tags are cleared just below.
        super(bindingComponent, root, 1, (RadioButton)bindings[10], (RadioButton)bindings[11], (RadioButton)bindings[12], (EditText)bindings[2], (FrameLayout)bindings[3], (RadioGroup)bindings[9], (RelativeLayout) bindings[7], (RelativeLayout)bindings[8]);
        this.dirtyFlags = -1L;
        this.editText.setTag(null);
        this.frame.setTag(null);
        this.rootLayout = (RelativeLayout)bindings[0];
        this.rootLayout.setTag(null);
        this.categorySpinner = (Spinner)bindings[1];
        this.categorySpinner.setTag(null);
        this.photoView = (ImageView)bindings[4];
        this.photoView.setTag(null);
        this.placeholderView = (ImageView)bindings[5];
        this.placeholderView.setTag(null);
        this.attachLabel = (TextView)bindings[6];
        this.attachLabel.setTag(null);
        this.setRootTag(root);
        // invalidateAll replaces the -1 with bit 16, so the first pass binds every value and
        // attaches the two inverse listeners.
        this.invalidateAll();
    }

    @Override
    public void setOption(@Nullable TimelineEditor option) {
        // Moves observation from the previous editor to this one, so notifications from a replaced
        // editor no longer reach onFieldChange.
        this.updateRegistration(0, option);
        this.option = option;
        synchronized(this) {
            this.dirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        View.OnClickListener submitClickListener = null;
        ArrayAdapter<String> languageAdapter = null;
        Drawable imageDrawable = null;
        String imagePath = null;
        boolean imagePathEmpty = false;
        String Timeline_AttachImage = null;
        String content = null;
        int languageIndex = 0;

        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        TimelineEditor option = this.option;

        // 31 is the union of bits 1 to 16; when none of them is set the getters are skipped and
        // the values stay null or 0.
        if ((dirtyFlags & 31) != 0L) {
            // Mask 17 covers the editor bit and the full rebind. The submit listener and the
            // adapter have no property id of their own, so they are re-read only when the editor
            // itself changes.
            if ((dirtyFlags & 17) != 0L && option != null) {
                submitClickListener = option.getSubmitClickListener();
                languageAdapter = option.getLanguageAdapter();
            }

            if ((dirtyFlags & 25) != 0L) {
                if (option != null) {
                    imagePath = option.getImagePath();
                }

                // A null editor leaves imagePath null, which counts as empty, so the placeholder
                // and the label are shown.
                imagePathEmpty = TextUtils.isEmpty(imagePath);
                if ((dirtyFlags & 25) != 0L) {
                    if (imagePathEmpty) {
                        dirtyFlags |= 64L;
                        dirtyFlags |= 256L;
                    } else {
                        dirtyFlags |= 32L;
                        dirtyFlags |= 128L;
                    }
                }

                // With a path set, the label text and the drawable stay null, which clears the
                // placeholder and the label while the photo view gets the path.
                if (imagePathEmpty) {
                    Timeline_AttachImage = this.attachLabel.getResources().getString(R.string.Timeline_AttachImage);
                }

                if (imagePathEmpty) {
                    imageDrawable = AppCompatResources.getDrawable(this.placeholderView.getContext(), R.drawable.default_picture_icon);
                }
            }

            if ((dirtyFlags & 21) != 0L && option != null) {
                content = option.getContent();
            }

            // Mask 19 is bits 1, 2 and 16. For example, a language index notification sets only 2,
            // so 2 & 19 selects this read, while 2 & 21 and 2 & 25 skip the content and the image.
            if ((dirtyFlags & 19) != 0L && option != null) {
                languageIndex = option.getLanguageIndex();
            }
        }

        if ((dirtyFlags & 21) != 0L) {
            TextViewBindingAdapter.setText(this.editText, content);
        }

        if ((dirtyFlags & 16) != 0L) {
            // Bit 16 is set only by invalidateAll, so the inverse listeners are attached once per
            // full rebind rather than on each change.
            TextViewBindingAdapter.setTextWatcher(this.editText, null, null, null, this.textListener);
            AdapterViewBindingAdapter.setOnItemSelectedListener(this.categorySpinner, null, null, this.spinnerListener);
        }

        if ((dirtyFlags & 17) != 0L) {
            this.frame.setOnClickListener(submitClickListener);
            this.categorySpinner.setAdapter(languageAdapter);
        }

        if ((dirtyFlags & 19) != 0L) {
            // The selection is set after the adapter above, so on a full rebind the position
            // refers to the new adapter's items.
            AdapterViewBindingAdapter.setSelectedItemPosition(this.categorySpinner, languageIndex);
        }

        if ((dirtyFlags & 25) != 0L) {
            ImageBindingAdapter.bindButtonUrl(this.photoView, imagePath);
            ImageViewBindingAdapter.setImageDrawable(this.placeholderView, imageDrawable);
            TextViewBindingAdapter.setText(this.attachLabel, Timeline_AttachImage);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return this.dirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 16L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch(localFieldId) {
            case 0:
                return this.onFieldDirty((TimelineEditor)object, fieldId);
            default:
                return false;
        }
    }

    private boolean onFieldDirty(TimelineEditor TimelineEditor, int fieldId) {
        // Property ids map to bits: 0 (the whole editor) to 1, 66 to 2, 83 to 4 and 42 to 8; other
        // ids return false and cause no rebind. For example, id 83 sets 4, and in executeBindings
        // 4 & 21 rewrites only the content text.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 1L;
                return true;
            }
        } else if (fieldId == 66) {
            synchronized(this) {
                this.dirtyFlags |= 2L;
                return true;
            }
        } else if (fieldId == 83) {
            synchronized(this) {
                this.dirtyFlags |= 4L;
                return true;
            }
        } else if (fieldId == 42) {
            synchronized(this) {
                this.dirtyFlags |= 8L;
                return true;
            }
        } else {
            return false;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean isSet;
        isSet = true;
        // 97, the editor, is the only variable id accepted.
        if (97 == variableId) {
            this.setOption((TimelineEditor)variable);
        } else {
            isSet = false;
        }

        return isSet;
    }
}
