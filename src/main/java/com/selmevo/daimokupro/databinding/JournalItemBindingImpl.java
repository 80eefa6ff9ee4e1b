/*
 * Binds one journal row. setJournal stores the Journal, sets bit 0x1 and schedules a rebind, and
 * executeBindings writes the journal's text into the private title view at index 1. invalidateAll
 * sets bit 0x2, which shares the 0x3 mask, so the first pass also writes the text, which is null
 * when no journal is set.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import com.daimokupro.DAIMOKUPRO.R;

import com.selmevo.daimokupro.model.resource.realm.Journal;

public class JournalItemBindingImpl extends JournalItemBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Indices 2 to 5 are the views mapped by id that the private constructor hands to the
    // superclass; 0 and 1 are the root and the title view.
    sViewsWithIds.put(R.id.top, 2);
    sViewsWithIds.put(R.id.bottom, 3);
    sViewsWithIds.put(androidx.room.R.id.icon, 4);
    sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.title_text, 5);
  }

  // views
  @NonNull
  private final LinearLayout root;

  @NonNull
  private final TextView title2;

  public JournalItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 entries for indices 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }

  private JournalItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The superclass takes bottom, icon, titleText and top in that order, so index 3 comes first
    // and index 2 last.
    super(bindingComponent, root, 0 , (android.view.View) bindings[3], (android.widget.ImageView) bindings[4], (android.widget.TextView) bindings[5], (android.view.View) bindings[2]
    );
    this.root = (android.widget.LinearLayout) bindings[0];
    this.root.setTag(null);
    this.title2 = (android.widget.TextView) bindings[1];
    this.title2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // 52 matches the id setJournal reports; other ids return false.
    if (52 == variableId) {
      setJournal((Journal) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setJournal(@Nullable Journal journal) {
    this.journal = journal;
    synchronized(this) {
      // Bit 0x1 triggers the same 0x3 mask as a full invalidation.
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(52);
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
      // Copying and clearing under the lock means a setJournal that races with the pass leaves its
      // bit for the next pass.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    Journal journal = this.journal;
    java.lang.String journalText = null;

    if ((dirtyFlags & 0x3L) != 0) {
      // With a null journal, journalText stays null and that null is passed on to the title view.
      if (journal != null) {
        journalText = journal.getText();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {

      TextViewBindingAdapter.setText(this.title2, journalText);
    }
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
  flag 0 (0x1L): journal
  flag 1 (0x2L): null
  flag mapping end*/
}
