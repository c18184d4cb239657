package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

/**
 * The same prices in the site's second currency; minLabel is the "from" label of a price range.
 */
@Serializable
data class SecondaryCurrency(
    val price: Price? = null,
    val referencePrice: Price? = null,
    val unitPrice: Price? = null,
    val minLabel: String? = null,
)
