/*
 * Serializable discount with a label, a numeric value and optional font and background colors.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class Discount(
  val label: String,
  val value: Float,
  val fontColor: String?,
  val backgroundColor: String?
)
