package app.contentful

import de.belvevel.lib.presentation.contentful.marketingbanner.model.MarketingBannerModel

/**
 * Reads the marketing coupon banner of a shop in a language; null when there is none.
 */
interface MarketingCouponBannerDataSource {
    fun getMarketingCouponBannerModel(language: String, shopId: String): MarketingBannerModel?
}
