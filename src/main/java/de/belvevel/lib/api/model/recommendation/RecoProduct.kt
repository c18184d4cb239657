/*
 * Serializable recommended-product model; decoding requires name, pictureUrl and shopIdentifier,
 * while badges, feedback and link default to null.
 */
package de.belvevel.lib.api.model.recommendation

import kotlinx.serialization.Serializable

@Serializable
data class RecoProduct(
    val badges: Badges? = null,
    val feedbackAggregate: FeedbackAggregate? = null,
    val link: String? = null,
    val name: String,
    val pictureUrl: String,
    val shopIdentifier: Long,
)
