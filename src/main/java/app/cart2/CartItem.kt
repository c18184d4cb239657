package app.cart2

import de.belvevel.lib.api.model.cart.Article

/**
 * One article row of a shipment in the cart overview.
 */
data class CartItem(val article: Article)
