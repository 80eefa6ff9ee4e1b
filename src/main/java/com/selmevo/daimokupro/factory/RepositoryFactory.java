/*
 * Supplies Preferences by calling ConfigModule.providePreferences on each get() and null-checking
 * the result. DaggerAppComponent wraps this factory in DoubleCheck, so the module is asked once
 * per component, and activities and the application share that one instance.
 */
package com.selmevo.daimokupro.factory;

import com.selmevo.daimokupro.Preferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class RepositoryFactory implements Factory<Preferences> {
    private final ConfigModule module;

    public RepositoryFactory(ConfigModule configModule) {
        this.module = configModule;
    }

    public static Factory<Preferences> create(ConfigModule configModule) {
        return new RepositoryFactory(configModule);
    }

    @Override // javax.inject.Provider
    public Preferences get() {
        Preferences providePreferences = this.module.providePreferences();
        Preconditions.checkNotNull(providePreferences, "Cannot return null from a non-@Nullable @Provides method");
        return providePreferences;
    }
}
