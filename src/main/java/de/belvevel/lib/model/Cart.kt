package de.belvevel.lib.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are ignored. Fees stay untyped as List<Any>, so their element shape is
 * whatever the parser produces.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Cart (
    /**
     * List of Articles
     */
    val articles: List<Article>,

    /**
     * Cart Id
     */
    val cartId: Int,

    /**
     * currency
     */
    val currency: String,

    /**
     * List of discounts
     */
    val discounts: List<OrderDiscount>,

    /**
     * domain
     */
    val domain: String,

    /**
     * List of fees
     */
    val fees: List<Any>,

    /**
     * locale
     */
    val locale: String,

    /**
     * Delivery service ID
     */
    val selectedDeliveryServiceId: Int,

    /**
     * Site Id
     */
    val siteId: Int,

    /**
     * Cart summary
     */
    val summary: Summary
)
