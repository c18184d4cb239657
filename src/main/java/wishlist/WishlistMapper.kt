/*
 * Turns products into wishlist cards, one ProductVariantCardModel per article, mixing product
 * fields such as title, rating and seller with article fields such as variant, stock and offers;
 * missing product values fall back to 0, 0f or empty text.
 */
package wishlist

import app.domain.ProductVariantCardModel
import app.model.ProductModel
import app.product.ProductCatalogMapper

/**
 * With products P1 (articles A, B) and P2 (article C), flatMap yields A, B, C and distinctBy drops
 * B; every product whose shopIdentifier is null becomes productId 0, so only the first of those
 * survives. isInWishlist compares the raw nullable shopIdentifier against the wishlist ids.
 */
fun List<ProductModel>.toWishlistItems(
    wishlist: List<Long?>,
): List<ProductVariantCardModel> =
    this
        .flatMap { product ->
            product.articles.map { article ->
                ProductVariantCardModel(
                    productId = product.shopIdentifier ?: 0L,
                    id = article.itemId,
                    quantity = article.cartValue,
                    title = product.name.orEmpty(),
                    variantDescription = article.variantTitle,
                    rating = product.feedbackAggregate?.averageRating ?: 0f,
                    totalRating = product.feedbackAggregate?.reviewCount ?: 0,
                    imageUrl = article.imageUrl.orEmpty(),
                    is3P = article.isThirdPartyType,
                    isOutOfStock = article.isOutOfStock,
                    backInStockDate = article.backInStockDate,
                    seller = product.sellerModel,
                    deliveryDays = product.deliveryDays,
                    isStoreChoice = product.shopChoice == true,
                    iSponsored = ProductCatalogMapper.containsSponsored(product.badges),
                    ixnobexOffer = article.ixnobexOffer,
                    voucherAbdOffer = article.voucherAbdOffer,
                    normalOffer = article.normalOffer,
                    variantId = article.variantId,
                    variantSelection = article.variantSelection,
                    productPath = product.path.orEmpty(),
                    isInWishlist = wishlist.contains(product.shopIdentifier),
                )
            }
        }
        // keep only the first card per id
        .distinctBy { it.productId }
