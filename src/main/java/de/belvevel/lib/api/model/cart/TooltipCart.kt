/*
 * Serializable cart tooltip: nullable text plus a discount label with its font and background
 * colors.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class TooltipCart(
  val text : String?,
  val discountLabel : String,
  val discountFontColor : String,
  val discountBackgroundColor : String
)
