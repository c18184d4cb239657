/*
 * Holds one product's detail data as an immutable value decoded by kotlinx.serialization: its
 * articles, pictures, videos, prices, feedback and texts.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

/**
 * With default Json settings, every key except secondaryCurrency must be present in the input,
 * even those whose value may be null; secondaryCurrency alone has a default and may be omitted.
 */
@Serializable
data class Product(
    val shopIdentifier: Long,
    val articles: List<Article>,
    val badges: List<String>?,
    val brands: List<String>?,
    val description: String?,
    val feedbackAggregate: FeedbackAggregate?,
    val feedingRecommendation: String?,
    val ingredients: String?,
    val name: String?,
    val overlayText: String?,
    val path: String,
    val pictureCount: Int?,
    val pictureUrl: String?,
    val pictures: List<Picture>?,
    val priceAggregate: PriceAggregate?,
    val summary: String?,
    val belvevelChoice: BelvevelChoice?,
    val videos: List<Video>?,
    val additionalInfo: AdditionalInfo?,
    val secondaryCurrency: PriceAggregate? = null,
)
