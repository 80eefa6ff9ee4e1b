/*
 * Abstract base for a search bar binding. It exposes the text field and a nested
 * ButtonDeleteBinding for its button. It also carries a bindable JournalViewModel that subclasses
 * take in through setViewModel and that getViewModel returns.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.viewmodel.JournalViewModel;

public abstract class SearchBarBinding2 extends ViewDataBinding {
  @NonNull
  public final ButtonDeleteBinding buttonBar;

  @NonNull
  public final EditText editText;

  protected SearchBarBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout layout, ButtonDeleteBinding buttonBar, EditText editText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.buttonBar = buttonBar;
    this.editText = editText;
  }

  @Nullable
  public JournalViewModel getViewModel() {
    // Returns the stored model, or null if none has been assigned.
    return mViewModel;
  }

  public abstract void setViewModel(@Nullable JournalViewModel viewModel);

  @Bindable
  protected JournalViewModel mViewModel;
}
