/*
 * Serializable recommendation article holding a nullable unit and an integer variant id.
 */
package de.belvevel.lib.api.model.recommendation

import kotlinx.serialization.Serializable

@Serializable
data class RecoArticle(
    val unit: String?,
    val variantId: Int
)
