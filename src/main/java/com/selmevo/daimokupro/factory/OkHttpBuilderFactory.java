package com.selmevo.daimokupro.factory;

import e.a.b_2;
import e.a.c_2;
import i.d0;

/**
 * Returns what NetworkModule.provideHttpClientBuilder gives on every get; nothing here keeps the
 * builder between calls.
 */
public final class OkHttpBuilderFactory implements b_2<d0.b_2> {
    private final NetworkModule module;

    public OkHttpBuilderFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static b_2<d0.b_2> create(NetworkModule networkModule) {
        return new OkHttpBuilderFactory(networkModule);
    }

    @Override // g.a.a
    public d0.b_2 get() {
        d0.b_2 provideHttpClientBuilder = this.module.provideHttpClientBuilder();
        c_2.c(provideHttpClientBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return provideHttpClientBuilder;
    }
}
