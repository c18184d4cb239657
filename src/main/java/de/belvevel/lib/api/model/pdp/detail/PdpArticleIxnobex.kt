package de.belvevel.lib.api.model.pdp.detail

import x5.p_2

/**
 * Price and label are separate nullable fields, so either can be present without the other.
 */
@p_2(ignoreUnknown = true)
data class PdpArticleIxnobex(
  val discountedPrice: Double? = null,
  val discountedPriceLabel: String? = null
)
