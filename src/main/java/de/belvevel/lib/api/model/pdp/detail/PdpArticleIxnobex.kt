/*
 * Carries an optional discounted price and its display label, each null when the JSON omits it.
 */
package de.belvevel.lib.api.model.pdp.detail

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class PdpArticleIxnobex(
  val discountedPrice: Double? = null,
  val discountedPriceLabel: String? = null
)
