package de.belvevel.lib.api.model.deliverystate

import com.fasterxml.jackson.annotation.JsonValue

/**
 * Describes the status of an order
 *
 * @property value API specific name
 */
enum class OrderStatus(@field:JsonValue val value: String) {

    ORDER_RECEIVED("ORDER_RECEIVED"),
    DISPATCHED("DISPATCHED"),
    OUT_FOR_DELIVERY("OUT_FOR_DELIVERY"),
    DELIVERED_TO_CUSTOMER("DELIVERED_TO_CUSTOMER"),
    /**
     * The constant name and the API value are spelled differently, so match on value, not name.
     */
    CANCELED("CANCELLED")
}
