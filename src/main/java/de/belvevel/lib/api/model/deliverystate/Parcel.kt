/*
 * Describes one parcel within a delivery state, with mostly nullable fields, a required statusCode
 * and two mutable fields.
 */
package de.belvevel.lib.api.model.deliverystate

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * statusCode maps through the JsonValue strings of OrderStatus, so the API value CANCELLED becomes
 * CANCELED. splitOrder defaults to false in the constructor, and both it and orderId can be set
 * after parsing.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Parcel(
        @JsonProperty("outForDeliveryDate") val outForDeliveryDate: String?,
        @JsonProperty("parcelId") val parcelId: String?,
        @JsonProperty("productPicture") val productPicture: ProductPicture?,
        @JsonProperty("productTitle") val productTitle: String?,
        @JsonProperty("quantity") val quantity: Int?,
        @JsonProperty("remark") val remark: String?,
        @JsonProperty("statusCode") val statusCode: OrderStatus,
        @JsonProperty("successful") val successful: String?,
        @JsonProperty("splitOrder") var splitOrder: Boolean = false,
        @JsonProperty("orderId") var orderId: String?
)
