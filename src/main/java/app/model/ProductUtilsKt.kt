/*
 * Extension helpers over product variants: they pick the discount label of the variant whose
 * voucher has the highest value, check for badge or voucher offers, and rebuild variants with
 * quantities and voucher selection taken from the cart state.
 */
package app.model

import app.cart.ShoppingCart

fun List<ProductVariantData>.bestDiscountText(): String? {
    var bestVariant: ProductVariantData? = firstOrNull()

    var max = bestVariant?.voucherAbdOffer?.value ?: 0f
    for (variant in drop(1)) {
        val value = variant.voucherAbdOffer?.value ?: 0f
        // Only a strictly larger value replaces the best, so ties keep the earlier variant: for
        // values 5, 10, 10 the second variant wins. A missing offer counts as 0, so if none has a
        // positive value the first variant is kept.
        if (max.compareTo(value) < 0) {
            max = value
            bestVariant = variant
        }
    }

    return bestVariant?.voucherAbdOffer?.discount
}

fun List<ProductVariantData>.hasAnyBadge(): Boolean =
    any { it.ixnobexOffer != null }

fun ProductVariantData.hasBadgeOrVoucher(): Boolean =
    ixnobexOffer != null ||
            voucherAbdOffer != null

fun List<ProductVariantData>.applyCartQuantities(
    cart: ShoppingCart,
    selectedVoucherId: Long?
): List<ProductVariantData> =
    map { variant ->
        val cartQty = cart.getState().articleQuantities
            .getOrDefault(variant.itemId, variant.cartValue)
        // When the cart has no entry for the item, the variant keeps its own cartValue.
        variant.copy(
            cartValue = cartQty,
            voucherAbdOffer = variant.voucherAbdOffer?.copy(
                // An explicit selection wins; otherwise the cart's stored choice is used
                isSelected = if (selectedVoucherId != null)
                    variant.variantId == selectedVoucherId
                else
                    cart.getState().articleCouponApplied
                        .getOrDefault(variant.itemId, false)
            )
        ).also {
            // Carries the original's tracking onto the copy explicitly.
            it.tracking = variant.tracking
        }
    }
