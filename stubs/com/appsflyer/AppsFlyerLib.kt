// Stand-in for the attribution SDK (the served one needs its licence-verification part, which no
// registry here serves, and an attribution server): in-app events are kept in memory while not
// stopped, and a deep link comes only from the opening intent's "deep_link_value" parameter.
package com.appsflyer

import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import com.appsflyer.deeplink.DeepLink
import com.appsflyer.deeplink.DeepLinkListener
import com.appsflyer.deeplink.DeepLinkResult

class AppsFlyerLib private constructor() {

    private var deepLinkListener: DeepLinkListener? = null
    private val events = mutableListOf<Pair<String, Map<String, Any?>>>()

    var isStopped: Boolean = false
        private set

    /** The listener gets the next deep-link result; null unsubscribes. There is no server to wait for. */
    fun subscribeForDeepLink(listener: DeepLinkListener?, timeout: Long = 0L) {
        deepLinkListener = listener
    }

    /** Reports the intent's deep link (FOUND) or its absence (NOT_FOUND) to the listener, on the main thread. */
    fun performOnDeepLinking(intent: Intent, context: Context) {
        val value = intent.data?.getQueryParameter("deep_link_value")
        val result = if (value == null) DeepLinkResult(DeepLinkResult.Status.NOT_FOUND, null, null)
        else DeepLinkResult(DeepLinkResult.Status.FOUND, DeepLink(value), null)
        Handler(Looper.getMainLooper()).post { deepLinkListener?.onDeepLinking(result) }
    }

    fun stop(shouldStop: Boolean, context: Context) {
        isStopped = shouldStop
    }

    fun updateServerUninstallToken(context: Context, token: String) {}

    fun logEvent(context: Context, eventName: String, eventValues: Map<String, Any?>?) {
        if (!isStopped) synchronized(events) { events.add(eventName to eventValues.orEmpty()) }
    }

    companion object {
        private val instance = AppsFlyerLib()

        @JvmStatic
        fun getInstance(): AppsFlyerLib = instance
    }
}
