package de.belvevel.lib.api.model.deliverystate

import R4.p_2
import R4.w_2

/**
 * Pairs an order string with a non-null parcel list, which may be empty.
 */
@p_2(ignoreUnknown = true)
data class DeliveryStateItem(
        @w_2("order") val order: String,
        @w_2("parcels") val parcels: List<Parcel>
)
