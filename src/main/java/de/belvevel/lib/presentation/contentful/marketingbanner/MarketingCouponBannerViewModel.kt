/*
 * Decides whether to show a marketing coupon banner and applies its coupon to the cart.
 * getMarketingBanner combines the repository's banner content with an A/B variant flow; only a
 * Loaded variantA lets a banner through. After that, campaign timing, login state, new-customer
 * status and order history for the campaign choose between showBanner and hideBanner, which both
 * write the one UI-event state flow. addCouponToCart runs on its own: it tracks each attempt and
 * then reports one result on a shared flow.
 */
package de.belvevel.lib.presentation.contentful.marketingbanner

import app.analytics.Analytics
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import apiresult.ApiCallResult
import apiresult.successOrNull
import de.belvevel.lib.presentation.contentful.marketingbanner.model.MarketingBannerModel
import app.contracts.VersionInfo
import app.coupon2.AddCouponRepository
import de.belvevel.lib.presentation.contentful.marketingbanner.MarketingBannerUIEvent.None
import de.belvevel.lib.presentation.contentful.marketingbanner.MarketingBannerUIEvent.Show
import de.belvevel.lib.presentation.contentful.marketingbanner.data.AppMarketingBannerVariant
import java.time.Duration
import java.time.OffsetDateTime
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.launch
import app.locale.CountryManager
import de.belvevel.lib.presentation.contentful.marketingbanner.repository.MarketingBannerRepository
import app.tracking2.VariantCache
import app.tracking2.VariantState

