/*
 * Contract for tracking an added article with its new quantity and basket price.
 */
package tracking2

interface CartAnalytics {
    fun trackAddToBasket(fromCart: Boolean, articleId: Long, newQuantity: Int, basketPrice: Double)
}
