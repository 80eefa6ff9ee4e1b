/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served by any registry
 * reachable here. Written for this project from its callers.
 */
package com.github.mikephil.charting.components;

/** A part of a chart that can be switched on and off. */
public abstract class ComponentBase {
    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