class MarketingCouponBannerViewModel(
    private val marketingBannerRepository: MarketingBannerRepository,
    private val addCouponRepository: AddCouponRepository,
    internal val appMarketingBannerHelper: AppMarketingBannerHelper,
    private val adobeRemoteConfigHelper: VariantCache,
    private val currentCountryData: VersionInfo,
    private val countryManager: CountryManager,
) : ViewModel() {

    /**
     * Starts as None and keeps only the newest decision, so a collector that subscribes later sees
     * the current banner state.
     */
    private val _marketingBannerUIEvent: MutableStateFlow<MarketingBannerUIEvent> = MutableStateFlow(None)
    val marketingBannerUIEvent: StateFlow<MarketingBannerUIEvent> = _marketingBannerUIEvent

    /**
     * Has no replay or buffer, so a result emitted while nobody collects is dropped.
     */
    private val _marketingCouponApplyResult: MutableSharedFlow<MarketingCouponApplyResult> = MutableSharedFlow()
    val marketingCouponApplyResult: SharedFlow<MarketingCouponApplyResult> = _marketingCouponApplyResult

    /**
     * True only when the current versionCode equals the siteId of a PL, FR or NL country; lazy, so
     * it is computed once per view model.
     */
    val isAppMarketingBannerABTestEligible: Boolean by lazy {
        countryManager
            .buildCountryList()
            .filter {
                it.region == "PL" || it.region == "FR" || it.region == "NL"
            }
            .map {
                it.siteId
            }
            .contains(currentCountryData.versionCode)
    }

    /**
     * Users who are not eligible get a flow that is already Loaded with variantA, so for them the
     * banner never waits on remote config.
     */
    private fun getAbTestingFlow() = if (isAppMarketingBannerABTestEligible) {
        adobeRemoteConfigHelper
            .observeVariant("marketing_banner_visibility_android_v2", AppMarketingBannerVariant)
    } else {
        flow {
            emit(
                VariantState.Loaded(
                    AppMarketingBannerVariant.variantA
                )
            )
        }
    }

    internal fun hideBanner() {
        _marketingBannerUIEvent.value = None
    }

    //A missing start or end time is not checked; if both are missing the campaign is always running.
    //The time difference is calculated with the help of the offset which is present in each ISO date
    internal fun isCampaignBetweenStartAndEndTime(startTime: String?, endTime: String?): Boolean {
        if (startTime == null && endTime == null) {
            return true
        }
        // OffsetDateTime.parse throws on a string that is not an ISO date with an offset, and
        // nothing here catches it.
        val offsetDateTimeOfStartTime = startTime?.let { OffsetDateTime.parse(it) }
        val offSetDateTimeOfEndTime = endTime?.let { OffsetDateTime.parse(it) }
        // Uses the start offset when there is one, otherwise the end offset.
        val campaignOffset = (offsetDateTimeOfStartTime ?: offSetDateTimeOfEndTime)?.offset ?: return true
        // This keeps the current instant and only expresses it in the campaign's offset. For example,
        // 10:00+02:00 becomes 09:00+01:00.
        val currentTime = OffsetDateTime.now().withOffsetSameInstant(campaignOffset)
        // Both bounds are exclusive: a difference of exactly zero milliseconds fails, so the
        // campaign is off at its exact start instant and from its exact end instant.
        return (offsetDateTimeOfStartTime == null ||
                Duration.between(offsetDateTimeOfStartTime, currentTime).toMillis() > 0) &&
                (offSetDateTimeOfEndTime == null ||
                        Duration.between(currentTime, offSetDateTimeOfEndTime).toMillis() > 0)
    }

    /**
     * Tracks the display event on every call, so each qualifying emission is counted again.
     */
    internal fun showBanner(result: MarketingBannerModel) {
        _marketingBannerUIEvent.value = Show(result)
        Analytics.trackAction("app.marketingbanner.displayed: yes", null)
    }

    fun addCouponToCart(couponCode: String) {
        viewModelScope.launch {
            // An exception thrown by addCoupon becomes a Failure, which leads to the failed
            // tracking and a Failed result.
            val result =
                runCatching { addCouponRepository.addCoupon(couponCode) }
                    .getOrElse { ApiCallResult.Failure(Error(it)) }
            if (result is ApiCallResult.Success) {
                Analytics.trackAction("app.marketingbanner.coupon: activated", null)
                // A Success can still carry cart messages; the first message's code is tracked as
                // a failure, yet the emitted result stays Success.
                result.successOrNull()?.cartMessages?.firstOrNull()?.code?.let { error ->
                    Analytics.trackAction("app.marketingbanner.coupon: failed", mapOf("error" to error))
                }
            } else {
                Analytics.trackAction("app.marketingbanner.coupon: failed", null)
            }
            _marketingCouponApplyResult.emit(
                if (result is ApiCallResult.Success) {
                    MarketingCouponApplyResult.Success
                } else {
                    MarketingCouponApplyResult.Failed
                },
            )
        }
    }

    fun getMarketingBanner() {
        viewModelScope.launch {
            // Emits once both flows have produced a value and again whenever either changes; a
            // variant that is not Loaded maps to null and leaves the UI event unchanged.
            combine(
                marketingBannerRepository.getMarketingBanner(),
                getAbTestingFlow(),
            ) { bannerContent, variantState ->
                if (variantState is VariantState.Loaded) {
                    bannerContent to variantState.variant
                } else {
                    null
                }
            }
                .flowOn(Dispatchers.IO)
                .collectLatest { variantStateActualValue ->
                    variantStateActualValue ?: return@collectLatest

                    val (bannerContent, variant) = variantStateActualValue
                    if (variant != AppMarketingBannerVariant.variantA) {
                        hideBanner()
                        return@collectLatest
                    }

                    if (bannerContent != null && isCampaignBetweenStartAndEndTime(bannerContent.startTime, bannerContent.endTime)) {
                        val storedCampaignId = appMarketingBannerHelper.getCurrentCampaignIDFromLocal()
                        val campaignIDFromRemote = bannerContent.campaignId
                        // Stores the new id only when an id is already stored and differs from the
                        // remote one.
                        if (storedCampaignId != campaignIDFromRemote && storedCampaignId != null) {
                            appMarketingBannerHelper.storeNewCampaignIdAndFlag(campaignIDFromRemote, storedCampaignId)
                        }
                        // Guests see any banner inside its time window; logged-in customers see it
                        // only if they are new and have no order for this campaign.
                        if (!appMarketingBannerHelper.isCustomerLoggedIn()) {
                            showBanner(bannerContent)
                        } else {
                            if (appMarketingBannerHelper.isCustomerNew() && !appMarketingBannerHelper.isOrderPlacedForCampaign(
                                    bannerContent.campaignId,
                                )
                            ) {
                                showBanner(bannerContent)
                            } else {
                                hideBanner()
                            }
                        }
                    } else {
                        hideBanner()
                    }
                }
        }
    }
}
