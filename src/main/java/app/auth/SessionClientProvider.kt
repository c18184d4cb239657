/*
 * Builds OkHttp clients that carry AuthInterceptor and memoizes them, and passes plain
 * unauthenticated clients through from httpClientHelper. Each of the three getSessionRenewal
 * functions creates its client on the first call and returns the same instance afterwards. The
 * boolean handed to AuthInterceptor decides what happens to a request without a token: true sends
 * it anyway, and false answers it with a local 403. The properties only delegate to those
 * functions.
 */
package app.auth

import android.content.Context
import app.network.HttpClientProvider
import app.network.HttpClientProvider.Companion.applyCache
import okhttp3.OkHttpClient

/**
 * Provides HTTP clients that attach the current access token to their requests.
 */
class SessionClientProvider(
    private val context: Context,
    private val httpClientHelper: HttpClientProvider,
    private val authenticationManager: AuthenticationManager,
) {

    companion object {}

    // caching is here so not multiple methods would need to recreate the API
    private lateinit var sessionRenewalClientCallAlwaysCache: OkHttpClient
    private lateinit var sessionRenewalClientCallAlwaysWithoutCacheCache: OkHttpClient
    private lateinit var sessionRenewalClientCallOnlyWhenLoggedInCache: OkHttpClient

    /**
     * applyCache with the name sessionRenewalClient runs before AuthInterceptor is added, so both
     * renewal clients built here share that cache name.
     */
    private fun createRenewalClient(callWhenNoToken: Boolean): OkHttpClient {
        val clientBuilder = httpClientHelper.buildClientBuilder().applyCache(
            context,
            "sessionRenewalClient",
        )
        return clientBuilder
            .addInterceptor(AuthInterceptor(authenticationManager, callWhenNoToken))
            .build()
    }

    private fun createRenewalClientWithoutCache(callWhenNoToken: Boolean): OkHttpClient {
        val clientBuilder = httpClientHelper.buildClientBuilder()
        return clientBuilder
            .addInterceptor(AuthInterceptor(authenticationManager, callWhenNoToken))
            .build()
    }

    fun getSessionRenewalClientCallAlways(): OkHttpClient {
        if (!::sessionRenewalClientCallAlwaysCache.isInitialized) {
            // true: requests go out without authentication when no token is available.
            sessionRenewalClientCallAlwaysCache = createRenewalClient(true)
        }
        return sessionRenewalClientCallAlwaysCache
    }

    fun getSessionRenewalClientCallAlwaysWithoutCache(): OkHttpClient {
        if (!::sessionRenewalClientCallAlwaysWithoutCacheCache.isInitialized) {
            sessionRenewalClientCallAlwaysWithoutCacheCache = createRenewalClientWithoutCache(true)
        }
        return sessionRenewalClientCallAlwaysWithoutCacheCache
    }

    fun getSessionRenewalClientCallOnlyWhenLoggedIn(): OkHttpClient {
        if (!::sessionRenewalClientCallOnlyWhenLoggedInCache.isInitialized) {
            // false: with no token, AuthInterceptor returns a 403 without contacting the server.
            sessionRenewalClientCallOnlyWhenLoggedInCache = createRenewalClient(false)
        }
        return sessionRenewalClientCallOnlyWhenLoggedInCache
    }

    /**
     * Not memoized: every read asks httpClientHelper again. This class adds no AuthInterceptor, so
     * no token is attached.
     */
    // Property access for the Kotlin callers; the JVM names stay the get... functions above.
    val sessionRenewalClientCallAlways: OkHttpClient
        @JvmName("sessionRenewalClientCallAlwaysProperty") get() = getSessionRenewalClientCallAlways()
    val sessionRenewalClientCallAlwaysWithoutCache: OkHttpClient
        @JvmName("sessionRenewalClientCallAlwaysWithoutCacheProperty") get() = getSessionRenewalClientCallAlwaysWithoutCache()
    val sessionRenewalClientCallOnlyWhenLoggedIn: OkHttpClient
        @JvmName("sessionRenewalClientCallOnlyWhenLoggedInProperty") get() = getSessionRenewalClientCallOnlyWhenLoggedIn()

    val plainClient: OkHttpClient
        get() {
            // Unlike the renewal clients, each read makes a new call to httpClientHelper, and no
            // AuthInterceptor is added here.
            return httpClientHelper.createCachedClient()
        }

    val plainClientWithoutCache: OkHttpClient
        get() {
            return httpClientHelper.createClient()
        }
}
