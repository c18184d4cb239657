package app.wishlist

import app.domain.ProductCardModel
import app.model.ProductModel
import app.model.bestDiscountText
import app.product.ProductCatalogMapper

/**
 * Missing fields get defaults: id 0, empty title and image, zero rating and count. isInWishlist is
 * the caller's: the saved-products list passes true for every product it shows.
 */
fun ProductModel.toModel(isInWishlist: Boolean): ProductCardModel = ProductCardModel(
    productId = shopIdentifier ?: 0L,
    isAdded = articles.any { article -> article.cartValue > 0 },
    title = name.orEmpty(),
    rating = feedbackAggregate?.averageRating ?: 0f,
    totalRating = feedbackAggregate?.reviewCount ?: 0,
    imageUrl = pictures?.firstOrNull()?.full ?: articles.firstOrNull()?.imageUrl.orEmpty(),
    price = priceUiData,
    seller = sellerModel?.name,
    isBelvevelChoice = shopChoice == true,
    iSponsored = ProductCatalogMapper.containsSponsored(badges),
    isInWishlist = isInWishlist,
    hasAutosipment = hasProductIxnobex,
    path = path,
    articleIds = articles.map { it.itemId.toString() },
    abdDiscount = articles.bestDiscountText()
)
