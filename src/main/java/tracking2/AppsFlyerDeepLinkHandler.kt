/*
 * Gets an AppsFlyer deep link, turns it into a URL string and hands that string to the caller's
 * callback. retrieveDeepLink subscribes a listener with a timeout. When a result arrives, the
 * shared notify lambda clears the subscription, resolves the result and passes on the value.
 */
package tracking2

import android.content.Context
import android.content.Intent
import android.os.Bundle

import app.analytics.Analytics

import com.appsflyer.AppsFlyerLib
import com.appsflyer.deeplink.DeepLinkResult

class AppsFlyerDeepLinkHandler(private val appsFlyerDeepLinkParser: DeepLinkResolver) {

    private companion object {
        // Unsubscribes after the first result so the callback fires only once
        private val notifyDeepLinkResult: (AppsFlyerLib, (String?) -> Unit, AppsFlyerDeepLinkHandler, DeepLinkResult) -> Unit =
            { lib: AppsFlyerLib, function: (String?) -> Unit, handler: AppsFlyerDeepLinkHandler, deepLinkResult: DeepLinkResult ->
                lib.subscribeForDeepLink(null)
                function.invoke(handler.resolveDeepLinkValue(deepLinkResult))
            }
    }

    /**
     * NOT_FOUND, ERROR, an empty or null found value, or a link the resolver rejects all yield
     * null.
     */
    private fun resolveDeepLinkValue(result: DeepLinkResult): String? {
        return when (result.status) {
            DeepLinkResult.Status.FOUND -> {
                val deepLinkValue = result.deepLink.deepLinkValue
                if (deepLinkValue?.isNotEmpty() == true) appsFlyerDeepLinkParser.resolveDeepLink(deepLinkValue) else null
            }

            DeepLinkResult.Status.NOT_FOUND -> null
            DeepLinkResult.Status.ERROR -> {
                // Errors are logged to analytics with the error's text before null is returned.
                Analytics.logEvent("onelink_dl_error", Bundle().apply {
                    putString("message", result.error.toString())
                })
                null
            }
        }
    }

    fun retrieveDeepLink(
        context: Context,
        intent: Intent,
        timeout: Long,
        forceDeepLinking: Boolean,
        onDeepLinkRetrieved: (String?) -> Unit
    ) {
        AppsFlyerLib.getInstance()
            .apply {
                // Inside apply, this is the AppsFlyerLib instance, so the notify lambda
                // unsubscribes from the same instance it subscribed on.
                subscribeForDeepLink({ deepLinkResult ->
                    notifyDeepLinkResult(this, onDeepLinkRetrieved, this@AppsFlyerDeepLinkHandler, deepLinkResult)
                }, timeout)
                // Deep-link processing of the intent starts here only when forced or while the SDK
                // reports it is stopped.
                if (forceDeepLinking || isStopped) {
                    performOnDeepLinking(intent, context)
                }
            }
    }
}
