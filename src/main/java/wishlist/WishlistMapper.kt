package wishlist

import app.domain.ProductVariantCardModel
import app.model.ProductModel
import app.product.ProductCatalogMapper

/**
 * One card is built per article, then distinctBy keeps only the first card for each cardId. A
 * product with three articles gives one card, for its first article. Products with no
 * shopIdentifier all share cardId 0L, so only the first of them survives.
 */
fun List<ProductModel>.toWishlistItems(
    wishlist: List<Long?>,
): List<ProductVariantCardModel> =
    this
        .flatMap { product ->
            product.articles.map { article ->
                ProductVariantCardModel(
                    cardId = product.shopIdentifier ?: 0L,
                    itemId = article.itemId,
                    cartValue = article.cartValue,
                    productName = product.name.orEmpty(),
                    variantTitle = article.variantTitle,
                    averageRating = product.feedbackAggregate?.averageRating ?: 0f,
                    reviewCount = product.feedbackAggregate?.reviewCount ?: 0,
                    imageUrl = article.imageUrl.orEmpty(),
                    isThirdPartyItem = article.isThirdPartyType,
                    isOutOfStock = article.isOutOfStock,
                    backInStockDate = article.backInStockDate,
                    sellerModel = product.sellerModel,
                    deliveryDays = product.deliveryDays,
                    isChoice = product.choice == true,
                    containsSponsored = ProductCatalogMapper.containsSponsored(product.badges),
                    ixnoBexOffer = article.ixnobexOffer,
                    voucherOffer = article.voucherAbdOffer,
                    priceModel = article.normalOffer,
                    variantId = article.variantId,
                    variantSelection = article.variantSelection,
                    productPath = product.path.orEmpty(),
                    tracking = article.tracking,
                    isSelected = wishlist.contains(product.shopIdentifier),
                )
            }
        }
        // keep only the first card per id
        .distinctBy { it.cardId }
