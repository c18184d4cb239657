package app.auth

import android.content.Context
import app.network.HttpClientProvider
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
    private lateinit var sessionRenewalClientCallAlways: OkHttpClient
    private lateinit var sessionRenewalClientCallAlwaysWithoutCache: OkHttpClient
    private lateinit var sessionRenewalClientCallOnlyWhenLoggedIn: OkHttpClient

    /**
     * Uses the cache directory "sessionRenewalClient". callWhenNoToken becomes AuthInterceptor's
     * includeTokenOnly. True lets token-less requests through; false answers them with a local
     * 403.
     */
    private fun createRenewalClient(callWhenNoToken: Boolean): OkHttpClient {
        val clientBuilder = HttpClientProvider.applyCache(
            httpClientHelper.buildClientBuilder(),
            context,
            "sessionRenewalClient",
        )
        return clientBuilder
            .addInterceptor(AuthInterceptor(authenticationManager, callWhenNoToken))
            .build()
    }

    /**
     * Same interceptor behaviour as createRenewalClient, but without the response cache.
     */
    private fun createRenewalClientWithoutCache(callWhenNoToken: Boolean): OkHttpClient {
        val clientBuilder = httpClientHelper.buildClientBuilder()
        return clientBuilder
            .addInterceptor(AuthInterceptor(authenticationManager, callWhenNoToken))
            .build()
    }

    /**
     * Built on first use and reused afterwards. Requests go out even when no access token is
     * available.
     */
    fun getSessionRenewalClientCallAlways(): OkHttpClient {
        if (!::sessionRenewalClientCallAlways.isInitialized) {
            sessionRenewalClientCallAlways = createRenewalClient(true)
        }
        return sessionRenewalClientCallAlways
    }

    fun getSessionRenewalClientCallAlwaysWithoutCache(): OkHttpClient {
        if (!::sessionRenewalClientCallAlwaysWithoutCache.isInitialized) {
            sessionRenewalClientCallAlwaysWithoutCache = createRenewalClientWithoutCache(true)
        }
        return sessionRenewalClientCallAlwaysWithoutCache
    }

    /**
     * Built on first use. Requests made without an access token get a local 403 and are not sent.
     */
    fun getSessionRenewalClientCallOnlyWhenLoggedIn(): OkHttpClient {
        if (!::sessionRenewalClientCallOnlyWhenLoggedIn.isInitialized) {
            sessionRenewalClientCallOnlyWhenLoggedIn = createRenewalClient(false)
        }
        return sessionRenewalClientCallOnlyWhenLoggedIn
    }

    /**
     * Not memoized: every read asks httpClientHelper again. This class adds no AuthInterceptor, so
     * no token is attached.
     */
    val plainClient: OkHttpClient
        get() {
            return httpClientHelper.createCachedClient()
        }

    val plainClientWithoutCache: OkHttpClient
        get() {
            return httpClientHelper.createClient()
        }
}
