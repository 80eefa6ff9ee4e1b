/*
 * Binds a card with a close button to a single string. setText stores the string, sets bit 0x1 and
 * schedules a rebind. executeBindings writes it to the text view at index 1 whenever bit 0x1 or
 * the invalidateAll bit 0x2 is set, and setVariable refuses any other id.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.daimokupro.DAIMOKUPRO.R;

public class TextCloseBindingImpl extends TextCloseBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // The container and close button are looked up by id at indices 2 and 3; 0 and 1 are the root
    // and the text view.
    sViewsWithIds.put(R.id.container, 2);
    sViewsWithIds.put(R.id.close_button, 3);
  }

  // views
  @NonNull
  private final RelativeLayout root;

  @NonNull
  private final TextView text3;

  public TextCloseBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 entries for indices 0 to 3.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private TextCloseBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.ImageButton) bindings[3]
        , (androidx.cardview.widget.CardView) bindings[2]
      );
    this.root = (android.widget.RelativeLayout) bindings[0];
    this.root.setTag(null);
    this.text3 = (android.widget.TextView) bindings[1];
    this.text3.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replacing the flags with 0x2 schedules a pass that writes the text even if setText was
        // never called, in which case null is passed to the view.
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 83 is the id setText reports through notifyPropertyChanged.
    if (83 == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setText(@Nullable String text) {
    this.text = text;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(83);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      // Copying and clearing inside the lock keeps a concurrent setText from being lost.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String text = this.text;

    // Either bit of 0x3 rewrites the text. Example: after setText("a"), the flags are 0x1 and the
    // view receives "a".
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.text3, text);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
  flag 0 (0x1L): text
  flag 1 (0x2L): null
  flag mapping end*/
}
