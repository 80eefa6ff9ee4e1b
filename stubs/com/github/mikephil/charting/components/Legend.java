/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served by any registry
 * reachable here. Written for this project from its callers.
 */
package com.github.mikephil.charting.components;

/** The chart's legend: when enabled, the chart draws each labelled data set's colour and label. */
public class Legend extends ComponentBase {
}
