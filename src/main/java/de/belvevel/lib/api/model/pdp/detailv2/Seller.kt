/*
 * Holds a seller's integer id plus nullable name, description, address and policy texts for
 * serialization.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

/**
 * Only id must be non-null when decoded.
 */
@Serializable
data class Seller(
    val id: Int,
    val name: String?,
    val description: String?,
    val returnPolicy: String?,
    val street1: String?,
    val street2: String?,
    val city: String?,
    val zipcode: String?,
    val country: String?,
    val termsAndConditions: String?,
    val privacyPolicy: String?,
    val withdrawalPolicy: String?
)
