package de.belvevel.lib.api.model.deliverystate

import R4.H_2

/**
 * Describes the status of an order
 *
 * @property value API specific name
 */
enum class OrderStatus(@field:H_2 val value: String) {

    ORDER_RECEIVED("ORDER_RECEIVED"),
    DISPATCHED("DISPATCHED"),
    OUT_FOR_DELIVERY("OUT_FOR_DELIVERY"),
    DELIVERED_TO_CUSTOMER("DELIVERED_TO_CUSTOMER"),
    /**
     * The constant name and the API value are spelled differently, so match on value, not name.
     */
    CANCELED("CANCELLED")
}
