/*
 * Stand-in for CosmoCalendar (com.applikeysolutions.cosmocalendar), which is not served by any
 * registry reachable here. Written for this project from its callers.
 */
package com.applikeysolutions.cosmocalendar.model;

/** A month, known by its first day. */
public class Month {
    private final Day firstDay;

    public Month(Day firstDay) {
        this.firstDay = firstDay;
    }

    public Day getFirstDay() {
        return firstDay;
    }
}
