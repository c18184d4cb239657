package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

/**
 * Decoding fails as a whole if any non-nullable nested section is missing.
 */
@Serializable
data class StaticConfig(
    val websites: Websites,
    val paths: Paths,
    val apiUrls: ApiUrls
) {

    @Serializable
    data class ApiUrls(
        val product: Product,
        val category: ShopCategories,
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
        val feedback: BaseUrl?,
        val wishlist: BaseUrl?,
        // Derived from the product API base URL unless given explicitly
        val shopProductCatalogApi: String = product.baseUrl.replace("/shop-product-api/", "/shop-product-catalog-api/")
    )

    companion object {
        const val fallBackApiUrl: String = "https://url"
    }
}
