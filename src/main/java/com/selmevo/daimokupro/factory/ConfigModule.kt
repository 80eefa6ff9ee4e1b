/*
 * Builds a new AppUrls and a new Preferences from the held Application on every call; nothing is
 * cached.
 */
package com.selmevo.daimokupro.factory

import android.app.Application
import com.selmevo.daimokupro.AppUrls
import com.selmevo.daimokupro.Preferences

class ConfigModule(private val application: Application) {

    fun provideConfig(): AppUrls {
        return AppUrls(application)
    }

    fun providePreferences(): Preferences {
        return Preferences(application)
    }
}
