package com.selmevo.daimokupro.factory;

import com.selmevo.daimokupro.AppUrls;

import e.a.b_2;
import e.a.c_2;

/**
 * Supplies AppUrls from ConfigModule.provideConfig on every get; per the check message, the module
 * must never return null.
 */
public final class StoreFactory implements b_2<AppUrls> {
    private final ConfigModule module;

    public StoreFactory(ConfigModule configModule) {
        this.module = configModule;
    }

    public static b_2<AppUrls> create(ConfigModule configModule) {
        return new StoreFactory(configModule);
    }

    @Override // g.a.a
    public AppUrls get() {
        AppUrls provideConfig = this.module.provideConfig();
        c_2.c(provideConfig, "Cannot return null from a non-@Nullable @Provides method");
        return provideConfig;
    }
}
