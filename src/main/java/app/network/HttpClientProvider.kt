/*
 * Supplies OkHttp clients from the inherited builder, either plain or with a disk cache under the
 * app cache directory.
 */
package app.network

import android.content.Context
import app.util2.AdvertisingIdProvider
import java.io.File
import okhttp3.Cache
import okhttp3.OkHttpClient

/**
 * Provides http clients built by [BaseClientFactory],
 * optionally backed by a disk cache.
 */
open class HttpClientProvider(private val context: Context, systemUtil: AdvertisingIdProvider) :
    BaseClientFactory(systemUtil) {

    open fun createCachedClient(): OkHttpClient {
        // Every call builds a new client with a new Cache pointing at the same "cachingClient"
        // directory.
        return buildClientBuilder().applyCache(context, "cachingClient").build()
    }

    open fun createClient(): OkHttpClient {
        return buildClientBuilder().build()
    }

    companion object {
        /**
         * The default size is 10 * 1024 * 1024 = 10,485,760 bytes; name "cachingClient" gives the
         * directory <cacheDir>/cachingClient, taken from the application context.
         */
        fun OkHttpClient.Builder.applyCache(context: Context, name: String, cacheSize: Long = 10L * 1024 * 1024): OkHttpClient.Builder {
            cache(
                Cache(
                    File(context.applicationContext.cacheDir.path + "/" + name),
                    cacheSize
                )
            )
            return this
        }
    }
}
