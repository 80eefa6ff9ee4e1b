/*
 * Supplies Gson by calling NetworkModule.provideGson on every get(), keeping no instance, and
 * throws a NullPointerException with the given message if the module returns null.
 */
package com.selmevo.daimokupro.factory;

import com.google.gson.Gson;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class GsonFactory implements Factory<Gson> {
    private final NetworkModule module;

    public GsonFactory(NetworkModule networkModule) {
        this.module = networkModule;
    }

    public static Factory<Gson> create(NetworkModule networkModule) {
        return new GsonFactory(networkModule);
    }

    @Override // javax.inject.Provider
    public Gson get() {
        Gson provideGson = this.module.provideGson();
        Preconditions.checkNotNull(provideGson, "Cannot return null from a non-@Nullable @Provides method");
        return provideGson;
    }
}
