/*
 * Stand-in for CosmoCalendar (com.applikeysolutions.cosmocalendar), which is not served by any
 * registry reachable here. Written for this project from its callers.
 */
package com.applikeysolutions.cosmocalendar.selection;

import com.applikeysolutions.cosmocalendar.model.Day;

/** Decides which days are selected. */
public abstract class BaseSelectionManager {
    protected OnDaySelectedListener onDaySelectedListener;

    public abstract void toggleDay(Day day);

    public abstract boolean isDaySelected(Day day);

    public abstract void clearSelections();
}
