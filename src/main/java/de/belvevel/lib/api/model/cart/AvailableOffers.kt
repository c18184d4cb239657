/*
 * Serializable cart record of a nullable offer id and an offer type that defaults to UNKNOWN when
 * omitted.
 */
package de.belvevel.lib.api.model.cart

import de.belvevel.lib.api.model.pdp.detailv2.OfferType
import kotlinx.serialization.Serializable

@Serializable
data class AvailableOffers(
    val offerId: String?,
    val offerType: OfferType = OfferType.UNKNOWN
)
