package de.belvevel.lib.feature.pdp.ui.presentation.details

import app.model.ProductVariantData

/**
 * A variant as the details tab's cart controls changed it, and whether the change is tracked as
 * an add-to-cart.
 */
data class VariantUpdate(val variant: ProductVariantData, val trackAddToCart: Boolean)

fun ProductVariantData.withAddToCartTracking(trackAddToCart: Boolean) = VariantUpdate(this, trackAddToCart)
