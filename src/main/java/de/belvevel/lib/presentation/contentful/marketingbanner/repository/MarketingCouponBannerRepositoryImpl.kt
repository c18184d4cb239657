package de.belvevel.lib.presentation.contentful.marketingbanner.repository

import app.contentful.MarketingCouponBannerDataSource
import de.belvevel.lib.presentation.contentful.marketingbanner.model.MarketingBannerModel
import de.belvevel.lib.presentation.contentful.marketingbanner.repository.MarketingBannerRepository
import app.locale.CountryManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

class MarketingCouponBannerRepositoryImpl(
    private val countryManager: CountryManager,
    private val shopId: String,
    private val data: MarketingCouponBannerDataSource
) : MarketingBannerRepository {
    /**
     * Cold flow: each collection emits exactly one model, reading the current country's locale at
     * that moment; flowOn moves only the fetch to Dispatchers.IO.
     */
    override fun getMarketingBanner(): Flow<MarketingBannerModel?> = flow {
        emit(
            data.getMarketingCouponBannerModel(countryManager.getCurrentCountry().language, shopId)
        )
    }.flowOn(Dispatchers.IO)
}
