/*
 * Produces the DaimokuService that activities, fragments, view holders, view models and the
 * application receive. Nothing is resolved at construction: create() only stores the module and
 * three providers. get() pulls the API client, AppUrls and Preferences, in that order, and hands
 * them to NetworkModule.provideDaimokuService.
 */
package com.selmevo.daimokupro.factory;

import com.selmevo.daimokupro.AppUrls;
import com.selmevo.daimokupro.Preferences;
import com.selmevo.daimokupro.model.DaimokuApi;
import com.selmevo.daimokupro.model.DaimokuService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

/**
 * Builds DaimokuService from the API, URL and Preferences providers. In DaggerAppComponent the API
 * provider is an unwrapped ApiFactory, so each get() here also runs provideDaimokuApi again.
 */
public final class ServiceFactory implements Factory<DaimokuService> {
    private final NetworkModule module;
    private final javax.inject.Provider<DaimokuApi> apiProvider;
    private final javax.inject.Provider<AppUrls> storeProvider;
    private final javax.inject.Provider<Preferences> repositoryProvider;

    public ServiceFactory(NetworkModule networkModule, javax.inject.Provider<DaimokuApi> apiProvider, javax.inject.Provider<AppUrls> storeProvider, javax.inject.Provider<Preferences> repositoryProvider) {
        this.module = networkModule;
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static Factory<DaimokuService> create(NetworkModule networkModule, javax.inject.Provider<DaimokuApi> apiProvider, javax.inject.Provider<AppUrls> storeProvider, javax.inject.Provider<Preferences> repositoryProvider) {
        return new ServiceFactory(networkModule, apiProvider, storeProvider, repositoryProvider);
    }

    @Override // javax.inject.Provider
    public DaimokuService get() {
        // Java evaluates arguments left to right, so if the API provider throws, the AppUrls and
        // Preferences providers are never called.
        DaimokuService provideDaimokuService = this.module.provideDaimokuService(this.apiProvider.get(), this.storeProvider.get(), this.repositoryProvider.get());
        // A null from the module becomes a NullPointerException with this message before it can
        // reach any injected class.
        Preconditions.checkNotNull(provideDaimokuService, "Cannot return null from a non-@Nullable @Provides method");
        return provideDaimokuService;
    }
}
