package com.garsatia.core.di.modules

import android.app.Application
import com.garsatia.core.util.logging.Logger
import com.garsatia.core.util.retrofit.RetrofitClient
import java.io.File
import okhttp3.Cache
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/** The SDK's HTTP stack: cache, client and Retrofit. */
class NetworkModule {
    fun provideCache(application: Application): Cache =
        Cache(File(application.cacheDir, "garsatia_http"), 1024L * 1024)

    /** Asks every endpoint for JSON. */
    fun provideHeaderInterceptor(): Interceptor = Interceptor { chain ->
        chain.proceed(chain.request().newBuilder().header("Accept", "application/json").build())
    }

    /** Logs each request's method, URL and answer code (when the SDK's log is enabled). */
    fun provideLoggingInterceptor(): Interceptor = Interceptor { chain ->
        val request = chain.request()
        val response = chain.proceed(request)
        Logger.debug("GarsatiaHttp", "${request.method} ${request.url} -> ${response.code}")
        response
    }

    fun provideOkHttpClient(application: Application, cache: Cache, interceptor: Interceptor, logger: Interceptor): OkHttpClient =
        OkHttpClient.Builder().cache(cache).addInterceptor(interceptor).addInterceptor(logger).build()

    fun provideRetrofitClient(client: OkHttpClient, baseUrl: String): RetrofitClient = RetrofitClient(client, baseUrl)
}
