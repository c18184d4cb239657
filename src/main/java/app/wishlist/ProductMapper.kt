package app.wishlist

import app.domain.ProductCardModel
import app.model.ProductModel
import app.model.bestDiscountText
import app.productutils.hasProductIxnobex

/**
 * Missing fields get defaults: id 0, empty title and image, zero rating and count, not saved.
 */
fun ProductModel.toModel(): ProductCardModel = ProductCardModel(
    id = shopIdentifier ?: 0L,
    isAddedToCart = articles.any { article -> article.selectedQuantity > 0 },
    title = name.orEmpty(),
    averageRating = feedbackAggregate?.averageRating ?: 0f,
    ratingCount = feedbackAggregate?.ratingCount ?: 0,
    productImageView = pictures?.firstOrNull()?.description.orEmpty(),
    badges = priceUiData,
    freeLabel = if (articles.any { it.hasPromotion }) promotion?.label else null,
    isSaved = isOnWishlist ?: false,
    showAddToCart = true,
    showIxnobex = ixnobex.hasProductIxnobex(),
    description = description,
    articleId = articles.map { it.itemId },
    discountTags = articles.bestDiscountText(),
    isSponsored = isSponsored
)
