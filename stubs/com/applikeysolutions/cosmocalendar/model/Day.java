/*
 * Stand-in for CosmoCalendar (com.applikeysolutions.cosmocalendar), which is not served by any
 * registry reachable here. Written for this project from its callers.
 */
package com.applikeysolutions.cosmocalendar.model;

import java.util.Calendar;
import java.util.Date;

/** One calendar day; two Days are equal when they fall on the same date. */
public class Day {
    private final Calendar calendar;

    public Day(Date date) {
        calendar = Calendar.getInstance();
        calendar.setTime(date);
    }

    public Day(Calendar calendar) {
        this.calendar = (Calendar) calendar.clone();
    }

    public Calendar getCalendar() {
        return calendar;
    }

    @Override
    public boolean equals(Object other) {
        if (!(other instanceof Day)) {
            return false;
        }
        Calendar c = ((Day) other).calendar;
        return c.get(Calendar.YEAR) == calendar.get(Calendar.YEAR)
                && c.get(Calendar.DAY_OF_YEAR) == calendar.get(Calendar.DAY_OF_YEAR);
    }

    @Override
    public int hashCode() {
        return calendar.get(Calendar.YEAR) * 400 + calendar.get(Calendar.DAY_OF_YEAR);
    }
}
