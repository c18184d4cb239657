/*
 * Immutable data for one product card, holding listing fields, an optional price and seller, and
 * display flags with defaulted badge and variant fields. Read-only properties expose some fields
 * under second names.
 */
package app.domain

import app.pricing.PriceModel

data class ProductCardModel(
    val productId: Long,
    val isAdded: Boolean,
    val title: String,
    val rating: Float,
    val totalRating: Int,
    val imageUrl: String,
    val price: PriceModel.ProductPrice?,
    val seller: String?,
    val isBelvevelChoice: Boolean,
    val iSponsored: Boolean,
    val isInWishlist: Boolean,
    val hasAutosipment: Boolean,
    val path: String?,
    val articleIds: List<String>,
    val abdDiscount: String?,
    val badges: List<String> = emptyList(),
    val showAdditionalBadges: Boolean = false,
    val variantName: String? = null,
    val quantityText: String? = null,
) {
    val id: Long get() = productId
    val reviewCount: Int get() = totalRating
    /**
     * hasIxnobex and isIxnobexEligible both return hasAutosipment, so the two always agree.
     */
    val hasIxnobex: Boolean get() = hasAutosipment
    val isIxnobexEligible: Boolean get() = hasAutosipment
}
