/*
 * Static setters that place a service, a URL configuration, a preferences store and a Picasso
 * image loader into a BaseActivity. Each call writes only its own field, so the calls can run in
 * any order.
 */
package com.selmevo.daimokupro.ui.activity.base;

import com.selmevo.daimokupro.AppUrls;
import com.selmevo.daimokupro.Preferences;
import com.selmevo.daimokupro.model.DaimokuService;
import com.squareup.picasso.Picasso;

/**
 * Assigns fields directly, so BaseActivity's service, config, pref and picasso must stay visible
 * to this package.
 */
public final class BaseActivityInjector {
    public static void setService(BaseActivity baseActivity, DaimokuService daimokuService) {
        baseActivity.service = daimokuService;
    }

    /**
     * The AppUrls value lands in the field named config.
     */
    public static void setAppUrls(BaseActivity baseActivity, AppUrls appUrls) {
        baseActivity.config = appUrls;
    }

    public static void setPreferences(BaseActivity baseActivity, Preferences preferences) {
        baseActivity.pref = preferences;
    }

    public static void setPicasso(BaseActivity baseActivity, Picasso picasso) {
        baseActivity.picasso = picasso;
    }
}
