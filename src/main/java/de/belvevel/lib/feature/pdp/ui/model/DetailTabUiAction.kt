package de.belvevel.lib.feature.pdp.ui.model

import app.model.ProductVariantData
import app.model.SellerModel

/**
 * Actions the product details tab reports to its view model: info and tooltip clicks, the chosen
 * variant, seller and return-policy links of an item, and a click on an image or video.
 */
sealed interface DetailTabUiAction {
    object IxnobexInfoClicked : DetailTabUiAction
    object DeliveryInfoClicked : DetailTabUiAction
    object TooltipClicked : DetailTabUiAction
    object AnimationsShown : DetailTabUiAction
    object MoreInfoClicked : DetailTabUiAction
    data class VariantSelected(val variant: ProductVariantData) : DetailTabUiAction
    data class SellerInfoClicked(val item: ProductVariantData) : DetailTabUiAction
    data class SellerClicked(val seller: SellerModel) : DetailTabUiAction
    data class ReturnPolicyClicked(val item: ProductVariantData) : DetailTabUiAction
    data class MediaClicked(val youtubeLink: String?, val position: Int) : DetailTabUiAction
}
