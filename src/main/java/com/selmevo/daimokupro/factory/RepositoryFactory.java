package com.selmevo.daimokupro.factory;

import com.selmevo.daimokupro.Preferences;

import e.a.b_2;
import e.a.c_2;

/**
 * Supplies Preferences from ConfigModule.providePreferences on every get; per the check message,
 * the module must not return null here.
 */
public final class RepositoryFactory implements b_2<Preferences> {
    private final ConfigModule module;

    public RepositoryFactory(ConfigModule configModule) {
        this.module = configModule;
    }

    public static b_2<Preferences> create(ConfigModule configModule) {
        return new RepositoryFactory(configModule);
    }

    @Override // g.a.a
    public Preferences get() {
        Preferences providePreferences = this.module.providePreferences();
        c_2.c(providePreferences, "Cannot return null from a non-@Nullable @Provides method");
        return providePreferences;
    }
}
