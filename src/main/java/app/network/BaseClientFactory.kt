/*
 * Builds OkHttp client builders that keep cookies in the process-wide java.net CookieHandler,
 * stamp every request with caller, version and UTC timestamp headers, and then add up to three
 * optional interceptors. The setters only store interceptors in fields, which buildClientBuilder
 * reads each time it runs, so they must be called before a builder is built; later changes reach
 * only builders made afterwards. If no default CookieHandler exists, it logs, asks
 * WebViewCookieManager to install one and reads the default again, and it leaves the client
 * without a cookie jar if that is still null.
 */
package app.network

import app.util2.AdvertisingIdProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.net.CookieHandler
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import okhttp3.Interceptor
import okhttp3.JavaNetCookieJar
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response

sealed class BaseClientFactory(private val appInfo: AdvertisingIdProvider) {

    /**
     * Each interceptor stays null, and is then skipped, until its setter is called.
     */
    private var userInterceptor: Interceptor? = null
    private var fallbackInterceptor: Interceptor? = null
    private var wafTokenInterceptor: Interceptor? = null

    /**
     * Creates and returns a client builder with configured interceptors
     * and cookie management using [WebViewCookieManager].
     */
    fun buildClientBuilder(): OkHttpClient.Builder {
        // A NullPointerException here is logged and treated as a missing handler, so the fallback
        // below runs.
        val cMgr: CookieHandler? = try {
            CookieHandler.getDefault()
        } catch (e: NullPointerException) {
            FirebaseCrashlytics.getInstance().log("Cookie getDefault throws null pointer exception")
            null
        }

        val client = OkHttpClient.Builder()

        // initCookies installs the default on a background coroutine, so this immediate getDefault
        // can still return null and the client is then built without cookies.
        val cookieHandler = cMgr ?: run {
            FirebaseCrashlytics.getInstance().log("Cookie getDefault is null")
            WebViewCookieManager.initCookies()
            CookieHandler.getDefault()
        }

        cookieHandler?.let {
            client.cookieJar(JavaNetCookieJar(it))
        } ?: run {
            FirebaseCrashlytics.getInstance().log("Cookie getDefault is still null")
        }

        // Always add caller headers
        addCallerHeaders(client)

        // Application interceptors run in the order added, so the caller-header interceptor sees
        // each request first, then the WAF, user and fallback interceptors, each only if set.
        wafTokenInterceptor?.let { client.addInterceptor(it) }
        userInterceptor?.let { client.addInterceptor(it) }
        fallbackInterceptor?.let { client.addInterceptor(it) }

        return client
    }

    fun setUserInterceptor(interceptor: Interceptor) {
        userInterceptor = interceptor
    }

    fun setFallbackInterceptor(interceptor: Interceptor) {
        fallbackInterceptor = interceptor
    }

    fun setWafTokenInterceptor(wafTokenInterceptor: Interceptor) {
        this.wafTokenInterceptor = wafTokenInterceptor
    }

    private fun addCallerHeaders(client: OkHttpClient.Builder) {
        client.addInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val original = chain.request()
                val request: Request = original.newBuilder()
                    .apply {
                        // addHeader appends rather than replaces, so a request that already
                        // carries one of these headers sends both values.
                        addHeader("X-Caller", "mobile-app-android-${appInfo.tenant}")
                        addHeader("X-Caller-Version", appInfo.versionName)
                        // SimpleDateFormat is not thread-safe and this one instance is shared by
                        // concurrent calls, hence the lock.
                        val formattedDate = synchronized(timestampFormat) { timestampFormat.format(Date()) }
                        addHeader("X-Timestamp", formattedDate)
                    }
                    .build()

                return chain.proceed(request)
            }
        })
    }

    /**
     * The literal 'Z' is correct only because the time zone is forced to UTC; the output has
     * millisecond precision.
     */
    private val timestampFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.US)
        .apply { timeZone = TimeZone.getTimeZone("UTC") }
}
