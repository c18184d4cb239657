/*
 * Logs AppsFlyer login and registration events that carry only the shared base event data and no
 * extra parameters.
 */
package tracking2

import app.appsflyer.AppsFlyerEvent
import app.appsflyer.BaseEventData

class AuthEventTracker(private val baseEventData: BaseEventData) : AuthTracker {

    override fun trackLogin() {
        AppsFlyerEvent("af_login", baseEventData).logEvent2()
    }

    override fun trackRegistration() {
        AppsFlyerEvent("af_registration", baseEventData).logEvent2()
    }
}
