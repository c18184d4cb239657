package reorder

import app.model.ProductModel
import app.model.ProductVariantData

/**
 * Returns new lists. Only variants whose itemId matches product.itemId take its cartValue and
 * voucherAbdOffer, and all others stay as they are.
 */
fun List<ProductModel>.withSelectedVariant(
    product: ProductVariantData,
): List<ProductModel> {
    return map { item ->
        item.copy(
            articles =
                item.articles.map { variant ->
                    if (product.itemId == variant.itemId) {
                        // A null tracking stays null. Otherwise ixnoBexSelected becomes false
                        // when product has no ixnobex offer.
                        val trackingCopy = variant.tracking?.copy()
                        val updatedVariant = variant.copy(
                            cartValue = product.cartValue,
                            voucherAbdOffer = product.voucherAbdOffer,
                        )
                        // Tracking data is assigned after the copy, with the selection state of the ixnobex offer
                        updatedVariant.tracking = trackingCopy?.copy(ixnoBexSelected = product.ixnobexOffer?.isSelected ?: false)
                        updatedVariant
                    } else {
                        variant
                    }
                },
        )
    }
}
