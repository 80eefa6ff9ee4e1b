package com.selmevo.daimokupro.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.selmevo.daimokupro.model.resource.realm.Journal;

/**
 * Row for one Journal. It exposes top, bottom, icon and title, and the journal arrives through
 * setJournal, which accepts null.
 */
public abstract class JournalItemBinding extends ViewDataBinding {
  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView title;

  @NonNull
  public final View top;

  protected JournalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottom, ImageView icon, TextView title, View top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.icon = icon;
    this.title = title;
    this.top = top;
  }

  public abstract void setJournal(@Nullable Journal journal);

  @Bindable
  protected Journal journal;
}
