/*
 * Stand-in for the BottomBar library (com.roughike.bottombar), which is not served by any registry
 * reachable here. Written for this project from its callers.
 */
package com.roughike.bottombar;

/** Told the id of the tab that became selected. */
public interface OnTabSelectListener {
    void onTabSelected(int tabId);
}
