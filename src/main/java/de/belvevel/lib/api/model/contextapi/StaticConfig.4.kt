package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

/**
 * StaticConfig declares no properties of its own and only encloses the nested ApiUrls.
 */
@Serializable
class StaticConfig {
    /**
     * No property has a default, so decoding fails when any key is absent unless the Json instance
     * is configured otherwise. The nullable ones accept an explicit null, and the rest reject it.
     * alternateBaseUrl reuses the BaseUrl type, so both decode from the same shape.
     */
    @Serializable
    data class ApiUrls(
        val product: Product,
        val shopCategories: ShopCategories,
        val bonusPoints: BonusPoints?,
        val cart: Cart,
        val customerAccount: CustomerAccount,
        val customerSettings: CustomerSettings,
        val customerProfile: CustomerProfile?,
        val deliveryStatus: DeliveryStatus?,
        val pns: Pns,
        val myPetProfile: MyPetProfile?,
        val hoppsSearchApi: HoppsSearchApi?,
        val recommendationApi: RecommendationApi?,
        val magazine: Magazine?,
        val zootopiaTrackingApi: ZootopiaTrackingApi?,
        val backendTrackingApi: BackendTrackingApi?,
        val referAFriend: ReferAFriend?,
        val antiParasiticBannerLink: AntiParasiticBannerLink?,
        val antiParasiticBannerImage: AntiParasiticBannerImage?,
        val supportHomeUrl: SupportHomeUrl?,
        val consentPageProvider: ConsentPageProvider?,
        val basePicture: BasePicture,
        val contentful: Contentful?,
        val appCampaign: AppCampaign?,
        val bannerCarouselBasePath: BannerCarouselBasePath?,
        val reorder: Reorder?,
        val orderQuery: OrderQuery?,
        val keycloak: Keycloak,
        val couponProviderService: CouponProviderService?,
        val wafService: WafService,
        val stampCard: StampCard?,
        val feedbackService: FeedbackService,
        val accountDeletion: AccountDeletion?,
        val baseUrl: BaseUrl?,
        val alternateBaseUrl: BaseUrl?,
        val name: String,
    )
}
