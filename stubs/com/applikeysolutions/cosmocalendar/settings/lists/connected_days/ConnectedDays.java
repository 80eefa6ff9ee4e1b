/*
 * Stand-in for CosmoCalendar (com.applikeysolutions.cosmocalendar), which is not served by any
 * registry reachable here. Written for this project from its callers.
 */
package com.applikeysolutions.cosmocalendar.settings.lists.connected_days;

import java.util.Set;

/** Days (epoch millis, any time of the day) to draw in their own text colours. */
public class ConnectedDays {
    private final Set<Long> days;
    private final int textColor;
    private final int selectedTextColor;
    private final int disabledTextColor;

    public ConnectedDays(Set<Long> days, int textColor, int selectedTextColor, int disabledTextColor) {
        this.days = days;
        this.textColor = textColor;
        this.selectedTextColor = selectedTextColor;
        this.disabledTextColor = disabledTextColor;
    }

    public Set<Long> getDays() {
        return days;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getSelectedTextColor() {
        return selectedTextColor;
    }

    public int getDisabledTextColor() {
        return disabledTextColor;
    }
}
