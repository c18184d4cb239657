/*
 * Holds recommended items for the cart. isEmpty is set separately and is not computed from items.
 */
package app.cart2

import de.belvevel.lib.api.model.recommendation.RecoResponseItem

data class RecommendationsInfo (
    val isEmpty: Boolean = true,
    val items: List<RecoResponseItem> = emptyList()
)
