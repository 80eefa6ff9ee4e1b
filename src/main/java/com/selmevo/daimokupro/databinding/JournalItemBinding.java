/*
 * Holds the row's view references, each fixed once in the constructor, and a bindable Journal
 * field. getJournal returns whatever the last setJournal stored, or null before any call.
 */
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
 * Row for one Journal. It exposes top, bottom, icon and titleText, and the journal arrives through
 * setJournal, which accepts null.
 */
public abstract class JournalItemBinding extends ViewDataBinding {
  @NonNull
  public final View bottom;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final View top;

  protected JournalItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View bottom, ImageView icon, TextView titleText, View top) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottom = bottom;
    this.icon = icon;
    this.titleText = titleText;
    this.top = top;
  }

  @Nullable
  public Journal getJournal() {
    return journal;
  }

  /**
   * The implementation in JournalItemBindingImpl stores the value, flags it dirty and schedules a
   * rebind that rewrites the row text.
   */
  public abstract void setJournal(@Nullable Journal journal);

  @Bindable
  protected Journal journal;
}
