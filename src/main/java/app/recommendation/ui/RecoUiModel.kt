/*
 * Holds the display data for one recommended product. The three computed properties have no logic
 * of their own: on each access they return the values of reviewCountFormatted, the choice badge
 * flag and sponsored.
 */
package app.recommendation.ui

import app.pricing.PriceModel

data class RecoUiModel(
    val priceData: PriceModel,
    val title: String,
    val imageUrl: String,
    val productId: Long,
    val rating: Int?,
    val reviewCountFormatted: String?,
    val sponsored: Boolean,
    val isBelvevelChoice: Boolean,
    val trackingId: String?,
    val link: String?,
    val variantId: Int,
    val isInWishlist: Boolean,
    val reviewCount: Int
) {
    val reviewCountText: String? get() = reviewCountFormatted
    val isHighlighted: Boolean get() = isBelvevelChoice
    val isSponsored: Boolean get() = sponsored
}
