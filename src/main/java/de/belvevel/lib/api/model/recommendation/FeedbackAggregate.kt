/*
 * Serializable optional rating and review count; either defaults to null when absent.
 */
package de.belvevel.lib.api.model.recommendation

import kotlinx.serialization.Serializable

@Serializable
data class FeedbackAggregate(
    val rating: Int? = null,
    val reviewCount: Int? = null
)
