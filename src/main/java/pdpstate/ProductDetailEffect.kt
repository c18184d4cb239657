package pdpstate

import app.model.SellerModel

/**
 * One-off effects of the product details tab, collected once by DetailTabFragment: navigation,
 * dialogs, the cart overlay, the gallery or video and the wishlist result.
 */
sealed interface ProductDetailEffect {
    object ShowCartOverlay : ProductDetailEffect
    object NavigatePrimary : ProductDetailEffect
    object NavigateSecondary : ProductDetailEffect
    object ShowGenericError : ProductDetailEffect
    object Close : ProductDetailEffect
    object OpenShippingCosts : ProductDetailEffect
    object ShowChoiceLabelInfo : ProductDetailEffect
    object RequestAccount : ProductDetailEffect
    data class WishlistUpdated(val removed: Boolean) : ProductDetailEffect
    data class MaxQuantityReached(val maxQuantity: Int) : ProductDetailEffect
    data class OpenExternalUrl(val url: String) : ProductDetailEffect
    data class OpenSlideShow(val position: Int) : ProductDetailEffect
    data class PlayVideo(val link: String) : ProductDetailEffect
    data class OpenWebUrl(val url: String) : ProductDetailEffect
    data class ShowSellerInfo(val seller: SellerModel) : ProductDetailEffect
}
