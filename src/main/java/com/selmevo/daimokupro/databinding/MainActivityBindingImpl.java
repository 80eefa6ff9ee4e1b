/*
 * Maps the main activity's drawer layout, app bar, toolbar, content frame, bottom bar and
 * navigation view into ActivityMainBinding. It keeps dirty-flag bookkeeping for a
 * WorldStatsViewModel under variable id 97 and observed slot 0. Even so, executeBindings only
 * clears the flags, and no view is updated from data.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.viewmodel.WorldStatsViewModel;

public class MainActivityBindingImpl extends ActivityMainBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    // Index 0 is the root drawer layout. The superclass call receives app bar (1), bottom bar (4),
    // frame (3), drawer (0), navigation view (5) and toolbar (2), in that order.
    sViewsWithIds.put(R.id.app_bar_layout, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.container, 3);
    sViewsWithIds.put(R.id.bottomBar, 4);
    sViewsWithIds.put(R.id.navigationView, 5);
  }

  public MainActivityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 6 entries for indices 0 to 5.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
  }
	private MainActivityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// A local field count of 1 reserves observable slot 0, which onFieldChange routes to
		// onViewModelChanged.
		super(bindingComponent, root, 1
			, (com.google.android.material.appbar.AppBarLayout) bindings[1]
			, (com.roughike.bottombar.BottomBar) bindings[4]
			, (android.widget.FrameLayout) bindings[3]
			, (androidx.drawerlayout.widget.DrawerLayout) bindings[0]
			, (com.google.android.material.navigation.NavigationView) bindings[5]
			, (androidx.appcompat.widget.Toolbar) bindings[2]
			);
		this.drawerLayout.setTag(null);
		setRootTag(root);
		invalidateAll();
	}

	private boolean onViewModelChanged(WorldStatsViewModel ViewModel, int fieldId) {
		// Only field id 0 sets bit 0x1 and reports a change; other ids return false.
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

  public void setViewModel(@Nullable WorldStatsViewModel viewModel) {
  }
	@Override
	protected void executeBindings() {
		synchronized(this) {
			// With no data-bound views, a pass is only the reset that makes hasPendingBindings
			// return false.
			mDirtyFlags = 0;
		}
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
	public void invalidateAll() {
		synchronized(this) {
			// Bit 0x2 marks a pending pass, so hasPendingBindings returns true until the next
			// executeBindings.
			mDirtyFlags = 0x2L;
		}
		requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch (localFieldId) {
			case 0 :
				return onViewModelChanged((WorldStatsViewModel) object, fieldId);
		}
		return false;
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable)  {
		boolean variableSet = true;
		// 97 routes to setViewModel; other ids return false.
		if (97 == variableId) {
			setViewModel((WorldStatsViewModel) variable);
		}
		else {
			variableSet = false;
		}
		return variableSet;
	}

	// dirty flag
	private  long mDirtyFlags = 0xffffffffffffffffL;
	/* flag mapping
	
	 flag 0 (0x1L): viewModel
	
	 flag 1 (0x2L): null
	
  flag mapping end*/
}
