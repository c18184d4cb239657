/*
 * Holds one order as read from an order query JSON response: addresses, customer, lines, site,
 * totals and status.
 */
package de.belvevel.lib.api.model.orderquery

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are ignored instead of failing deserialization, so extra response fields
 * are tolerated.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderResource(
	val billingAddress: OrderAddress?,
	val channel: String,
	val created: String,
	val currency: String,
	val customer: Customer,
	val exchangeRate: Int?,
	val invoiceCurrency: String?,
	val locale: String,
	val orderId: String,
	val orderLines: List<OrderLine>,
	val shippingAddress: OrderAddress,
	val site: Site,
	val totalValue: Double,
    val status: String?
)
