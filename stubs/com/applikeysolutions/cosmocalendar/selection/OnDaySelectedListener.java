/*
 * Stand-in for CosmoCalendar (com.applikeysolutions.cosmocalendar), which is not served by any
 * registry reachable here. Written for this project from its callers.
 */
package com.applikeysolutions.cosmocalendar.selection;

/** Told that the selection changed; read it with CalendarView.getSelectedDays(). */
public interface OnDaySelectedListener {
    void onDaySelected();
}
