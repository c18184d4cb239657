/*
 * Pairs an order string with its list of parcels; unknown JSON keys are skipped during parsing.
 */
package de.belvevel.lib.api.model.deliverystate

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryStateItem(
        @JsonProperty("order") val order: String,
        @JsonProperty("parcels") val parcels: List<Parcel>
)
