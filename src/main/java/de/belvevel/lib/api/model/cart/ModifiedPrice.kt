/*
 * Serializable price pair: the actual price is required, while the before price may be null.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class ModifiedPrice(
  val beforePrice: ColorPrice?,
  val actualPrice: ColorPrice,
)
