package variants

/**
 * Called with the product id, the product path and the variant id of the tapped variant card.
 */
typealias VariantCardClickListener = (productId: String, productPath: String, variantId: Long) -> Unit
