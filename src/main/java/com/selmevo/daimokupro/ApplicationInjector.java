package com.selmevo.daimokupro;

import com.selmevo.daimokupro.model.DaimokuService;

/**
 * Assigns fields directly, so DaimokuApplication's service and pref must stay visible to this
 * package.
 */
public final class ApplicationInjector {
    public static void setService(DaimokuApplication daimokuApplication, DaimokuService daimokuService) {
        daimokuApplication.service = daimokuService;
    }

    public static void setPreferences(DaimokuApplication daimokuApplication, Preferences preferences) {
        daimokuApplication.pref = preferences;
    }
}
