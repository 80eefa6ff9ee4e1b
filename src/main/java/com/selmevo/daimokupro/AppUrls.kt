package com.selmevo.daimokupro

import android.app.Application
import com.daimokupro.DAIMOKUPRO.R

/**
 * Where the app's server is. The base URL is the api_base_url setting; the system property
 * api.base.url, when set, points it elsewhere (tests start the server on a free port).
 */
class AppUrls(application: Application) {
    val apiBaseUrl: String = System.getProperty("api.base.url") ?: application.getString(R.string.api_base_url)
}
