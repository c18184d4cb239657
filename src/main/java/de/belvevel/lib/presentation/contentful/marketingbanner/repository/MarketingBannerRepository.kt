package de.belvevel.lib.presentation.contentful.marketingbanner.repository

import de.belvevel.lib.presentation.contentful.marketingbanner.model.MarketingBannerModel
import kotlinx.coroutines.flow.Flow

/**
 * The marketing coupon banner of the current country and shop; emits null when there is none.
 */
interface MarketingBannerRepository {
    fun getMarketingBanner(): Flow<MarketingBannerModel?>
}
