/*
 * Serializable recommendation offer with non-null type and price; discount, reference price,
 * tooltip and secondary currency may be left out of the input and then decode as null.
 */
package de.belvevel.lib.api.model.recommendation

import de.belvevel.lib.api.model.pdp.detailv2.SecondaryCurrency
import kotlinx.serialization.Serializable

@Serializable
data class RecoArticleOffer(
    val discount: RecoDiscount? = null,
    val type: String,
    val priceType: String?,
    val price: RecoPrice,
    val referencePrice: RecoPrice? = null,
    val tooltip: RecoTooltip? = null,
    val secondaryCurrency: SecondaryCurrency? = null,
)
