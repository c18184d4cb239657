/*
 * Cart, delivery service provider and payment method of an order; only customer may be null.
 */
package de.belvevel.lib.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderCart(
    val cart: Cart,
    val customer: Customer?,
    val delivery_service_provider: DeliveryServiceProvider,
    val payment_method: String
)
