/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served by any registry
 * reachable here. Written for this project from its callers.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.Arrays;
import java.util.List;

/** The bar data sets of a BarChart. */
public class BarData extends ChartData<IBarDataSet> {
    private final float barWidth = 0.85f;

    public BarData(IBarDataSet... sets) {
        super(sets != null ? Arrays.asList(sets) : null);
    }

    public BarData(List<IBarDataSet> sets) {
        super(sets);
    }

    /** Bar width in x-axis units. */
    public float getBarWidth() {
        return barWidth;
    }
}
