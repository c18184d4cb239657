package de.belvevel.lib.api.model.orderquery

import R4.p_2

/**
 * Only billingAddress, exchangeRate, invoiceCurrency and status accept null; every other field
 * must always be supplied.
 */
@p_2(ignoreUnknown = true)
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
