/*
 * Serializable discount badge data: an optional label with font and background colors.
 */
package de.belvevel.lib.api.model.recommendation

import kotlinx.serialization.Serializable

@Serializable
data class RecoDiscount(
    val label: String?,
    val fontColor: String?,
    val backgroundColor: String?
)
