package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

/**
 * apiUrls defaults to null, so a document without that key still decodes, and every endpoint
 * lookup must then handle a missing block.
 */
@Serializable
data class StaticConfig(
    private val apiUrls: ApiUrls? = null,
) {
    // Groups the service endpoint settings; nullable entries must still be present in the input.
    @Serializable
    data class ApiUrls(
        private val product: Product,
        private val category: ShopCategories,
        private val bonusPoints: BonusPoints?,
        private val cart: Cart,
        private val customerAccount: CustomerAccount,
        private val customerSettings: CustomerSettings,
        private val customerProfile: CustomerProfile?,
        private val deliveryStatus: DeliveryStatus?,
        private val pns: Pns,
        private val myPetProfile: MyPetProfile?,
        private val hoppsSearchApi: HoppsSearchApi?,
        private val recommendationApi: RecommendationApi?,
        private val magazine: Magazine?,
        private val zootopiaTrackingApi: ZootopiaTrackingApi?,
        private val backendTrackingApi: BackendTrackingApi?,
        private val referAFriend: ReferAFriend?,
        private val antiParasiticBannerLink: AntiParasiticBannerLink?,
        private val antiParasiticBannerImage: AntiParasiticBannerImage?,
        private val supportHomeUrl: SupportHomeUrl?,
        private val consentPageProvider: ConsentPageProvider?,
        private val basePicture: BasePicture,
        private val contentful: Contentful?,
        private val appCampaign: AppCampaign?,
        private val bannerCarouselBasePath: BannerCarouselBasePath?,
        private val reorder: Reorder?,
        private val orderQuery: OrderQuery?,
        private val keycloak: Keycloak,
        private val couponProviderService: CouponProviderService?,
        private val wafService: WafService,
        private val stampCard: StampCard?,
        private val feedbackService: FeedbackService,
        private val accountDeletion: AccountDeletion?,
        private val feedback: BaseUrl?,
        private val wishlist: BaseUrl?,
    ) {
        // The getters are the only read path, because the fields are private. They must stay
        // private: on the JVM a public val product would generate its own getProduct() and clash
        // with this one.
        fun getProduct(): Product = this.product

        fun getCategory(): ShopCategories = this.category

        fun getBonusPoints(): BonusPoints? = this.bonusPoints

        // Non-null entries such as cart, keycloak, wafService and basePicture make decoding fail
        // when absent or null, so these getters never return null.
        fun getCart(): Cart = this.cart

        fun getCustomerAccount(): CustomerAccount = this.customerAccount

        fun getCustomerSettings(): CustomerSettings = this.customerSettings

        // Nullable entries return null when the input sends null for them, so callers must check
        // before use.
        fun getCustomerProfile(): CustomerProfile? = this.customerProfile

        fun getDeliveryStatus(): DeliveryStatus? = this.deliveryStatus

        fun getPns(): Pns = this.pns

        fun getMyPetProfile(): MyPetProfile? = this.myPetProfile

        fun getHoppsSearchApi(): HoppsSearchApi? = this.hoppsSearchApi

        fun getRecommendationApi(): RecommendationApi? = this.recommendationApi

        fun getMagazine(): Magazine? = this.magazine

        fun getZootopiaTrackingApi(): ZootopiaTrackingApi? = this.zootopiaTrackingApi

        fun getBackendTrackingApi(): BackendTrackingApi? = this.backendTrackingApi

        fun getReferAFriend(): ReferAFriend? = this.referAFriend

        fun getAntiParasiticBannerLink(): AntiParasiticBannerLink? = this.antiParasiticBannerLink

        fun getAntiParasiticBannerImage(): AntiParasiticBannerImage? = this.antiParasiticBannerImage

        fun getSupportHomeUrl(): SupportHomeUrl? = this.supportHomeUrl

        fun getConsentPageProvider(): ConsentPageProvider? = this.consentPageProvider

        fun getBasePicture(): BasePicture = this.basePicture

        fun getContentful(): Contentful? = this.contentful

        fun getAppCampaign(): AppCampaign? = this.appCampaign

        fun getBannerCarouselBasePath(): BannerCarouselBasePath? = this.bannerCarouselBasePath

        fun getReorder(): Reorder? = this.reorder

        fun getOrderQuery(): OrderQuery? = this.orderQuery

        fun getKeycloak(): Keycloak = this.keycloak

        fun getCouponProviderService(): CouponProviderService? = this.couponProviderService

        fun getWafService(): WafService = this.wafService

        fun getStampCard(): StampCard? = this.stampCard

        fun getFeedbackService(): FeedbackService = this.feedbackService

        fun getAccountDeletion(): AccountDeletion? = this.accountDeletion

        // feedback and wishlist share the BaseUrl type, unlike the other entries, which each have
        // their own type.
        fun getFeedback(): BaseUrl? = this.feedback

        fun getWishlist(): BaseUrl? = this.wishlist
    }
}
