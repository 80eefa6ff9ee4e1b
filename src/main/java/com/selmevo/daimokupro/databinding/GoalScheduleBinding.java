/*
 * Fills a goal detail screen from a ChantItem. The constructor gets 21 slots from mapBindings,
 * eleven of them child bindings of included layouts, and registers each child as contained by this
 * binding. setChantItem sets bit 0x10 and invalidateAll sets bit 0x20. executeBindings then pushes
 * the item's strings into child titles and memoView, puts fixed resource strings into child
 * subtitles, and finally runs every child's own pass. invalidateAll, hasPendingBindings and
 * setLifecycleOwner reach the same children, so the screen behaves as one binding.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LifecycleOwner;

import com.daimokupro.DAIMOKUPRO.R;
import com.selmevo.daimokupro.model.resource.realm.ChantItem;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;

public class GoalScheduleBinding extends ChantDetailBinding {
  /**
   * Each setIncludes call names a parent slot, then the layouts included under it and the slots
   * their bindings take. Slot 0 includes button_float_pray at 15, slot 1 includes content_goal at
   * 5, slot 2 includes five item_schedule rows at 6 to 10, and slot 3 includes four rows at 11 to
   * 14.
   */
  @Nullable
  private static final IncludedLayouts INCLUDES;

  /**
   * Views without expressions at slots 16 to 20, all of them handed to ChantDetailBinding: the app
   * bar, the toolbar, the two image buttons and the title text.
   */
  @Nullable
  private static final SparseIntArray SPARSE_VIEW_IDS;

  static {
    INCLUDES = new IncludedLayouts(21);
    INCLUDES.setIncludes(0, new String[] {"button_float_pray"}, new int[] {15}, new int[] {R.layout.button_float_pray});
    INCLUDES.setIncludes(1, new String[] {"content_goal"}, new int[] {5}, new int[] {R.layout.content_goal});
    INCLUDES.setIncludes(2, new String[] {"item_schedule", "item_schedule", "item_schedule", "item_schedule", "item_schedule"}, new int[] {6, 7, 8, 9, 10},new int[] {R.layout.item_schedule, R.layout.item_schedule, R.layout.item_schedule, R.layout.item_schedule, R.layout.item_schedule});
    INCLUDES.setIncludes(3, new String[] {"item_schedule", "item_schedule", "item_schedule", "item_schedule"}, new int[] {11, 12, 13, 14},new int[] {R.layout.item_schedule, R.layout.item_schedule, R.layout.item_schedule, R.layout.item_schedule});
    SPARSE_VIEW_IDS = new SparseIntArray();
    SPARSE_VIEW_IDS.put(R.id.app_bar_layout, 16);
    SPARSE_VIEW_IDS.put(R.id.tool_bar, 17);
    SPARSE_VIEW_IDS.put(R.id.menu_left, 18);
    SPARSE_VIEW_IDS.put(R.id.toolbar_title, 19);
    SPARSE_VIEW_IDS.put(R.id.menu_right, 20);
  }

  /**
   * Root of the layout, slot 0 of the bindings array.
   */
  @NonNull
  private final CoordinatorLayout coordinatorLayout;

  /**
   * Slot 2, parent of the five rows at slots 6 to 10.
   */
  @NonNull
  private final LinearLayout linearLayout;

  /**
   * Row at slot 7; its title comes from getPrayerString and its subtitle is the PrayerStatus
   * string.
   */
  @Nullable
  private final TwoLineHeaderBinding prayerStatusItem;

  /**
   * Row at slot 9 showing getPassDays; the rows through canceledDateItem each pair one ChantItem
   * string with one fixed subtitle.
   */
  @Nullable
  private final TwoLineHeaderBinding datesPassedItem;

  @Nullable
  private final TwoLineHeaderBinding leftDaysItem;

  @Nullable
  private final TwoLineHeaderBinding startDateItem;

  @Nullable
  private final TwoLineHeaderBinding targetDateItem;

  @Nullable
  private final TwoLineHeaderBinding completedDateItem;

  @Nullable
  private final TwoLineHeaderBinding canceledDateItem;

  /**
   * Slot 4, showing getMemo.
   */
  @NonNull
  private final TextView memoView;

  /**
   * Starts with every bit set, but the constructor's invalidateAll replaces it with 0x20. Bits 0x1
   * to 0x8 come from onFieldChange, 0x10 from setChantItem and 0x20 from invalidateAll.
   */
  private long mDirtyFlags = -1L;

  public GoalScheduleBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills 21 slots, creating the included child bindings from INCLUDES and placing
    // plain views by SPARSE_VIEW_IDS.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 21, INCLUDES, SPARSE_VIEW_IDS));
  }

  private GoalScheduleBinding(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // A local field count of 4 matches the four slots that onFieldChange dispatches.
    super(bindingComponent, root, 4, (AppBarLayout) bindings[16], (ChantItemBinding3) bindings[5], (TwoLineHeaderBinding) bindings[8], (ImageButton) bindings[18], (ImageButton) bindings[20], (LinearLayout) bindings[3], (TwoLineHeaderBinding) bindings[6], (LottieBinding) bindings[15], (Toolbar) bindings[17], (CollapsingToolbarLayout) bindings[1], (TextView) bindings[19]);
    // setContainedBinding makes this binding each child's container, so a child's rebind request
    // is routed through this one.
    setContainedBinding(this.goalContainer);
    setContainedBinding(this.homeStatus);
    this.coordinatorLayout = (CoordinatorLayout) bindings[0];
    this.coordinatorLayout.setTag(null);
    this.linearLayout = (LinearLayout) bindings[2];
    this.linearLayout.setTag(null);
    this.prayerStatusItem = (TwoLineHeaderBinding) bindings[7];
    setContainedBinding(this.prayerStatusItem);
    this.datesPassedItem = (TwoLineHeaderBinding) bindings[9];
    setContainedBinding(this.datesPassedItem);
    this.leftDaysItem = (TwoLineHeaderBinding) bindings[10];
    setContainedBinding(this.leftDaysItem);
    this.startDateItem = (TwoLineHeaderBinding) bindings[11];
    setContainedBinding(this.startDateItem);
    this.targetDateItem = (TwoLineHeaderBinding) bindings[12];
    setContainedBinding(this.targetDateItem);
    this.completedDateItem = (TwoLineHeaderBinding) bindings[13];
    setContainedBinding(this.completedDateItem);
    this.canceledDateItem = (TwoLineHeaderBinding) bindings[14];
    setContainedBinding(this.canceledDateItem);
    this.memoView = (TextView) bindings[4];
    this.memoView.setTag(null);
    // mineDate and collapsingToolbar are ChantDetailBinding views; their binding tags are cleared
    // like this class's own views.
    this.mineDate.setTag(null);
    setContainedBinding(this.openStatus);
    setContainedBinding(this.prayButton);
    this.collapsingToolbar.setTag(null);
    setRootTag(root);
    // Must run last, because it calls invalidateAll on every child field assigned above.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x20L;
    }
    goalContainer.invalidateAll();
    openStatus.invalidateAll();
    prayerStatusItem.invalidateAll();
    homeStatus.invalidateAll();
    datesPassedItem.invalidateAll();
    leftDaysItem.invalidateAll();
    startDateItem.invalidateAll();
    targetDateItem.invalidateAll();
    completedDateItem.invalidateAll();
    canceledDateItem.invalidateAll();
    prayButton.invalidateAll();
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    if (goalContainer.hasPendingBindings()) {
        return true;
    }
    if (openStatus.hasPendingBindings()) {
        return true;
    }
    if (prayerStatusItem.hasPendingBindings()) {
        return true;
    }
    if (homeStatus.hasPendingBindings()) {
        return true;
    }
    if (datesPassedItem.hasPendingBindings()) {
        return true;
    }
    if (leftDaysItem.hasPendingBindings()) {
        return true;
    }
    if (startDateItem.hasPendingBindings()) {
        return true;
    }
    if (targetDateItem.hasPendingBindings()) {
        return true;
    }
    if (completedDateItem.hasPendingBindings()) {
        return true;
    }
    if (canceledDateItem.hasPendingBindings()) {
        return true;
    }
    if (prayButton.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  /**
   * Field id 0 from the binding in local field 2 sets 0x4; any other id returns false.
   */
  private boolean onGroupInfoChanged(ChantItemBinding3 GroupInfo, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x4L;
        }
        return true;
      }
    }
    return false;
  }

  /**
   * Field id 0 from local field 0 sets 0x1, and onScheduleItemChanged and onFloatButtonChanged do
   * the same for 0x2 and 0x8.
   */
  private boolean onPrayerItemChanged(TwoLineHeaderBinding PrayerItem, int fieldId) {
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

  private boolean onScheduleItemChanged(TwoLineHeaderBinding ScheduleItem, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x2L;
        }
        return true;
      }
    }
    return false;
  }

  private boolean onFloatButtonChanged(LottieBinding FloatButton, int fieldId) {
    switch (fieldId) {
      case 0: {
        synchronized(this) {
                mDirtyFlags |= 0x8L;
        }
        return true;
      }
    }
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
      case 0 :
        return onPrayerItemChanged((TwoLineHeaderBinding) object, fieldId);
      case 1 :
        return onScheduleItemChanged((TwoLineHeaderBinding) object, fieldId);
      case 2 :
        return onGroupInfoChanged((ChantItemBinding3) object, fieldId);
      case 3 :
        return onFloatButtonChanged((LottieBinding) object, fieldId);
    }
    return false;
  }

  @Override
  public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    goalContainer.setLifecycleOwner(lifecycleOwner);
    openStatus.setLifecycleOwner(lifecycleOwner);
    prayerStatusItem.setLifecycleOwner(lifecycleOwner);
    homeStatus.setLifecycleOwner(lifecycleOwner);
    datesPassedItem.setLifecycleOwner(lifecycleOwner);
    leftDaysItem.setLifecycleOwner(lifecycleOwner);
    startDateItem.setLifecycleOwner(lifecycleOwner);
    targetDateItem.setLifecycleOwner(lifecycleOwner);
    completedDateItem.setLifecycleOwner(lifecycleOwner);
    canceledDateItem.setLifecycleOwner(lifecycleOwner);
    prayButton.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    if (11 == variableId) {
      setChantItem((ChantItem) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setChantItem(@Nullable ChantItem ChantItem) {
    this.chantItem = ChantItem;
    synchronized(this) {
        mDirtyFlags |= 0x10L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
        dirtyFlags = mDirtyFlags;
        mDirtyFlags = 0;
    }
    java.lang.String targetStringChantItem = null;
    java.lang.String canceledStringChantItem = null;
    java.lang.String prayerStringChantItem = null;
    java.lang.String completeStringChantItem = null;
    java.lang.String startStringChantItem = null;
    java.lang.String onHomeStringChantItem = null;
    com.selmevo.daimokupro.model.resource.realm.ChantItem ChantItem = chantItem;
    java.lang.String memoChantItem = null;
    java.lang.String passDaysChantItem = null;
    java.lang.String remDaysChantItem = null;
    java.lang.String openStringChantItem = null;

    // 0x30 is the item bit or the full-invalidation bit. In either case all ten strings are read
    // together, so a new item refreshes every row.
    if ((dirtyFlags & 0x30L) != 0) {



        if (ChantItem != null) {
            // read ChantItem.targetString
            targetStringChantItem = ChantItem.getTargetString();
            // read ChantItem.canceledString
            canceledStringChantItem = ChantItem.getCanceledString();
            // read ChantItem.prayerString
            prayerStringChantItem = ChantItem.getPrayerString();
            // read ChantItem.completeString
            completeStringChantItem = ChantItem.getCompleteString();
            // read ChantItem.startString
            startStringChantItem = ChantItem.getStartString();
            // read ChantItem.memo
            memoChantItem = ChantItem.getMemo();
            // read ChantItem.passDays
            passDaysChantItem = ChantItem.getPassDays();
            // read ChantItem.remDays
            remDaysChantItem = ChantItem.getRemDays();
            // read ChantItem.openString
            openStringChantItem = ChantItem.getOpenString();
            // read ChantItem.onHomeString
            onHomeStringChantItem = ChantItem.getOnHomeString();
        }
    }

    if ((dirtyFlags & 0x30L) != 0) {

        // goalContainer receives the whole item, while each row's title gets a single string; for
        // example, leftDaysItem shows getRemDays.
        this.goalContainer.setChant(ChantItem);
        this.homeStatus.setTitle(onHomeStringChantItem);
        this.prayerStatusItem.setTitle(prayerStringChantItem);
        this.datesPassedItem.setTitle(passDaysChantItem);
        this.leftDaysItem.setTitle(remDaysChantItem);
        this.startDateItem.setTitle(startStringChantItem);
        this.targetDateItem.setTitle(targetStringChantItem);
        this.completedDateItem.setTitle(completeStringChantItem);
        this.canceledDateItem.setTitle(canceledStringChantItem);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.memoView, memoChantItem);
        this.openStatus.setTitle(openStringChantItem);
    }
    // Subtitles are constant resource strings, so they are set only on full invalidation (0x20),
    // not when the item changes.
    if ((dirtyFlags & 0x20L) != 0) {

        this.homeStatus.setSubtitle(this.getRoot().getResources().getString(R.string.ShowOnHome));
        this.prayerStatusItem.setSubtitle(this.getRoot().getResources().getString(R.string.PrayerStatus));
        this.datesPassedItem.setSubtitle(this.getRoot().getResources().getString(R.string.DatesPassed));
        this.leftDaysItem.setSubtitle(this.getRoot().getResources().getString(R.string.LeftDays));
        this.startDateItem.setSubtitle(this.getRoot().getResources().getString(R.string.StartDate));
        this.targetDateItem.setSubtitle(this.getRoot().getResources().getString(R.string.TargetDate));
        this.completedDateItem.setSubtitle(this.getRoot().getResources().getString(R.string.CompletedDate));
        this.canceledDateItem.setSubtitle(this.getRoot().getResources().getString(R.string.CanceledDate));
        this.openStatus.setSubtitle(this.getRoot().getResources().getString(R.string.Group_PublicStatus));
    }
    // Children run after their titles and subtitles are set, so their pending bindings apply this
    // pass's values right away.
    executeBindingsOn(goalContainer);
    executeBindingsOn(openStatus);
    executeBindingsOn(prayerStatusItem);
    executeBindingsOn(homeStatus);
    executeBindingsOn(datesPassedItem);
    executeBindingsOn(leftDaysItem);
    executeBindingsOn(startDateItem);
    executeBindingsOn(targetDateItem);
    executeBindingsOn(completedDateItem);
    executeBindingsOn(canceledDateItem);
    executeBindingsOn(prayButton);
  }
}
