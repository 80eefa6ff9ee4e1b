package com.selmevo.daimokupro.factory

import android.app.Application
import com.selmevo.daimokupro.AppUrls
import com.selmevo.daimokupro.Preferences
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.interceptor.AccessTokenInterceptor
import com.google.gson.b_2
import com.google.gson.c_2
import com.google.gson.d_2
import com.google.gson.f_2
import com.google.gson.g_2
import i.d0
import io.realm.w
import java.util.concurrent.TimeUnit
import retrofit2.t

class NetworkModule(private val application: Application) {

    fun provideDaimokuApi(config: AppUrls, client: d0.b_2, gson: f_2): DaimokuApi {
        // AccessTokenInterceptor is passed to the caller's builder here, before client.d() is
        // called below.
        client.b(AccessTokenInterceptor(application))

        val retrofit = t.b_2()
                .c(config.apiBaseUrl)
                .b(retrofit2.y.a.a.g(gson))
                .b(retrofit2.y.b.k.f())
                .a(retrofit2.adapter.rxjava.h_2.d())
                .g(client.d())
                .e()

        return retrofit.b(DaimokuApi::class.java)
    }

    fun provideDaimokuService(api: DaimokuApi, config: AppUrls, pref: Preferences): DaimokuService {
        return DaimokuService(application, api, config, pref)
    }

    fun provideGson(): f_2 {
        val builder = g_2()
        // The LOWER_CASE_WITH_UNDERSCORES policy maps a property such as userName to the key
        // user_name.
        builder.f(d_2.LOWER_CASE_WITH_UNDERSCORES)
        builder.e(RealmExclusionStrategy())
        return builder.b()
    }

    /**
     * Returned unbuilt: provideDaimokuApi takes this type and calls d() on it itself.
     */
    fun provideHttpClientBuilder(): d0.b_2 {
        val interceptor = i.n0.a()
        interceptor.c(i.n0.a.a_2.BASIC)

        val clientBuilder = d0.b_2()
        clientBuilder.b(interceptor)
        clientBuilder.g(3, TimeUnit.MINUTES)
        clientBuilder.h(3, TimeUnit.MINUTES)
        clientBuilder.i(3, TimeUnit.MINUTES)

        return clientBuilder
    }

    /**
     * Drops every field whose a() is w::class.java. b() always returns false, so no class is
     * dropped as a whole.
     */
    private class RealmExclusionStrategy : b_2 {
        override fun a(f: c_2): Boolean {
            //skip the realm related fields that are discovered by gson
            return f.a() == w::class.java
        }

        override fun b(clazz: Class<*>?): Boolean {
            return false
        }
    }
}
