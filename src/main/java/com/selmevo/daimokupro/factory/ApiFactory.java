package com.selmevo.daimokupro.factory;

import com.selmevo.daimokupro.AppUrls;
import com.selmevo.daimokupro.model.DaimokuApi;
import com.google.gson.f_2;

import e.a.b_2;
import e.a.c_2;
import i.d0;

/**
 * Builds DaimokuApi from the URL, client builder and Gson providers. Each get() reads all three
 * again and calls the module again; nothing here reuses an earlier result.
 */
public final class ApiFactory implements b_2<DaimokuApi> {
    private final NetworkModule module;
    private final g.a.a<d0.b_2> okHttpBuilderProvider;
    private final g.a.a<f_2> gsonProvider;
    private final g.a.a<AppUrls> storeProvider;

    public ApiFactory(NetworkModule networkModule, g.a.a<AppUrls> storeProvider, g.a.a<d0.b_2> okHttpBuilderProvider, g.a.a<f_2> gsonProvider) {
        this.module = networkModule;
        this.storeProvider = storeProvider;
        this.okHttpBuilderProvider = okHttpBuilderProvider;
        this.gsonProvider = gsonProvider;
    }

    public static b_2<DaimokuApi> create(NetworkModule networkModule, g.a.a<AppUrls> storeProvider, g.a.a<d0.b_2> okHttpBuilderProvider, g.a.a<f_2> gsonProvider) {
        return new ApiFactory(networkModule, storeProvider, okHttpBuilderProvider, gsonProvider);
    }

    @Override // g.a.a
    public DaimokuApi get() {
        // Arguments follow provideDaimokuApi's order: URLs, then client builder, then Gson.
        DaimokuApi provideDaimokuApi = this.module.provideDaimokuApi(this.storeProvider.get(), this.okHttpBuilderProvider.get(), this.gsonProvider.get());
        c_2.c(provideDaimokuApi, "Cannot return null from a non-@Nullable @Provides method");
        return provideDaimokuApi;
    }
}
