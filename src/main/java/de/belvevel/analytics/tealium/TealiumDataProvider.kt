/*
 * Builds the payloads the tracker sends. Consent data comes straight from AnalyticsDataProvider.
 * Event models are flattened to maps by Jackson and then merged with the shared analytics data.
 */
package de.belvevel.analytics.tealium

import com.fasterxml.jackson.annotation.JsonInclude
import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.module.kotlin.jacksonObjectMapper
import com.tealium.core.Tealium
import com.tealium.core.persistence.Expiry
import de.belvevel.analytics.tealium.models.TlData
import tracking.AnalyticsDataProvider

class TealiumDataProvider(private val analyticsDataProvider: AnalyticsDataProvider) {

    fun getConsentMap(): Map<String, Any> {
        return analyticsDataProvider.getConsentData()
    }

    fun setKnownVisitorId(id: String?) {
        id?.let {
            // Does nothing when no Tealium instance is registered under that name.
            Tealium.get("tealium_android")?.dataLayer?.putString("tealium_visitor_id", it, Expiry.FOREVER)
        }
    }

    fun toEventMap(tealiumData: TlData?): Map<String, Any>? {
        val map = tealiumData?.let {
            val mapper = jacksonObjectMapper()
            // Null fields are dropped, so unset optional model values never appear as keys.
            mapper.setSerializationInclusion(JsonInclude.Include.NON_NULL)
            mapper.convertValue(it, object : TypeReference<Map<String, Any>>() {})
        }
        // On duplicate keys the analytics data value wins, and a null model yields a null map.
        return map?.plus(analyticsDataProvider.getAnalyticsData())
    }
}
