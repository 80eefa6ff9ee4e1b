/*
 * Builds the network stack. provideHttpClientBuilder returns an OkHttp builder with BASIC logging
 * and three-minute timeouts, and provideGson returns a Gson that uses snake_case names and skips
 * fields declared on RealmObject. provideDaimokuApi adds AccessTokenInterceptor to that builder,
 * builds the client and creates the Retrofit DaimokuApi, which provideDaimokuService then wraps
 * with config and preferences. The builder must reach provideDaimokuApi unbuilt, and each call
 * adds another AccessTokenInterceptor to whatever builder it is given.
 */
package com.selmevo.daimokupro.factory

import android.app.Application
import com.selmevo.daimokupro.AppUrls
import com.selmevo.daimokupro.Preferences
import com.selmevo.daimokupro.model.DaimokuApi
import com.selmevo.daimokupro.model.DaimokuService
import com.selmevo.daimokupro.model.interceptor.AccessTokenInterceptor
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.FieldNamingPolicy
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import io.realm.RealmObject
import java.util.concurrent.TimeUnit
import retrofit2.Retrofit

class NetworkModule(private val application: Application) {

    fun provideDaimokuApi(config: AppUrls, client: OkHttpClient.Builder, gson: Gson): DaimokuApi {
        // AccessTokenInterceptor is passed to the caller's builder here, before client.build() is
        // called below.
        client.addInterceptor(AccessTokenInterceptor(application))

        // Converters are tried in the order they are added. Scalars comes first, so String and
        // primitive bodies are read as plain text; Gson accepts any type, so it must stay last.
        // The logging interceptor was added before AccessTokenInterceptor, so it logs each request
        // as it stood before that interceptor ran.
        val retrofit = Retrofit.Builder()
                .baseUrl(config.apiBaseUrl)
                .addConverterFactory(retrofit2.converter.scalars.ScalarsConverterFactory.create())
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create(gson))
                .addCallAdapterFactory(retrofit2.adapter.rxjava.RxJavaCallAdapterFactory.create())
                .client(client.build())
                .build()

        return retrofit.create(DaimokuApi::class.java)
    }

    fun provideDaimokuService(api: DaimokuApi, config: AppUrls, pref: Preferences): DaimokuService {
        return DaimokuService(application, api, config, pref)
    }

    fun provideGson(): Gson {
        val builder = GsonBuilder()
        // Maps a Kotlin field such as userName to the JSON key user_name, in both directions.
        builder.setFieldNamingPolicy(FieldNamingPolicy.LOWER_CASE_WITH_UNDERSCORES)
        // Exclusion strategies set this way apply to both serialization and deserialization.
        builder.setExclusionStrategies(RealmExclusionStrategy())
        return builder.create()
    }

    /**
     * Returned unbuilt: provideDaimokuApi takes this type and calls build() on it itself.
     */
    fun provideHttpClientBuilder(): OkHttpClient.Builder {
        val interceptor = okhttp3.logging.HttpLoggingInterceptor()
        // BASIC logs only the request and response lines, with code, timing and body size, and no
        // headers or bodies.
        interceptor.setLevel(okhttp3.logging.HttpLoggingInterceptor.Level.BASIC)

        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.addInterceptor(interceptor)
        // Each of the connect, read and write phases may take up to three minutes before the call
        // fails with a timeout.
        clientBuilder.connectTimeout(3, TimeUnit.MINUTES)
        clientBuilder.readTimeout(3, TimeUnit.MINUTES)
        clientBuilder.writeTimeout(3, TimeUnit.MINUTES)

        return clientBuilder
    }

    /**
     * Drops every field whose declaring class is RealmObject. shouldSkipClass() always returns false, so no class is
     * dropped as a whole.
     */
    private class RealmExclusionStrategy : ExclusionStrategy {
        /**
         * The match is exact, so fields declared in subclasses of RealmObject are still
         * serialized.
         */
        override fun shouldSkipField(f: FieldAttributes): Boolean {
            //skip the realm related fields that are discovered by gson
            return f.declaringClass == RealmObject::class.java
        }

        override fun shouldSkipClass(clazz: Class<*>?): Boolean {
            return false
        }
    }
}
