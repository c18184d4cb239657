/*
 * Renders a marketing coupon banner through Compose inside the host binding's root, wrapped in the
 * common theme. Each showBanner call replaces the previous composition content, and the click
 * handler goes straight to the component.
 */
package app.home.sections

import androidx.viewbinding.ViewBinding
import app.binding.ComposeHostBinding
import de.belvevel.lib.presentation.contentful.marketingbanner.compose.MarketingCouponBannerComponent
import de.belvevel.lib.presentation.contentful.marketingbanner.model.MarketingBannerModel
import app.theme.CommonTheme

class MarketingCouponBannerSection(viewBinding: ComposeHostBinding) : BaseSectionViewHolder<ViewBinding>(viewBinding) {

    fun showBanner(marketingCouponBannerModel: MarketingBannerModel, onClick: (Any) -> Unit) {
        (getBinding() as ComposeHostBinding).root.setContent {
            CommonTheme {
                MarketingCouponBannerComponent(marketingCouponBannerModel, onClick)
            }
        }
    }
}
