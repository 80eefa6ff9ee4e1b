/*
 * Stand-in for CosmoCalendar (com.applikeysolutions.cosmocalendar), which is not served by any
 * registry reachable here. Written for this project from its callers.
 */
package com.applikeysolutions.cosmocalendar.settings.lists.connected_days;

import java.util.ArrayList;
import java.util.List;

/** The connected-day groups of one calendar. */
public class ConnectedDaysManager {
    private final List<ConnectedDays> connectedDaysList = new ArrayList<>();

    /** The live, mutable list. */
    public List<ConnectedDays> getConnectedDaysList() {
        return connectedDaysList;
    }

    public boolean isAnyConnectedDays() {
        return !connectedDaysList.isEmpty();
    }
}
