/*
 * OkHttp interceptor that rebuilds each request with a Bearer Authorization header whenever
 * Preferences holds a non-empty token.
 */
package com.selmevo.daimokupro.model.interceptor

import android.app.Application
import com.selmevo.daimokupro.Preferences
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Sends the stored access token with every request, once there is one.
 */
class AccessTokenInterceptor(application: Application) : Interceptor {
    private val pref = Preferences(application)

    override fun intercept(chain: Interceptor.Chain): Response {
        // Read on every request, so a newly saved token applies at once.
        val token = pref.accessToken
        if (token.isNullOrEmpty()) {
            return chain.proceed(chain.request())
        }
        return chain.proceed(chain.request().newBuilder().header("Authorization", "Bearer $token").build())
    }
}
