package app.tracking

/**
 * Model used to add an item to the cart.
 */
data class CartItemSelection(val quantity: Int,
                             val articleId: Long,
                             val variantId: Long,
                             val price: Double = 0.0,
                             val voucherApplied: Boolean,
                             val trackCartEvent: Boolean,
                             val index: Int,
                             val isIxnobexApplied: Boolean,
                             val has3PType: Boolean = false)
