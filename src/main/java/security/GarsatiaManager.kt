/*
 * Attaches a device identifier from the Garsatia SDK to the app's traffic. initGarsatia creates
 * the shared SDK instance in the given coroutine scope and, once the SDK reports success, starts a
 * fingerprint tracking request. The identifier read back from that shared instance goes on
 * outgoing requests as a header, through the fallback interceptor installed with the HTTP client
 * provider, and into a web cookie for a given URL. Before the instance exists, both leave requests
 * and cookies unchanged, and SDK failures are logged instead of thrown.
 */
package security

import android.app.Application
import android.content.Context
import android.webkit.CookieManager
import app.network.HttpClientProvider
import app.util2.CrashLogger
import com.garsatia.core.GarsatiaSDK
import com.garsatia.core.callback.GarsatiaCallback
import com.garsatia.core.callback.GarsatiaRequestCallback
import com.garsatia.core.model.GarsatiaError
import com.garsatia.core.model.ResponsePayload
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import okhttp3.Response

class GarsatiaManager(
    val context: Context,
    private val httpClientHelper: HttpClientProvider,
    private val coroutineScope: CoroutineScope,
    private val crashlyticsLogger: CrashLogger
) {

    /**
     * Returns null while no shared SDK instance has been created, so callers read null as not
     * ready yet.
     */
    private fun readDeviceId(): String? {
        val instance = GarsatiaSDK.getSharedInstance()
        return instance?.deviceId
    }

    fun addDeviceIdInterceptor() {
        httpClientHelper.setFallbackInterceptor(object : Interceptor {
            override fun intercept(chain: Interceptor.Chain): Response {
                val deviceId = readDeviceId()
                // Without an identifier the original request goes through untouched instead of
                // carrying an empty header.
                if (deviceId == null) {
                    return chain.proceed(chain.request())
                }
                val builder = chain.request().newBuilder()
                builder.addHeader("x-rvn-id", deviceId)
                return chain.proceed(builder.build())
            }
        })
    }

    fun initGarsatia(brandApiKey: String?) {
        // A null or empty key skips setup entirely, so no instance is created and the interceptor
        // and cookie stay inert.
        if (brandApiKey == null || brandApiKey.length <= 0) {
            return
        }
        coroutineScope.launch {
            GarsatiaSDK.createInstance(
                context as Application,
                brandApiKey,
                callback = object : GarsatiaCallback<GarsatiaSDK>() {
                    override fun failure(error: GarsatiaError) {
                        crashlyticsLogger.logError(
                            error.message ?: "Garsatia setup failed",
                            Exception("Garsatia setup failed with error: ${error.message}")
                        )
                    }

                    override fun success(sdk: GarsatiaSDK?) {
                        // Fingerprinting starts only here, after the instance exists; an earlier
                        // call to trackFingerprint finds no shared instance and does nothing.
                        trackFingerprint()
                    }
                }
            )
        }
    }

    fun trackFingerprint() {
        try {
            val instance = GarsatiaSDK.getSharedInstance()
            if (instance != null) {
                instance.trackFingerprint(object : GarsatiaRequestCallback() {
                    override fun failure(error: GarsatiaError) {
                        crashlyticsLogger.logError(error.toString())
                    }

                    override fun success(payloads: Array<ResponsePayload>?) {
                    }
                })
            }
        } catch (e: Exception) {
            // Exceptions from the SDK call are logged and not propagated, so a tracking problem
            // does not reach the caller.
            crashlyticsLogger.logError("Exception in trackFingerPrint " + e.message)
        }
    }

    fun setDeviceIdCookie(url: String?) {
        if (url == null) {
            return
        }
        val cookieManager = CookieManager.getInstance()
        val deviceId = readDeviceId()
        // The cookie is skipped both for a null URL and before the SDK has produced an identifier.
        if (deviceId == null) {
            return
        }
        cookieManager.setCookie(url, "garsatiaDeviceId=$deviceId")
    }

    companion object
}
