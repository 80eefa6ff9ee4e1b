package com.selmevo.daimokupro.factory;

import com.google.gson.f_2;

import e.a.b_2;
import e.a.c_2;

/**
 * Calls NetworkModule.provideGson on every get; nothing here keeps the instance, and the module
 * must not return null.
 */
public final class GsonFactory implements b_2<f_2> {
    private final NetworkModule module;

    public GsonFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static b_2<f_2> create(NetworkModule networkModule) {
        return new GsonFactory(networkModule);
    }

    @Override // g.a.a
    public f_2 get() {
        f_2 provideGson = this.module.provideGson();
        c_2.c(provideGson, "Cannot return null from a non-@Nullable @Provides method");
        return provideGson;
    }
}
