/*
 * Serializable model of one offer, with a required id and price and nullable stock, discount,
 * seller, pricing and delivery details.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class Offer(
    val deliveryDays: DeliveryDays?,
    val discount: Discount?,
    val id: String,
    val outOfStock: Boolean?,
    val price: Price,
    val referencePrice: Price?,
    val secondaryCurrency: SecondaryCurrency?,
    val seller: Seller?,
    val tooltip: Tooltip?,
    val type: OfferType = OfferType.UNKNOWN,
    val unitPrice: Price?,
    val backInStockDate: String?
)
