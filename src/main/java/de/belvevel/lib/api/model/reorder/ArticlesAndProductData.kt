/*
 * Combines earlier order lines with the product lookup result to find the lines that can be
 * reordered. availableArticles is recomputed on every access and rebuilds the identifier set for
 * each line.
 */
package de.belvevel.lib.api.model.reorder

import de.belvevel.lib.api.model.orderquery.OrderLine
import de.belvevel.lib.api.model.pdp.detail.ProductListWithFeedbackModel

data class ArticlesAndProductData (
    val articles: List<OrderLine>,
    val products: ProductListWithFeedbackModel
) {
    // Order lines whose product was loaded and whose variant (the part after the ".") still exists on that product
    val availableArticles get() = articles
        .filter { orderLine -> products.successList.map { model -> model.product?.shopIdentifier }.toSet().contains(orderLine.productIdFromArticleNumber()) }
        .map { orderLine -> ArticleAndProduct(orderLine, products.successList.first { model -> model.product?.shopIdentifier == orderLine.productIdFromArticleNumber() } ) }
        .filter {
            // Takes the segment after the first dot, so "123.4" gives 4. A missing segment gives
            // null, but a non-numeric one throws NumberFormatException.
            val articleIndex = it.article.articleNumber?.split(".")?.getOrNull(1)?.toInt()

            // A null index or a product without articles drops the line.
            it.productModel.product?.articles?.any { article -> articleIndex != null && article.variantId == articleIndex } == true
        }
}
