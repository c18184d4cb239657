package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

@Serializable
class StaticConfig {
    /**
     * Every property here has no default, so kotlinx.serialization requires each key in the input;
     * nullable types only allow an explicit null. shopProductCatalogApi is rebuilt at construction
     * and never serialized. If product.baseUrl lacks the exact "/shop-product-api/" segment,
     * slashes included, it equals the product base URL unchanged.
     */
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
        val wishlist: BaseUrl?
    ) {
        // Catalog API address derived from the product API base URL.
        @kotlinx.serialization.Transient
        val shopProductCatalogApi = product.baseUrl.replace("/shop-product-api/", "/shop-product-catalog-api/")
    }

}
