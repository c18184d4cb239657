/*
 * Serializable holder for a line item's two discounts, each nullable so either may be absent.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class LineItemDiscounts(
  val articleBasedDiscount: ArticleBasedDiscount?,
  val ixnobexDiscount: IxnobexDiscount?,
)
