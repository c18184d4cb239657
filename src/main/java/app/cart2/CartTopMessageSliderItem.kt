/*
 * Describes one cart top message by type, with optional text fields and a cart-invalidation flag.
 */
package app.cart2

data class CartTopMessageSliderItem(
    val type: CartTopMessageType,
    val minEdd: String? = null,
    val maxEdd: String? = null,
    val messageParameter: Any? = null,
    val text: String? = null,
    val title: String? = null,
    val invalidateCart: Boolean = false
) {

}
