/*
 * Stand-in for CosmoCalendar (com.applikeysolutions.cosmocalendar), which is not served by any
 * registry reachable here. Written for this project from its callers.
 */
package com.applikeysolutions.cosmocalendar.selection;

import com.applikeysolutions.cosmocalendar.model.Day;

/** Keeps exactly one selected day once a day has been toggled; each toggle selects that day. */
public class SingleSelectionManager extends BaseSelectionManager {
    private Day day;

    public SingleSelectionManager(OnDaySelectedListener onDaySelectedListener) {
        this.onDaySelectedListener = onDaySelectedListener;
    }

    @Override
    public void toggleDay(Day day) {
        this.day = day;
        if (onDaySelectedListener != null) {
            onDaySelectedListener.onDaySelected();
        }
    }

    @Override
    public boolean isDaySelected(Day day) {
        return this.day != null && this.day.equals(day);
    }

    @Override
    public void clearSelections() {
        day = null;
    }
}
