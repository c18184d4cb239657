/*
 * State holds the selected variant together with the coupon UI states, and its defaults supply
 * no-op callbacks. withProductOffers and withRecalculatedCoupons each return a copy whose values
 * are derived from selectedProduct. When no product is selected, both coupon states are kept
 * unchanged.
 */
package app.domain

import de.belvevel.R
import app.model.ProductVariantData
import app.product2.hasWebView
import app.product2.isIxnobexEnabled

data class State(
    val selectedProduct: ProductVariantData? = null,
    val isIxnobexEnabled: Boolean = false,
    val ixnobexCouponState: IxnobexCouponState =
        IxnobexCouponState(
            onRadioButtonClicked = ::ignoreAction,
            logoState = IxnobexLogoState(
                logoHeight = R.dimen.autoship_vendor_logo_height,
                infoIcon = IxnobexInfoIcon(
                    size = R.dimen.icon_size_small,
                    tintColor = Emphasis.Neutral
                ),
                onLogoClicked = ::noOp,
            )
        ),
    val abdCouponState: AbdCouponState = AbdCouponState(onCheckboxClicked = ::ignoreFlag),
    val appliedOffers: List<String> = emptyList(),
    val aboName: String?,
) {
    /**
     * This is computed on construction, so each copy re-evaluates it. It is true when there is no
     * product or the cartValue is zero or less, for example a cartValue of 0.
     */
    private val outOfStock: Boolean =
        selectedProduct == null || selectedProduct.cartValue <= 0

    /**
     * Offers are replaced with the product's offerIds, or emptied when no product is selected.
     */
    fun withProductOffers(): State = copy(
        appliedOffers = selectedProduct?.offerIds ?: emptyList(),
    )

    fun withRecalculatedCoupons(): State = copy(
        abdCouponState = selectedProduct
            ?.let { product ->
                with(product) {
                    // The offer is read once into a local, so every use below sees the same value.
                    val voucherAbdOffer = voucherAbdOffer
                    // Being out of stock forces isChecked and isVisible to false, but the discount
                    // still comes from the offer, or "" when there is no offer.
                    abdCouponState.copy(
                        isChecked = if (outOfStock) false
                        else voucherAbdOffer?.isSelected ?: false,
                        isVisible = if (outOfStock) false
                        else product.hasWebView(),
                        discount = voucherAbdOffer?.discount ?: "",
                    )
                }
            }
            ?: abdCouponState,

        ixnobexCouponState = selectedProduct?.let { prd ->
            val aboOffer = prd.ixnobexOffer
            // A missing ixnobexOffer yields false selection flags and an empty discountFromFOD.
            with(ixnobexCouponState) {
                copy(
                    isVisible = prd.isIxnobexEnabled(isIxnobexEnabled),
                    options = buildOptions(prd),
                    isIxnobexSelected = aboOffer?.isSelected ?: false,
                    isFODInIxnobex = aboOffer?.fodInIxnobex ?: false,
                    discountFromFOD = aboOffer?.discountFromFOD ?: "",
                )
            }
        } ?: ixnobexCouponState,
    )

    /**
     * These no-op handlers let State be built with defaults before real callbacks exist.
     */
    companion object {
        private fun ignoreAction(it: PurchaseType) = Unit
        private fun ignoreFlag(flag: Boolean) = Unit
        private fun noOp() = Unit
    }
}
