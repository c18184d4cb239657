package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

/**
 * The seller of one cart shipment; sellerType "1P" marks the shop itself as seller.
 */
@Serializable
data class Seller(
    val id: Int? = null,
    val name: String? = null,
    val sellerType: String? = null,
    val description: String? = null,
    val returnPolicy: String? = null,
    val street1: String? = null,
    val street2: String? = null,
    val city: String? = null,
    val zipcode: String? = null,
    val country: String? = null,
    val termsAndConditions: String? = null,
    val privacyPolicy: String? = null,
    val withdrawalPolicy: String? = null
)
