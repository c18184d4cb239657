/*
 * Review counts for each star rating, five down to one; a count absent from the JSON stays null.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class ReviewCountPerStar(
    val fiveStars: Int? = null,
    val fourStars: Int? = null,
    val threeStars: Int? = null,
    val twoStars: Int? = null,
    val oneStar: Int? = null,
)
