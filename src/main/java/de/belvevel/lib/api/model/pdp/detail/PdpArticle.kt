/*
 * Models one article as Jackson binds it. Only id and variantId have no default, so every other
 * field stays null when absent.
 */
package de.belvevel.lib.api.model.pdp.detail

import de.belvevel.lib.api.model.pdp.ingredients.AnalyticalComponent
import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Ignoring unknown properties lets extra JSON fields be skipped instead of failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class PdpArticle(
  val id: Int,
  val variantId: Int,
  val available: Boolean? = null,
  val whileStockLasts: Boolean? = null,
  val description: String? = null,
  val price: Price? = null,
  val secondaryPrice: SecondaryPrice? = null,
  val selectionSteps: List<String>? = null,
  val analysis: List<AnalyticalComponent>? = null,
  val articleVoucherPrice: VoucherArticleModel? = null,
  val backInStockDate: String? = null,
  val ixnoBex: PdpArticleIxnobex? = null,
  val modifiedPrice: PDPModifiedPrice? = null,
  val alternateModifiedPrice: PDPModifiedPrice? = null
)
