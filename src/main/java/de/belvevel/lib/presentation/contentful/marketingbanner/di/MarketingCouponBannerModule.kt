/*
 * Dagger wiring for the marketing coupon banner: requests for MarketingCouponBannerDataSource
 * receive MarketingCouponBannerContentfulData, and requests for MarketingBannerRepository receive
 * MarketingCouponBannerRepositoryImpl, so callers depend only on the interfaces and never build
 * these classes themselves.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner.di

import app.contentful.MarketingCouponBannerDataSource
import de.belvevel.lib.presentation.contentful.marketingbanner.repository.MarketingBannerRepository
import dagger.Binds
import dagger.Module
import de.belvevel.lib.presentation.contentful.marketingbanner.data.MarketingCouponBannerContentfulData
import de.belvevel.lib.presentation.contentful.marketingbanner.repository.MarketingCouponBannerRepositoryImpl

@Module
abstract class MarketingCouponBannerModule {

    @Binds
    abstract fun bindMarketingBannerContentfulData(
        marketingCouponBannerContentfulData: MarketingCouponBannerContentfulData
    ): MarketingCouponBannerDataSource

    @Binds
    abstract fun bindMarketingRepository(
        marketingBannerRepository: MarketingCouponBannerRepositoryImpl
    ): MarketingBannerRepository
}
