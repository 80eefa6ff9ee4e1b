package com.selmevo.daimokupro.factory;

import com.selmevo.daimokupro.AppUrls;
import com.selmevo.daimokupro.Preferences;
import com.selmevo.daimokupro.model.DaimokuApi;
import com.selmevo.daimokupro.model.DaimokuService;

import e.a.b_2;
import e.a.c_2;

/**
 * Builds DaimokuService from the API, URL and Preferences providers. In AppComponent2 the API
 * provider is an unwrapped ApiFactory, so each get() here also runs provideDaimokuApi again.
 */
public final class ServiceFactory implements b_2<DaimokuService> {
    private final NetworkModule module;
    private final g.a.a<DaimokuApi> apiProvider;
    private final g.a.a<AppUrls> storeProvider;
    private final g.a.a<Preferences> repositoryProvider;

    public ServiceFactory(NetworkModule networkModule, g.a.a<DaimokuApi> apiProvider, g.a.a<AppUrls> storeProvider, g.a.a<Preferences> repositoryProvider) {
        this.module = networkModule;
        this.apiProvider = apiProvider;
        this.storeProvider = storeProvider;
        this.repositoryProvider = repositoryProvider;
    }

    public static b_2<DaimokuService> create(NetworkModule networkModule, g.a.a<DaimokuApi> apiProvider, g.a.a<AppUrls> storeProvider, g.a.a<Preferences> repositoryProvider) {
        return new ServiceFactory(networkModule, apiProvider, storeProvider, repositoryProvider);
    }

    @Override // g.a.a
    public DaimokuService get() {
        DaimokuService provideDaimokuService = this.module.provideDaimokuService(this.apiProvider.get(), this.storeProvider.get(), this.repositoryProvider.get());
        c_2.c(provideDaimokuService, "Cannot return null from a non-@Nullable @Provides method");
        return provideDaimokuService;
    }
}
