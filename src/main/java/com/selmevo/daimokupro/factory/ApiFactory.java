/*
 * Supplies a DaimokuApi by passing the current values of three providers, AppUrls, an
 * OkHttpClient.Builder and Gson, to NetworkModule.provideDaimokuApi. Nothing is kept here, so
 * every get() queries each provider and the module again, and any caching must come from wrapping
 * this factory.
 */
package com.selmevo.daimokupro.factory;

import com.selmevo.daimokupro.AppUrls;
import com.selmevo.daimokupro.model.DaimokuApi;
import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;
import okhttp3.OkHttpClient;

public final class ApiFactory implements Factory<DaimokuApi> {
    private final NetworkModule module;
    private final javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider;
    private final javax.inject.Provider<Gson> gsonProvider;
    private final javax.inject.Provider<AppUrls> storeProvider;

    public ApiFactory(NetworkModule networkModule, javax.inject.Provider<AppUrls> storeProvider, javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider, javax.inject.Provider<Gson> gsonProvider) {
        this.module = networkModule;
        this.storeProvider = storeProvider;
        this.okHttpBuilderProvider = okHttpBuilderProvider;
        this.gsonProvider = gsonProvider;
    }

    public static Factory<DaimokuApi> create(NetworkModule networkModule, javax.inject.Provider<AppUrls> storeProvider, javax.inject.Provider<OkHttpClient.Builder> okHttpBuilderProvider, javax.inject.Provider<Gson> gsonProvider) {
        return new ApiFactory(networkModule, storeProvider, okHttpBuilderProvider, gsonProvider);
    }

    @Override // javax.inject.Provider
    public DaimokuApi get() {
        // The providers are queried in argument order, AppUrls, builder, then Gson, on each call;
        // in DaggerAppComponent the AppUrls provider is memoized, while the builder and Gson
        // providers call NetworkModule again.
        DaimokuApi provideDaimokuApi = this.module.provideDaimokuApi(this.storeProvider.get(), this.okHttpBuilderProvider.get(), this.gsonProvider.get());
        // A null from the module becomes a NullPointerException with this message, so
        // ServiceFactory never receives a null DaimokuApi.
        Preconditions.checkNotNull(provideDaimokuApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideDaimokuApi;
    }
}
