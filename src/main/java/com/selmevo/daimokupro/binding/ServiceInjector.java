/*
 * Sets the Picasso and DaimokuService fields of a BaseViewHolder directly;
 * DaggerAppComponent.injectView calls both setters, Picasso first, when it injects a view holder.
 */
package com.selmevo.daimokupro.binding;

import com.selmevo.daimokupro.model.DaimokuService;
import com.squareup.picasso.Picasso;

public final class ServiceInjector {
    public static void setPicasso(BaseViewHolder baseViewHolder, Picasso picasso) {
        baseViewHolder.picasso = picasso;
    }

    public static void setService(BaseViewHolder baseViewHolder, DaimokuService daimokuService) {
        baseViewHolder.service = daimokuService;
    }
}
