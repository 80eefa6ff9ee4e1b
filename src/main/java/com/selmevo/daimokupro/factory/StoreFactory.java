/*
 * Supplies AppUrls from ConfigModule.provideConfig and rejects a null result with a
 * NullPointerException. DaggerAppComponent wraps this factory in DoubleCheck, so every injection
 * and the API and service builders see the same AppUrls.
 */
package com.selmevo.daimokupro.factory;

import com.selmevo.daimokupro.AppUrls;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class StoreFactory implements Factory<AppUrls> {
    private final ConfigModule module;

    public StoreFactory(ConfigModule configModule) {
        this.module = configModule;
    }

    public static Factory<AppUrls> create(ConfigModule configModule) {
        return new StoreFactory(configModule);
    }

    @Override // javax.inject.Provider
    public AppUrls get() {
        AppUrls provideConfig = this.module.provideConfig();
        Preconditions.checkNotNull(provideConfig, "Cannot return null from a non-@Nullable @Provides method");
        return provideConfig;
    }
}
