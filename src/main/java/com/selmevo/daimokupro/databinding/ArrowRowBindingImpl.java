/*
 * Binds an arrow row layout to its four bindable values. Each setter stores its value, raises its
 * own bit in mDirtyFlags, reports the change and asks for a rebind. executeBindings later copies
 * and clears the flags under the lock, then updates only the views whose bits are set.
 * invalidateAll sets the 0x10 bit, which every mask in executeBindings includes, so the first pass
 * after construction writes visibility, click handling and text together.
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
import androidx.databinding.adapters.ViewBindingAdapter;
import com.daimokupro.DAIMOKUPRO.R;

public class ArrowRowBindingImpl extends ArrowRowBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Indices 2 and 3 in the bindings array are the icon and arrow image views, looked up by id.
    // Indices 0 and 1 are not listed here; the constructor casts them to the root layout and the
    // text view.
    sViewsWithIds.put(R.id.icon, 2);
    sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.arrow, 3);
  }

  // views
  @NonNull
  private final RelativeLayout root;

  @NonNull
  private final TextView text2;

  public ArrowRowBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 is the size of the bindings array, matching indices 0 to 3 read by the private
    // constructor.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private ArrowRowBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 0 means no observable object is registered, which fits onFieldChange
    // always returning false.
    super(bindingComponent, root, 0 , (android.widget.ImageView) bindings[3], (android.widget.ImageView) bindings[2]
    );
    this.root = (android.widget.RelativeLayout) bindings[0];
    // The tags on the root and the text view are cleared once they are mapped, and setRootTag then
    // attaches this binding to the root.
    this.root.setTag(null);
    this.text2 = (android.widget.TextView) bindings[1];
    this.text2.setTag(null);
    setRootTag(root);
    // Called last, so the first rebind runs with every view field already assigned.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Assigning instead of or-ing replaces any pending bits with 0x10, and that bit alone
        // satisfies every mask in executeBindings.
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      // Any set bit counts as pending, including the 0x10 left by invalidateAll.
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // Each id is the one the matching setter passes to notifyPropertyChanged. An unknown id
    // returns false and changes nothing, and a value of the wrong type fails the cast with
    // ClassCastException.
    if (98 == variableId) {
      setVisible((Boolean) variable);
    }
    else if (13 == variableId) {
      setClickable((Boolean) variable);
    }
    else if (60 == variableId) {
      setOnClickListener((android.view.View.OnClickListener) variable);
    }
    else if (83 == variableId) {
      setText((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  public void setVisible(@Nullable Boolean visible) {
    this.visible = visible;
    synchronized(this) {
      // Bit 0x1 falls under the 0x11 mask in executeBindings, so only the root's visibility is
      // redone.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(98);
    super.requestRebind();
  }

  public void setClickable(@Nullable Boolean clickable) {
    this.clickable = clickable;
    synchronized(this) {
      // Bits 0x2 and 0x4 both fall under the 0x16 mask, because the listener and the clickable
      // flag are applied together in one setOnClick call.
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(13);
    super.requestRebind();
  }

  public void setOnClickListener(@Nullable android.view.View.OnClickListener onClickListener) {
    this.onClickListener = onClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(60);
    super.requestRebind();
  }

  public void setText(@Nullable String text) {
    this.text = text;
    synchronized(this) {
      // Bit 0x8 falls under the 0x18 mask, which updates only the text view.
      mDirtyFlags |= 0x8L;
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
    // The flags are copied and reset inside the lock, so a setter running during the pass sets
    // fresh bits for the next pass instead of losing them.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean visible = this.visible;
    java.lang.Boolean clickable = this.clickable;
    android.view.View.OnClickListener onClickListener = this.onClickListener;
    java.lang.String text = this.text;
    boolean clickableUnboxed = false;
    int visibility = 0;

    if ((dirtyFlags & 0x11L) != 0) {
      // safeUnbox turns a null Boolean into false, so a null visible hides the row with GONE.
      // Example: visible = TRUE with flags 0x1 gives VISIBLE.
      boolean visibleUnboxed = ViewDataBinding.safeUnbox(visible);
      if ((dirtyFlags & 0x11L) != 0) {
        if (visibleUnboxed) {
          dirtyFlags |= 0x40L;
        }
        else {
          dirtyFlags |= 0x20L;
        }
      }
      visibility = visibleUnboxed ? View.VISIBLE : View.GONE;
    }
    if ((dirtyFlags & 0x16L) != 0) {
      // A null clickable also becomes false. Example: flags 0x4 (listener changed only) still
      // recomputes clickableUnboxed, so setOnClick gets both current values.
      clickableUnboxed = ViewDataBinding.safeUnbox(clickable);
    }
    if ((dirtyFlags & 0x11L) != 0) {
      this.root.setVisibility(visibility);
    }
    if ((dirtyFlags & 0x16L) != 0) {
      // A change to either the listener or the clickable flag re-applies both on the root.
      ViewBindingAdapter.setOnClick(this.root, onClickListener, clickableUnboxed);
    }
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.text2, text);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
  flag 0 (0x1L): visible
  flag 1 (0x2L): clickable
  flag 2 (0x4L): onClickListener
  flag 3 (0x8L): text
  flag 4 (0x10L): null
  flag mapping end*/
}
