/*
 * Defines the events a product screen can send: plain objects for load, click and refresh moments
 * with no data, and data classes that carry article, product path or variant identifiers.
 */
package reorder

sealed interface ProductEvent {
    object ProductsLoaded : ProductEvent

    object CheckoutClicked : ProductEvent

    object ProductsRefreshed : ProductEvent

    object EmptyStateShown : ProductEvent

    object BackClicked : ProductEvent

    object RetryClicked : ProductEvent

    object CartClicked : ProductEvent

    data class CardNotifiedSelection(
        val articleId: Long,
        val productPath: String,
    ) : ProductEvent

    /**
     * Opening a product detail page needs the product id, its path and the numeric id of the
     * chosen variant.
     */
    data class OpenPdp(
        val productId: String,
        val productPath: String,
        val variantId: Long,
    ) : ProductEvent
}
