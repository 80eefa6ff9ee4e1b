package com.selmevo.daimokupro.model

import android.app.Application
import com.selmevo.daimokupro.AppUrls
import com.selmevo.daimokupro.Preferences

/**
 * The app's way to its server (api) and to its stored state (pref).
 */
class DaimokuService(val application: Application, val api: DaimokuApi, val config: AppUrls, val pref: Preferences)
