/*
 * Fills a scrollable schedule screen. Eight included item_schedule bindings, two in each of four
 * LinearLayout rows, take their titles from xValues and their subtitles from yValues by index 0 to
 * 7, and a TextView shows the memo of the presenter's target. Setters store values in ChartBinding
 * fields and set dirty bits. setChartData also registers the presenter as observable slot 0, so
 * its change events mark bit 0x1 again through onFieldChange. executeBindings reads only the
 * inputs whose bits are set, pushes the results into the child bindings and then runs each child's
 * bindings in the same pass. invalidateAll, hasPendingBindings and setLifecycleOwner are forwarded
 * to all eight children.
 */
package com.selmevo.daimokupro.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ScheduleChartBinding extends ChartBinding  {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // 18 slots. Each setIncludes call gives one row layout (slot 1 to 4) two item_schedule
        // includes, in slots 6 and 7, 8 and 9, 10 and 11, and 12 and 13; child index k therefore
        // lives in slot 6 + k.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(18);
        sIncludes.setIncludes(1, 
            new String[] {"item_schedule", "item_schedule"},
            new int[] {6, 7},
            new int[] {com.daimokupro.DAIMOKUPRO.R.layout.item_schedule,
                com.daimokupro.DAIMOKUPRO.R.layout.item_schedule});
        sIncludes.setIncludes(2, 
            new String[] {"item_schedule", "item_schedule"},
            new int[] {8, 9},
            new int[] {com.daimokupro.DAIMOKUPRO.R.layout.item_schedule,
                com.daimokupro.DAIMOKUPRO.R.layout.item_schedule});
        sIncludes.setIncludes(3, 
            new String[] {"item_schedule", "item_schedule"},
            new int[] {10, 11},
            new int[] {com.daimokupro.DAIMOKUPRO.R.layout.item_schedule,
                com.daimokupro.DAIMOKUPRO.R.layout.item_schedule});
        sIncludes.setIncludes(4, 
            new String[] {"item_schedule", "item_schedule"},
            new int[] {12, 13},
            new int[] {com.daimokupro.DAIMOKUPRO.R.layout.item_schedule,
                com.daimokupro.DAIMOKUPRO.R.layout.item_schedule});
        // Slots 14 to 17 are found by view id and only handed to the superclass constructor;
        // executeBindings does not write them.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.state_text, 14);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.line_chart, 15);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.start_text, 16);
        sViewsWithIds.put(com.daimokupro.DAIMOKUPRO.R.id.end_text, 17);
    }
    // views
    @NonNull
    private final android.widget.ScrollView mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView6;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView7;
    @NonNull
    private final android.widget.LinearLayout mboundView2;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView8;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView9;
    @NonNull
    private final android.widget.LinearLayout mboundView3;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView10;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView11;
    @NonNull
    private final android.widget.LinearLayout mboundView4;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView12;
    @Nullable
    private final com.selmevo.daimokupro.databinding.ItemScheduleBinding mboundView13;
    @NonNull
    private final android.widget.TextView mboundView5;

    // dirty bits: 0x1 chartData, 0x2 yValues, 0x4 xValues, 0x8 invalidate all
    private long mDirtyFlags = -1L;
    public ScheduleChartBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 18 slots cover the tagged views 0 to 5, the eight includes 6 to 13 and the id-mapped
        // views 14 to 17.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }
    private ScheduleChartBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable slot, the one setChartData fills with
        // updateRegistration(0, ...).
        super(bindingComponent, root, 1
            , (android.widget.TextView) bindings[17]
            , (com.github.mikephil.charting.charts.LineChart) bindings[15]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[14]
            );
        this.mboundView0 = (android.widget.ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView6 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[6];
        // setContainedBinding attaches each include to this binding, so the include's bindings can
        // be run from executeBindingsOn below.
        setContainedBinding(this.mboundView6);
        this.mboundView7 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[7];
        setContainedBinding(this.mboundView7);
        this.mboundView2 = (android.widget.LinearLayout) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView8 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[8];
        setContainedBinding(this.mboundView8);
        this.mboundView9 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[9];
        setContainedBinding(this.mboundView9);
        this.mboundView3 = (android.widget.LinearLayout) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView10 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[10];
        setContainedBinding(this.mboundView10);
        this.mboundView11 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[11];
        setContainedBinding(this.mboundView11);
        this.mboundView4 = (android.widget.LinearLayout) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView12 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[12];
        setContainedBinding(this.mboundView12);
        this.mboundView13 = (com.selmevo.daimokupro.databinding.ItemScheduleBinding) bindings[13];
        setContainedBinding(this.mboundView13);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit and it is part of every mask tested in
                // executeBindings (0xa, 0xc, 0x9).
                mDirtyFlags = 0x8L;
        }
        // The children are invalidated as well, so a full refresh also redraws the contents of
        // each item_schedule.
        mboundView6.invalidateAll();
        mboundView7.invalidateAll();
        mboundView8.invalidateAll();
        mboundView9.invalidateAll();
        mboundView10.invalidateAll();
        mboundView11.invalidateAll();
        mboundView12.invalidateAll();
        mboundView13.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Returns true if this binding has set bits or any one of the eight children still has
        // work pending; it returns false only when all nine are clean.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (mboundView6.hasPendingBindings()) {
            return true;
        }
        if (mboundView7.hasPendingBindings()) {
            return true;
        }
        if (mboundView8.hasPendingBindings()) {
            return true;
        }
        if (mboundView9.hasPendingBindings()) {
            return true;
        }
        if (mboundView10.hasPendingBindings()) {
            return true;
        }
        if (mboundView11.hasPendingBindings()) {
            return true;
        }
        if (mboundView12.hasPendingBindings()) {
            return true;
        }
        if (mboundView13.hasPendingBindings()) {
            return true;
        }
        return false;
    }
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 89, 20 and 97 match the setters' notify ids. The list casts are unchecked, so a list
        // of another element type fails only later, when an element is read as a String.
        if (89 == variableId) {
            setYValues((java.util.List<java.lang.String>) variable);
        }
        else if (20 == variableId) {
            setXValues((java.util.List<java.lang.String>) variable);
        }
        else if (97 == variableId) {
            setChartData((com.selmevo.daimokupro.viewmodel.TargetDetailPresenter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setXValues(@Nullable java.util.List<java.lang.String> XValues) {
        // Each setter stores its value before setting its bit, so the pass that consumes the bit
        // reads the new value.
        this.mXValues = XValues;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setYValues(@Nullable java.util.List<java.lang.String> YValues) {
        this.mYValues = YValues;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setChartData(@Nullable com.selmevo.daimokupro.viewmodel.TargetDetailPresenter ChartData) {
        // The registration is moved to the new presenter, so its change events reach onFieldChange
        // with localFieldId 0.
        updateRegistration(0, ChartData);
        this.mChartData = ChartData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(97);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        // The base binding gets the owner first, then each child, so all nine bindings observe
        // under the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView6.setLifecycleOwner(lifecycleOwner);
        mboundView7.setLifecycleOwner(lifecycleOwner);
        mboundView8.setLifecycleOwner(lifecycleOwner);
        mboundView9.setLifecycleOwner(lifecycleOwner);
        mboundView10.setLifecycleOwner(lifecycleOwner);
        mboundView11.setLifecycleOwner(lifecycleOwner);
        mboundView12.setLifecycleOwner(lifecycleOwner);
        mboundView13.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered observable; any other local id is ignored.
        switch (localFieldId) {
            case 0 :
                return onChangeChartDataTarget((com.selmevo.daimokupro.viewmodel.TargetDetailPresenter) object, fieldId);
        }
        return false;
    }
    /**
     * Returns true so that a rebind is scheduled. Any fieldId other than 0 returns false, so only
     * whole-object notifications mark the memo for refresh.
     */
    private boolean onChangeChartDataTarget(com.selmevo.daimokupro.viewmodel.TargetDetailPresenter ChartDataTarget
, int fieldId) {
        // field id 0 means every property of the observable changed
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so values set during this pass schedule
        // another one instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String ChartDataTargetMemo = null;
        // variable values
        java.util.List<java.lang.String> yValues = mYValues;
        java.lang.String yValuesFromList4 = null;
        java.lang.String yValuesFromList6 = null;
        java.lang.String yValuesFromList0 = null;
        java.lang.String yValuesFromList2 = null;
        java.lang.String yValuesFromList5 = null;
        java.lang.String yValuesFromList7 = null;
        java.lang.String yValuesFromList3 = null;
        java.lang.String yValuesFromList1 = null;
        java.util.List<java.lang.String> xValues = mXValues;
        java.lang.String xValuesFromList0 = null;
        java.lang.String xValuesFromList3 = null;
        java.lang.String xValuesFromList1 = null;
        java.lang.String xValuesFromList5 = null;
        java.lang.String xValuesFromList7 = null;
        java.lang.String xValuesFromList4 = null;
        java.lang.String xValuesFromList6 = null;
        java.lang.String xValuesFromList2 = null;
        com.selmevo.daimokupro.viewmodel.TargetDetailPresenter chartData = mChartData;
        com.selmevo.daimokupro.model.resource.realm.TotalTarget chartDataTarget = null;

        // 0xa is yValues or invalidate-all; a null list leaves all eight subtitles null.
        // getFromList gives null past the end, so a five-element list fills the subtitles of
        // mboundView6 to mboundView10 and sets the last three to null.
        if ((dirtyFlags & 0xaL) != 0) {

                if (yValues != null) {
                    // read yValues[4]
                    yValuesFromList4 = androidx.databinding.ViewDataBinding.getFromList(yValues, 4);
                    // read yValues[6]
                    yValuesFromList6 = androidx.databinding.ViewDataBinding.getFromList(yValues, 6);
                    // read yValues[0]
                    yValuesFromList0 = androidx.databinding.ViewDataBinding.getFromList(yValues, 0);
                    // read yValues[2]
                    yValuesFromList2 = androidx.databinding.ViewDataBinding.getFromList(yValues, 2);
                    // read yValues[5]
                    yValuesFromList5 = androidx.databinding.ViewDataBinding.getFromList(yValues, 5);
                    // read yValues[7]
                    yValuesFromList7 = androidx.databinding.ViewDataBinding.getFromList(yValues, 7);
                    // read yValues[3]
                    yValuesFromList3 = androidx.databinding.ViewDataBinding.getFromList(yValues, 3);
                    // read yValues[1]
                    yValuesFromList1 = androidx.databinding.ViewDataBinding.getFromList(yValues, 1);
                }
        }
        // 0xc is xValues or invalidate-all and follows the same rules for the titles, including
        // null for indexes past the list's end.
        if ((dirtyFlags & 0xcL) != 0) {

                if (xValues != null) {
                    // read xValues[0]
                    xValuesFromList0 = androidx.databinding.ViewDataBinding.getFromList(xValues, 0);
                    // read xValues[3]
                    xValuesFromList3 = androidx.databinding.ViewDataBinding.getFromList(xValues, 3);
                    // read xValues[1]
                    xValuesFromList1 = androidx.databinding.ViewDataBinding.getFromList(xValues, 1);
                    // read xValues[5]
                    xValuesFromList5 = androidx.databinding.ViewDataBinding.getFromList(xValues, 5);
                    // read xValues[7]
                    xValuesFromList7 = androidx.databinding.ViewDataBinding.getFromList(xValues, 7);
                    // read xValues[4]
                    xValuesFromList4 = androidx.databinding.ViewDataBinding.getFromList(xValues, 4);
                    // read xValues[6]
                    xValuesFromList6 = androidx.databinding.ViewDataBinding.getFromList(xValues, 6);
                    // read xValues[2]
                    xValuesFromList2 = androidx.databinding.ViewDataBinding.getFromList(xValues, 2);
                }
        }
        // 0x9 is chartData or invalidate-all; the memo stays null when the presenter or its target
        // is null.
        if ((dirtyFlags & 0x9L) != 0) {

                if (chartData != null) {
                    // read chartData.target
                    chartDataTarget = chartData.getTarget();
                }


                if (chartDataTarget != null) {
                    // read chartData.target.memo
                    ChartDataTargetMemo = chartDataTarget.getMemo();
                }
        }

        // List index i goes to mboundView(6 + i), so row 1 shows entries 0 and 1, row 2 entries 2
        // and 3, and so on up to row 4 with entries 6 and 7.
        if ((dirtyFlags & 0xaL) != 0) {

            this.mboundView10.setSubtitle(yValuesFromList4);
            this.mboundView11.setSubtitle(yValuesFromList5);
            this.mboundView12.setSubtitle(yValuesFromList6);
            this.mboundView13.setSubtitle(yValuesFromList7);
            this.mboundView6.setSubtitle(yValuesFromList0);
            this.mboundView7.setSubtitle(yValuesFromList1);
            this.mboundView8.setSubtitle(yValuesFromList2);
            this.mboundView9.setSubtitle(yValuesFromList3);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.mboundView10.setTitle(xValuesFromList4);
            this.mboundView11.setTitle(xValuesFromList5);
            this.mboundView12.setTitle(xValuesFromList6);
            this.mboundView13.setTitle(xValuesFromList7);
            this.mboundView6.setTitle(xValuesFromList0);
            this.mboundView7.setTitle(xValuesFromList1);
            this.mboundView8.setTitle(xValuesFromList2);
            this.mboundView9.setTitle(xValuesFromList3);
        }
        // The memo, possibly null, is written to the TextView in slot 5.
        if ((dirtyFlags & 0x9L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, ChartDataTargetMemo);
        }
        // The children run now, after setTitle and setSubtitle have marked them dirty, so their
        // views update in this pass rather than in a separately scheduled one.
        executeBindingsOn(mboundView6);
        executeBindingsOn(mboundView7);
        executeBindingsOn(mboundView8);
        executeBindingsOn(mboundView9);
        executeBindingsOn(mboundView10);
        executeBindingsOn(mboundView11);
        executeBindingsOn(mboundView12);
        executeBindingsOn(mboundView13);
    }
}
