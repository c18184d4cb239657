/*
 * Lists the actions a cart banner can trigger: dismissing it, opening a link, conditions, product
 * details or an overlay.
 */
package cart.state

import app.model.ProductModel
import pdp.details.ProductDetailArguments

sealed interface BannerAction {
    object Dismiss : BannerAction
    data class OpenAntiparasiticBanner(val link: String?) : BannerAction
    data class GoToConditions(val url: String?) : BannerAction
    data class GoToPdp(val arguments: ProductDetailArguments) : BannerAction
    data class OpenOverlay(val productModel: ProductModel) : BannerAction
}
