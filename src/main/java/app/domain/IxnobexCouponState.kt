package app.domain

import de.belvevel.R
import app.model.ProductVariantData
import app.tracking2.VariantManager

data class IxnobexCouponState(
    val isVisible: Boolean = false,
    val options: List<PurchaseOption> = DEFAULT_OPTIONS,
    val isIxnobexSelected: Boolean = false,
    val isFODInIxnobex: Boolean = false,
    val discountFromFOD: String = "",
    val onRadioButtonClicked: (PurchaseType) -> Unit,
    val logoState: IxnobexLogoState = IxnobexLogoState(
        infoIcon = IxnobexInfoIcon(
            size = R.dimen.autoship_info_icon_width,
            tintColor = Emphasis.Neutral
        ),
        onLogoClicked = {}
    )
) {

    // The baseline variant shows the price label, other variants the price without prefix.
    private val isBaseline = VariantManager.uiVariant == VariantManager.UiVariant.BASELINE

    // The Ixnobex option is selected only when an offer exists and is selected. Every other
    // option type takes the opposite, so exactly one side is selected. A missing price gives ""
    // for the main text and null for the secondary text.
    fun buildOptions(product: ProductVariantData): List<PurchaseOption> {
        return options.map { purchaseOption ->
            when (purchaseOption.type) {
                PurchaseType.Ixnobex -> purchaseOption.copy(
                    isSelected = product.ixnobexOffer?.isSelected ?: false,
                    priceText = product.ixnobexOffer?.price?.let {
                        if (isBaseline) it.label else it.priceWithoutPrefix
                    } ?: "",
                    secondaryPriceText = product.ixnobexOffer?.secondaryPrice?.let {
                        if (isBaseline) it.label else it.priceWithoutPrefix
                    }
                )
                else -> purchaseOption.copy(
                    isSelected = product.ixnobexOffer == null || product.ixnobexOffer?.isSelected == false,
                    priceText = (if (isBaseline) product.actualPrice.label else product.actualPrice.priceWithoutPrefix) ?: "",
                    secondaryPriceText = product.tracking?.secondarySpecialPrice,
                    priceData = product.tracking
                )
            }
        }
    }

    // Only options whose type matches are selected. If no option has that type, none is selected,
    // but isIxnobexSelected still follows the argument.
    fun selectOption(selectedOption: PurchaseType): IxnobexCouponState {
        val checkedIsAutoship = selectedOption == PurchaseType.Ixnobex
        return copy(
            options = options.map { it.copy(isSelected = it.type == selectedOption) },
            isIxnobexSelected = checkedIsAutoship
        )
    }

    companion object {
        /**
         * One-time is preselected, so a fresh state starts with exactly one selected option.
         */
        private val DEFAULT_OPTIONS = listOf(
            PurchaseOption(isSelected = true, type = PurchaseType.ONE_TIME),
            PurchaseOption(type = PurchaseType.Ixnobex)
        )
    }
}
