/*
 * Stand-in for CosmoCalendar (com.applikeysolutions.cosmocalendar), which is not served by any
 * registry reachable here. Written for this project from its callers.
 */
package com.applikeysolutions.cosmocalendar.listeners;

import com.applikeysolutions.cosmocalendar.model.Month;

/** Told which month the calendar shows after paging. */
public interface OnMonthChangeListener {
    void onMonthChanged(Month month);
}
