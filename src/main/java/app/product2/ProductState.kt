package app.product2

import app.domain.AbdCouponState
import app.domain.IxnobexCouponState
import app.domain.IxnobexLogoState
import app.model.ProductModel
import app.model.ProductVariantData
import de.belvevel.lib.api.model.cart.FreeShippingInfo
import de.belvevel.lib.api.model.recommendation.RecoResponseItem

/**
 * Immutable screen state. ixnobexLogoState, ixnobexCouponState, aboName and uiActions
 * have no defaults and must always be supplied.
 */
data class ProductState(
    val variants: List<ProductVariantData> = emptyList(),
    val selectedProduct: ProductVariantData? = null,
    val shouldAutoscroll: Boolean = false,
    val isIxnobexEnabled: Boolean = false,
    val enableMultipleLines: Boolean = false,
    val hasSecondaryCurrency: Boolean = false,
    val enableShortCardWithoutAboAndTooltip: Boolean = false,
    val productPath: String? = null,
    val isSponsoredProduct: Boolean = false,
    val appliedOffers: List<String> = emptyList(),
    val pictures: List<*> = emptyList<Any>(),
    val productInfo: ProductModel? = null,
    val isProductInWishlist: Boolean = false,
    val recommendations: List<RecoResponseItem> = emptyList(),
    val ixnobexLogoState: IxnobexLogoState,
    val ixnobexCouponState: IxnobexCouponState,
    val abdCouponState: AbdCouponState = AbdCouponState(
        onCheckboxClicked = {},
    ),
    val aboName: String?,
    val displayIxnobexOverlay: Boolean = false,
    val showAddedToCartOverlay: Boolean = false,
    val uiActions: (UiAction) -> Unit,
    val shippingInfo: FreeShippingInfo? = null,
    val runAnimationInStickyButton: Boolean = false,
    // Set by the details tab's view model (app.content.ProductDetailViewModel).
    val needToScroll: Boolean = false,
    val trackingPageName: String? = null,
    val shouldAnimateFreeShippingLottie: Boolean = false,
    val hasLongBrandText: Boolean = false,
    val hasZeroOffers: Boolean = false,
    val hasVariants: Boolean = false,
) {
    // The details tab's names for the selection and the gallery pictures
    val selectedVariant: ProductVariantData? get() = selectedProduct
    val images: List<*> get() = pictures

    /** Share of the free-shipping threshold reached, from 0.0 to 1.0. */
    val progress: Double
        get() = shippingInfo?.takeIf { it.freeShippingFrom > 0.0 }
            ?.let { ((it.freeShippingFrom - it.deficitForFreeShipping) / it.freeShippingFrom).coerceIn(0.0, 1.0) } ?: 0.0

    // No bar without free-shipping info, nor while the added-to-cart overlay covers the page
    val isProgressHidden: Boolean get() = shippingInfo == null || showAddedToCartOverlay

    // Empty when nothing is selected or the selection has no offer ids.
    fun withProductOffers(): ProductState = copy(
        appliedOffers = this.selectedProduct?.offerIds ?: emptyList(),
    )

    fun updateVariantsAndCoupons(): ProductState {
        val variantsToUpdate = variants.map {
            // The matching variant is replaced by the selected product instance itself
            val product = if (selectedProduct != null && it.itemId == selectedProduct.itemId) {
                selectedProduct
            } else {
                // Non-matching variants are copied first, so reassigning tracking below never
                // touches the instances in the current list. The selected instance is reused, so
                // its tracking is changed too.
                it.copy()
            }
            // Tracking stays null when the variant had none. Otherwise only ixnoBex is
            // recalculated for this product.
            product.tracking = it.tracking?.copy(ixnoBexSelected = product.hasIxnobex()) ?: it.tracking
            product
        }
        // With no selected product both coupon states are kept as they are. Missing offers fall
        // back to false and an empty discount.
        val updatedIxnobexCoupon = this.selectedProduct?.let { selectedProduct ->
            ixnobexCouponState.copy(
                isVisible = selectedProduct.isIxnobexEnabled(this.isIxnobexEnabled),
                options = ixnobexCouponState.buildOptions(selectedProduct),
                isIxnobexSelected = selectedProduct.ixnobexOffer?.isSelected
                    ?: false,
                isFODInIxnobex = selectedProduct.ixnobexOffer?.fodInIxnobex
                    ?: false,
                discountFromFOD = selectedProduct.ixnobexOffer?.discountFromFOD ?: "",
            )
        } ?: this.ixnobexCouponState

        val updatedAbdCoupon = this.selectedProduct?.let { selectedProduct ->
            abdCouponState.copy(
                isChecked = selectedProduct.voucherAbdOffer?.isSelected ?: false,
                isVisible = selectedProduct.hasWebView(),
                discount = selectedProduct.voucherAbdOffer?.discount ?: "",
            )
        } ?: this.abdCouponState


        return this.copy(
            variants = variantsToUpdate,
            ixnobexCouponState = updatedIxnobexCoupon,
            abdCouponState = updatedAbdCoupon,
        )
    }
}
