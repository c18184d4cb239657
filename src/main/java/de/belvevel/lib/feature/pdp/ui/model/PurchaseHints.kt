package de.belvevel.lib.feature.pdp.ui.model

import app.model.ProductVariantData

/**
 * True when the selected variant is not the first one of the list, so the list has to scroll to
 * show it.
 */
fun needsScrollHint(selected: ProductVariantData, variants: List<ProductVariantData>): Boolean =
    variants.indexOfFirst { it.itemId == selected.itemId } > 0

/**
 * True when the variant offers a choice of how to buy it: a subscription or an article-based
 * discount.
 */
fun hasPurchaseOptions(selected: ProductVariantData): Boolean =
    selected.ixnobexOffer != null || selected.voucherAbdOffer != null
