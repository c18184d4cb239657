/*
 * Cart event payload; a null cart_value is left out of the event map.
 */
package de.belvevel.analytics.tealium.models

data class TlCartEvent(
    val page_type: String,
    val currency: String,
    val cart_value: Double? = null,
    val products: List<TlProduct>
) : TlData
