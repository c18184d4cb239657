/*
 * Pairs one order line with the product details loaded for it, as built by
 * ArticlesAndProductData.availableArticles.
 */
package de.belvevel.lib.api.model.reorder

import de.belvevel.lib.api.model.orderquery.OrderLine
import de.belvevel.lib.api.model.pdp.detail.ProductDetailModel

data class ArticleAndProduct (
    val article: OrderLine,
    val productModel: ProductDetailModel,
)
