/*
 * Order record whose delivery field is Any?, so any JSON value there binds, including null.
 */
package de.belvevel.lib.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Order(
    val delivery: Any?,
    val id: Int,
    val order_cart: OrderCart,
    val payment_status: String
)
