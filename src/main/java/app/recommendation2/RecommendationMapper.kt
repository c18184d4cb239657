/*
 * Converts recommendation API response items into section models, each with a container name, a
 * caption and a list of product cards built from its recommendations. Missing text fields become
 * empty strings, and a missing recommendation list becomes an empty list.
 */
package app.recommendation2

import app.mapping.toRecommendationModel
import app.recommendation.ui.RecoUiModel
import app.recommendation3.RecommendationModel
import de.belvevel.lib.api.model.recommendation.RecoResponseItem
import de.belvevel.lib.api.model.recommendation.Recommendation

fun List<RecoResponseItem>.toRecoSections(): List<RecommendationModel> {
    return map {
        RecommendationModel(
            container = it.name.orEmpty(),
            caption = it.caption.orEmpty(),
            items = it.recommendations?.toProducts().orEmpty(),
        )
    }
}

/**
 * Every card starts with isInWishlist false. When feedback is absent, rating and reviewCount are 0
 * and the formatted count is null. Badge flags are set only when explicitly true.
 */
private fun List<Recommendation>.toProducts(): List<RecoUiModel> {
    return map {
        RecoUiModel(
            productId = it.product.shopIdentifier,
            variantId = it.article.variantId,
            imageUrl = it.product.pictureUrl,
            priceData = it.toRecommendationModel(),
            rating = it.product.feedbackAggregate?.rating ?: 0,
            title = it.product.name,
            sponsored = it.product.badges?.sponsored == true,
            isBelvevelChoice = it.product.badges?.belvevelChoice?.active == true,
            link = it.product.link,
            reviewCountFormatted = it.product.feedbackAggregate?.reviewCount?.toString(),
            isInWishlist = false,
            trackingId = it.trackingId,
            reviewCount = it.product.feedbackAggregate?.reviewCount ?: 0,
        )
    }
}
