/*
 * Maps a root view tree to typed view fields and shows sections according to one Integer period
 * variable. The static tables tell mapBindings which array slot each tagged or id-bearing view
 * lands in. The private constructor casts those slots, clears their tags and queues a full rebind.
 * setPeriod or setVariable marks bit 0x1 dirty and asks for a rebind. executeBindings then reads
 * the period, sets the four section visibilities and runs the included record item's own pass.
 */
package com.selmevo.daimokupro.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.applikeysolutions.cosmocalendar.view.CalendarView;
import com.daimokupro.DAIMOKUPRO.R;
import com.facebook.ads.NativeAdLayout;
import com.github.mikephil.charting.charts.BarChart;

/**
 * Binds the record statistics page. The period code (0 month bars, 1 calendar, 2 custom range)
 * shows its section and hides the others; the month record rows and the total show for the first
 * two.
 */
public class PeriodBinding extends ViewDataBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // 19 slots: 0 is the root, 1 to 4 the tagged sections, 5 the included item_record and 6
        // to 18 views found by id.
        sIncludes = new ViewDataBinding.IncludedLayouts(19);
        // Slot 4 (recordsLayout) is the parent of the include; the included layout's binding is
        // placed in slot 5, which the constructor casts to StringsBinding.
        sIncludes.setIncludes(4, new String[] {"item_record"}, new int[] {5}, new int[] {R.layout.item_record});
        // Each R.id maps to a fixed slot, and the constructor casts by slot (6 as BarChart, 9 as
        // CalendarView), so changing a number here needs the matching cast changed too.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.bar_chart, 6);
        sViewsWithIds.put(R.id.prev_button, 7);
        sViewsWithIds.put(R.id.next_button, 8);
        sViewsWithIds.put(R.id.calendar_view, 9);
        sViewsWithIds.put(R.id.performance_container, 10);
        sViewsWithIds.put(R.id.start_day, 11);
        sViewsWithIds.put(R.id.end_day, 12);
        sViewsWithIds.put(R.id.period_text, 13);
        sViewsWithIds.put(R.id.period_count, 14);
        sViewsWithIds.put(R.id.period_time, 15);
        sViewsWithIds.put(R.id.native_ad_container, 16);
        sViewsWithIds.put(R.id.total_title, 17);
        sViewsWithIds.put(R.id.record_container, 18);
    }
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final LinearLayout yearLayout;
    @NonNull
    private final LinearLayout calendarLayout;
    @NonNull
    private final LinearLayout customLayout;
    @NonNull
    private final LinearLayout recordsLayout;
    /**
     * Binding of the included layout; invalidation, pending checks, the lifecycle owner and
     * execution are all forwarded to it.
     */
    @NonNull
    public final StringsBinding recordItem;
    @NonNull
    public final BarChart barChart;
    @NonNull
    public final ImageButton prevButton;
    @NonNull
    public final ImageButton nextButton;
    @NonNull
    public final CalendarView calendarView;
    @NonNull
    public final LinearLayout performanceContainer;
    @NonNull
    public final TextView startDay;
    @NonNull
    public final TextView endDay;
    @NonNull
    public final TextView periodText;
    @NonNull
    public final TextView periodCount;
    @NonNull
    public final TextView periodTime;
    @NonNull
    public final NativeAdLayout nativeAdContainer;
    @NonNull
    public final TextView totalTitle;
    @NonNull
    public final LinearLayout recordContainer;
    /**
     * Null until setPeriod is called; read once per executeBindings.
     */
    @Nullable
    private Integer mPeriod;

    /**
     * Bit meanings: 0x1 period, 0x2 full rebind.
     */
    private long mDirtyFlags = -1L;

    /**
     * mapBindings walks root and fills a 19-element array from the two static tables before the
     * private constructor reads it.
     */
    public PeriodBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 19, sIncludes, sViewsWithIds));
    }
    private PeriodBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields: nothing is observed, which is why onFieldChange just returns false.
        super(bindingComponent, root, 0);
        this.mboundView0 = (LinearLayout) bindings[0];
        // Clearing the binding tags leaves the views untagged; setRootTag then ties root to this
        // binding.
        this.mboundView0.setTag(null);
        this.yearLayout = (LinearLayout) bindings[1];
        this.yearLayout.setTag(null);
        this.calendarLayout = (LinearLayout) bindings[2];
        this.calendarLayout.setTag(null);
        this.customLayout = (LinearLayout) bindings[3];
        this.customLayout.setTag(null);
        this.recordsLayout = (LinearLayout) bindings[4];
        this.recordsLayout.setTag(null);
        this.recordItem = (StringsBinding) bindings[5];
        // Registers the included binding as a child of this one.
        setContainedBinding(this.recordItem);
        this.barChart = (BarChart) bindings[6];
        this.prevButton = (ImageButton) bindings[7];
        this.nextButton = (ImageButton) bindings[8];
        this.calendarView = (CalendarView) bindings[9];
        this.performanceContainer = (LinearLayout) bindings[10];
        this.startDay = (TextView) bindings[11];
        this.endDay = (TextView) bindings[12];
        this.periodText = (TextView) bindings[13];
        this.periodCount = (TextView) bindings[14];
        this.periodTime = (TextView) bindings[15];
        this.nativeAdContainer = (NativeAdLayout) bindings[16];
        this.totalTitle = (TextView) bindings[17];
        this.recordContainer = (LinearLayout) bindings[18];
        setRootTag(root);
        // Queues the first pass so the sections get a visibility even if setPeriod is never
        // called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Assignment, not OR: a full invalidation replaces any partial bits, since bit 0x2
            // covers every binding.
            mDirtyFlags = 0x2L;
        }
        // The child is invalidated too, so its views refresh on the same pass.
        recordItem.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included layout counts as pending here.
        if (recordItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // 63 is the id of the period variable; any other id is reported as not set.
        if (63 == variableId) {
            // A value that is not an Integer throws ClassCastException here.
            setPeriod((Integer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    public void setPeriod(@Nullable Integer Period) {
        this.mPeriod = Period;
        synchronized(this) {
            // Under the lock because executeBindings reads and clears the flags.
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that the period changed.
        notifyPropertyChanged(63);
        super.requestRebind();
    }

    @Nullable
    public Integer getPeriod() {
        return mPeriod;
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The child gets the same lifecycle owner as this binding.
        recordItem.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so there is nothing to mark dirty.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Take and clear the flags together; a setPeriod after this point sets bits for the
            // next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Integer Period = mPeriod;

        // 0x3 covers the period bit and the full-rebind bit, so the visibilities are recomputed on
        // either.
        if ((dirtyFlags & 0x3L) != 0) {
            // A null period unboxes to 0, the month bars.
            int period = ViewDataBinding.safeUnbox(Period);
            // Example: period 2 shows customLayout and hides the other three; period 5 hides all
            // three sections and leaves only recordsLayout visible.
            this.yearLayout.setVisibility(period == 0 ? View.VISIBLE : View.GONE);
            this.calendarLayout.setVisibility(period == 1 ? View.VISIBLE : View.GONE);
            this.customLayout.setVisibility(period == 2 ? View.VISIBLE : View.GONE);
            this.recordsLayout.setVisibility(period == 2 ? View.GONE : View.VISIBLE);
        }
        // Runs the included binding's pending work after this binding's views are set.
        executeBindingsOn(recordItem);
    }
}
