/*
 * Turns API recommendations into RecoUiModel rows, one per input and in input order. Prices come
 * from the toRecommendationModel extension. Missing feedback data becomes null for rating and
 * formatted count and 0 for reviewCount, and missing badges become false.
 */
package app.recommendation.ui

import app.mapping.toRecommendationModel
import de.belvevel.lib.api.model.recommendation.Recommendation

internal abstract class RecommendationMapper {
    companion object {
        /**
         * A null list yields emptyList(). An empty list yields an empty ArrayList.
         */
        fun mapToUiModels(list: List<Recommendation>?): List<RecoUiModel> {
            return list?.let { notNullRecos ->
                val result = ArrayList<RecoUiModel>(list.size)
                for (recommendation in notNullRecos) {
                    val priceModel = recommendation.toRecommendationModel()
                    result.add(
                        RecoUiModel(
                            priceData = priceModel,
                            title = recommendation.product.name,
                            imageUrl = recommendation.product.pictureUrl,
                            productId = recommendation.product.shopIdentifier,
                            rating = recommendation.product.feedbackAggregate?.rating,
                            reviewCountFormatted = recommendation.product.feedbackAggregate?.reviewCount?.let { "($it)" },
                            sponsored = recommendation.product.badges?.sponsored ?: false,
                            isBelvevelChoice = recommendation.product.badges?.belvevelChoice?.active
                                ?: false,
                            trackingId = recommendation.trackingId,
                            link = recommendation.product.link,
                            variantId = recommendation.article.variantId,
                            isInWishlist = false,
                            reviewCount = recommendation.product.feedbackAggregate?.reviewCount ?: 0
                        )
                    )
                }

                result
            } ?: emptyList()
        }
    }
}
