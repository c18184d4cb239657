package de.belvevel.lib.api.model.deliverystate

import R4.p_2
import R4.w_2

/**
 * statusCode is the only non-null field without a default. splitOrder and orderId are mutable, and
 * splitOrder stays false unless set.
 */
@p_2(ignoreUnknown = true)
data class Parcel(
        @w_2("outForDeliveryDate") val outForDeliveryDate: String?,
        @w_2("parcelId") val parcelId: String?,
        @w_2("productPicture") val productPicture: ProductPicture?,
        @w_2("productTitle") val productTitle: String?,
        @w_2("quantity") val quantity: Int?,
        @w_2("remark") val remark: String?,
        @w_2("statusCode") val statusCode: OrderStatus,
        @w_2("successful") val successful: String?,
        @w_2("splitOrder") var splitOrder: Boolean = false,
        @w_2("orderId") var orderId: String?
)
