/*
 * Supplies an OkHttpClient.Builder from NetworkModule.provideHttpClientBuilder on each get(),
 * caching nothing here; ApiFactory passes it to provideDaimokuApi. A null from the module becomes
 * a NullPointerException instead of being returned.
 */
package com.selmevo.daimokupro.factory;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class OkHttpBuilderFactory implements Factory<OkHttpClient.Builder> {
    private final NetworkModule module;

    public OkHttpBuilderFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static Factory<OkHttpClient.Builder> create(NetworkModule networkModule) {
        return new OkHttpBuilderFactory(networkModule);
    }

    @Override // javax.inject.Provider
    public OkHttpClient.Builder get() {
        OkHttpClient.Builder provideHttpClientBuilder = this.module.provideHttpClientBuilder();
        Preconditions.checkNotNull(provideHttpClientBuilder, "Cannot return null from a non-@Nullable @Provides method");
        return provideHttpClientBuilder;
    }
}
