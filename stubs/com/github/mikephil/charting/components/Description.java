/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served by any registry
 * reachable here. Written for this project from its callers.
 */
package com.github.mikephil.charting.components;

/** The chart's description label (this stand-in draws no description text). */
public class Description extends ComponentBase {
}
