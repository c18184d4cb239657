/*
 * Holds one product article read from serialized data, with the id, variant id, name and offers
 * always set and the other details nullable.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

/**
 * None of the properties has a default, so by default the generated serializer requires each one
 * in the input; the nullable ones may be null.
 */
@Serializable
data class Article(
    val id: Long,
    val variantId: String,
    val name: String,
    val analysis: List<Analysis>?,
    val badges: List<String>?,
    val bonusPoints: Int?,
    val offers: List<Offer>,
    val pictures: List<Picture>?,
    val selectionSteps: List<Int>?,
    val unit: AnalysisUnit?,
    val secondaryCurrency: SecondaryCurrency?
)
