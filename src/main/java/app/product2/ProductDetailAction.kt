package app.product2

import app.model.SellerModel

/**
 * One-off events of the product details tab's view model, handled once by the screen: dialogs,
 * links, the gallery or video, cart results and the wishlist state.
 */
sealed interface ProductDetailAction {
    object ShowDeliveryInfo : ProductDetailAction
    object ShowTooltip : ProductDetailAction
    object ShowDefaultSellerInfo : ProductDetailAction
    object ShowMoreInfo : ProductDetailAction
    object Refresh : ProductDetailAction
    object ShowLoading : ProductDetailAction
    object ShowError : ProductDetailAction
    object CartUpdated : ProductDetailAction
    data class ShowSellerInfo(val seller: SellerModel) : ProductDetailAction
    data class OpenReturnPolicy(val url: String) : ProductDetailAction
    data class OpenVideo(val link: String) : ProductDetailAction
    data class OpenImage(val position: Int) : ProductDetailAction
    data class FavoriteState(val isFavorite: Boolean) : ProductDetailAction
    data class MaxQuantityError(val quantity: Int) : ProductDetailAction
    data class OpenUrl(val url: String) : ProductDetailAction
}
