package de.belvevel.lib.model

import json.IgnoreProperties

/**
 * The customer may be absent; the cart and delivery service provider must be present.
 */
@IgnoreProperties(ignoreUnknown = true)
data class OrderCart(
    val cart: Cart,
    val customer: Customer?,
    val delivery_service_provider: DeliveryServiceProvider,
    val payment_method: String
)
