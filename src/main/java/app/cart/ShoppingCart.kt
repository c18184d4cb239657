package app.cart

import de.belvevel.lib.api.model.cart.CartModel

/**
 * The app-wide cart state that the product, search and cart screens read (quantities, selections,
 * currency, free shipping); every cart answer from the backend is passed to onCartUpdated.
 */
interface ShoppingCart {
    fun getState(): CartState
    fun onCartUpdated(model: CartModel?)
    fun clear()
}
