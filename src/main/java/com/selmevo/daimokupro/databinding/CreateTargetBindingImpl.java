/*
 * Binds a scrolling layout, which holds a list container and an included create button, to a
 * TargetPresenter. setViewModel registers the presenter as observed field 0, and either a new
 * presenter or a field-0 change from it sets bit 0x1; invalidateAll sets bit 0x2 and also
 * invalidates the nested button binding. executeBindings fetches the presenter's click listener
 * when either bit is set. It writes the button label from resources only for bit 0x2, then runs
 * the nested button's pending bindings.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.viewmodel.TargetPresenter;

public class CreateTargetBindingImpl extends LayoutContainerBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The layout at index 1 (contentLayout) includes button_create, and that binding lands at
    // index 2 of the bindings array.
    sIncludes.setIncludes(1, new String[] { "button_create" }, new int[] { 2 }, new int[] { R.layout.button_create });
    sViewsWithIds = new SparseIntArray();
    // Index 3 is the list container handed to the superclass.
    sViewsWithIds.put(R.id.list_container, 3);
  }

  // views
  @NonNull
  private final ScrollView scrollView;
  @NonNull
  private final LinearLayout contentLayout;
  @Nullable
  private final ButtonTextBinding buttonCreate;
  public CreateTargetBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 4 entries: the scroll view, the content layout, the included button binding and the list
    // container.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }
  private CreateTargetBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // A local field count of 1 reserves one observable slot, filled by updateRegistration(0, ...)
    // in setViewModel.
    super(bindingComponent, root, 1
        , (android.widget.LinearLayout) bindings[3]
      );
    this.scrollView = (android.widget.ScrollView) bindings[0];
    this.scrollView.setTag(null);
    this.contentLayout = (android.widget.LinearLayout) bindings[1];
    this.contentLayout.setTag(null);
    this.buttonCreate = (com.selmevo.daimokupro.databinding.ButtonTextBinding) bindings[2];
    setContainedBinding(this.buttonCreate);
    setRootTag(root);
    invalidateAll();
  }

  private boolean onViewModelChanged(TargetPresenter ViewModel, int fieldId) {
    // Only field id 0 marks the presenter dirty; other ids return false and report no change.
    switch (fieldId) {
      case 0: {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  public void setViewModel(@Nullable TargetPresenter viewModel) {
    // Registration comes first, so the new presenter is observed in slot 0 in place of any
    // previous one.
    updateRegistration(0, viewModel);
    mViewModel = viewModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(97);
    super.requestRebind();
  }
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    android.view.View.OnClickListener viewModelCreate = null;
    com.selmevo.daimokupro.viewmodel.TargetPresenter viewModel = mViewModel;

    // Mask 0x3 covers both a new presenter and a full invalidation. A null presenter leaves the
    // listener null, and that null is still passed to the button.
    if ((dirtyFlags & 0x3L) != 0) {



      if (viewModel != null) {
        viewModelCreate = viewModel.getClickListener();
      }
    }
    // The label is a fixed string resource, so it is written only after invalidateAll (bit 0x2),
    // not on presenter changes.
    if ((dirtyFlags & 0x2L) != 0) {

      this.buttonCreate.setText(getRoot().getResources().getString(R.string.Target_CreateTarget));
    }
    if ((dirtyFlags & 0x3L) != 0) {

      this.buttonCreate.setClickListener(viewModelCreate);
    }
    // This runs even when this binding had no dirty bits, so pending changes in the button binding
    // are applied in the same pass.
    executeBindingsOn(buttonCreate);
  }
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    // Pending work in the nested button binding also counts.
    if (buttonCreate.hasPendingBindings()) {
      return true;
    }
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Resetting to 0x2 makes the next pass rewrite both the label and the listener.
        mDirtyFlags = 0x2L;
    }
    buttonCreate.invalidateAll();
    requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onViewModelChanged((TargetPresenter) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    // Passes the owner on, so the nested button binding uses the same lifecycle.
    buttonCreate.setLifecycleOwner(lifecycleOwner);
  }
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 97 is the id setViewModel reports through notifyPropertyChanged; other ids return false.
    if (97 == variableId) {
      setViewModel((TargetPresenter) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  // dirty flag
  private long mDirtyFlags = 0xffffffffffffffffL;
  /* flag mapping
  flag 0 (0x1L): viewModel
  flag 1 (0x2L): null
  flag mapping end*/
}
