/*
 * Sends events to the Tealium instance named tealium_android and skips silently when none exists.
 * Consent updates are sent without any consent check. Both trackEvent overloads send only when
 * targeting consent is granted. The model overload converts its params through
 * TealiumDataProvider, while the map overload passes them unchanged.
 */
package de.belvevel.analytics.tealium

import app.core.ConsentPrefs
import com.tealium.core.Tealium
import com.tealium.dispatcher.TealiumEvent
import de.belvevel.analytics.tealium.models.TlData

class TealiumEventTracker(
    val consentDataProvider: ConsentPrefs,
    private val tealiumDataProvider: TealiumDataProvider,
) {

    fun trackConsent() {
        Tealium.get("tealium_android")?.track(
            TealiumEvent(CONSENT_UPDATE, tealiumDataProvider.getConsentMap())
        )
    }

    fun trackEvent(
        name: String,
        params: TlData?
    ) {
        Tealium.get("tealium_android")?.takeIf {
            // Checked on every call, so a consent change applies to the next event.
            consentDataProvider.isTargetingConsent()
        }?.track(
            TealiumEvent(
                name,
                tealiumDataProvider.toEventMap(params)
            )
        )
    }

    fun trackEvent(
        name: String,
        params: Map<String, Any>?
    ) {
        Tealium.get("tealium_android")?.takeIf {
            consentDataProvider.isTargetingConsent()
        }?.track(
            TealiumEvent(
                name,
                params
            )
        )
    }

}
