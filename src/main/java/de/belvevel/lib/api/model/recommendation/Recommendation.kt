/*
 * Groups an article, its offers, a nullable tracking id and a product into one
 * kotlinx-serializable record.
 */
package de.belvevel.lib.api.model.recommendation

import kotlinx.serialization.Serializable

@Serializable
data class Recommendation(
    val article: RecoArticle,
    val articleOffers: List<RecoArticleOffer>,
    val trackingId: String?,
    val product: RecoProduct
)
