package com.selmevo.daimokupro.ui.fragment.base;

import com.selmevo.daimokupro.AppUrls;
import com.selmevo.daimokupro.model.DaimokuService;
import com.squareup.picasso.Picasso;

/**
 * Assigns fields directly, so BaseFragment's service, preferences and picasso must stay visible to
 * this package.
 */
public final class BaseFragmentInjector {
    public static void setService(BaseFragment baseFragment, DaimokuService daimokuService) {
        baseFragment.service = daimokuService;
    }

    public static void setAppUrls(BaseFragment baseFragment, AppUrls appUrls) {
        baseFragment.preferences = appUrls;
    }

    public static void setPicasso(BaseFragment baseFragment, Picasso picasso) {
        baseFragment.picasso = picasso;
    }
}
