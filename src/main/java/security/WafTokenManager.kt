/*
 * Sets up an AWS WAF token provider from static configuration and copies its current token into a
 * web cookie. initWaf records the super domain, then on a background IO coroutine builds the
 * provider, registers a token listener and installs an interceptor on the no-auth HTTP client.
 * Each request through that client calls setTokenCookie first, which writes the cookie only when
 * the token differs from the last cached value.
 */
package security

import android.content.Context
import android.webkit.CookieManager
import app.contextapi.ConfigStore
import app.network.HttpClientProvider
import com.amazonaws.waf.mobilesdk.publicmodel.SDKError
import com.amazonaws.waf.mobilesdk.publicmodel.WAFToken
import com.amazonaws.waf.mobilesdk.token.WAFConfiguration
import com.amazonaws.waf.mobilesdk.token.WAFTokenProvider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import okhttp3.Interceptor
import java.util.concurrent.atomic.AtomicReference

class WafTokenManager(
    private val context: Context,
    private val contextConfigData: ConfigStore,
    private val httpClientNoAuthHelper: HttpClientProvider
) {
    private var tokenProvider: WAFTokenProvider? = null
    private var superDomain: String? = null
    /**
     * Starts empty, so while the provider has no token the computed value is also empty and no
     * cookie is written; a first token "abc" differs from "" and sets the cookie once, and later
     * requests still seeing "abc" skip it.
     */
    private val tokenCache = AtomicReference<String>("")
    private val logTag: String? = WafTokenManager::class.simpleName

    // Sets the WAF token cookie for the super domain whenever the token changes
    private fun setTokenCookie() {
        val str = superDomain
        // Nothing happens until initWaf has set the super domain.
        if (str != null) {
            val wAFTokenProvider = tokenProvider
            var value = ""
            if (wAFTokenProvider != null) {
                val token = wAFTokenProvider.token
                val value2 = token?.value
                if (value2 != null) {
                    value = value2
                }
            }
            if (value != tokenCache.get()) {
                tokenCache.getAndSet(value)
                CookieManager.getInstance().setCookie(".$str", "aws-waf-token=$value")
            }
        }
    }

    fun registerTokenListener() {
        val wAFTokenProvider = tokenProvider
        if (wAFTokenProvider != null) {
            wAFTokenProvider.onTokenReady { wafToken, sdkError -> handleTokenReady(wafToken, sdkError) }
        }
    }

    private fun handleTokenReady(wafToken: WAFToken?, sdkError: SDKError?) {
        if (sdkError != null) {
            val value = sdkError.value
            if (value != null && value.length > 0) {
                // A reported error is not acted on
            }
        }
    }

    fun initWaf() {
        superDomain = contextConfigData.staticConfig.apiUrls.wafService.superDomain
        CoroutineScope(SupervisorJob() + Dispatchers.IO).launch {
            val wafService = contextConfigData.staticConfig.apiUrls.wafService
            val apiUrl = wafService?.apiUrl
            // Without an integration URL no provider or interceptor is created, so setTokenCookie
            // never runs.
            if (apiUrl == null) {
                return@launch
            }
            val configuration = WAFConfiguration.builder().applicationIntegrationURL(apiUrl)
                .domainName(superDomain).build()
            // The provider is assigned before registerTokenListener runs, because that method does
            // nothing while the field is still null.
            tokenProvider = WAFTokenProvider(context.applicationContext, configuration)
            registerTokenListener()
            httpClientNoAuthHelper.setWafTokenInterceptor(Interceptor { chain ->
                setTokenCookie()
                chain.proceed(chain.request())
            })
        }
    }
}
