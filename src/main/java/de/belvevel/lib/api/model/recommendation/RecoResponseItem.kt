/*
 * Serializable recommendation group; an absent recommendations field decodes as an empty list,
 * explicit null stays null.
 */
package de.belvevel.lib.api.model.recommendation

import kotlinx.serialization.Serializable

@Serializable
data class RecoResponseItem(
    val caption: String?,
    val name: String?,
    val recommendations: List<Recommendation>? = emptyList(),
)
