package app.appsflyer

import com.appsflyer.AppsFlyerLib

/**
 * One AppsFlyer in-app event: the base data plus the params added to it, logged by logEvent2.
 */
class AppsFlyerEvent(private val name: String, private val baseEventData: BaseEventData) {
    private val params = LinkedHashMap<String, Any?>()

    /** A later value for the same key replaces the earlier one. */
    fun addParam(key: String, value: Any?): AppsFlyerEvent {
        params[key] = value
        return this
    }

    fun logEvent2() {
        val values = baseEventData.toParams() + params
        AppsFlyerLib.getInstance().logEvent(baseEventData.context, name, values)
    }
}
