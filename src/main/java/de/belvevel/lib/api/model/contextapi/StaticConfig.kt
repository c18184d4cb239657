/*
 * Models a site's static configuration as kotlinx.serialization data classes, decoded from JSON
 * into three groups: website settings, page paths and API endpoints. Many nested types only hold
 * strings, but several build a full URL when they are constructed, by joining a base URL and a
 * path with no separator added. A few others fill a {SITE_ID} or {LOCALE} placeholder only when
 * their function is called. A derived value declared in a class body with an initializer is
 * computed once from the constructor values and is serialized unless marked Transient. Data class
 * equals, hashCode and copy leave such values out.
 */
package de.belvevel.lib.api.model.contextapi

import de.belvevel.lib.api.util.AcceptSingleItemAsArray
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

/**
 * All three groups are required, since none has a default, so decoding fails when any of them is
 * missing.
 */
@Serializable
data class StaticConfig(
    val websites: Websites,
    val paths: Paths,
    val apiUrls: ApiUrls
) {
    /**
     * An empty languages list makes construction throw NoSuchElementException, because language
     * and both region strings read its first element.
     */
    @Serializable
    data class Websites(
        val clientId: String,
        val region: String,
        @Serializable(with = AcceptSingleItemAsArray::class)
        val languages: List<String>,
        val ctId: Int?,
        val rootProductGroup: String,
        val minEDD: Int,
        val maxEDD: Int,
        @Serializable(with = AcceptSingleItemAsArray::class)
        val locales: List<String>,
        val currency: CurrencyFormat,
        val keycloakRealm: String,
        val aboName: String?,
        val bonusPointsUrl: String,
        val fodCap: Int,
        val include_3p: Boolean?
    ) {
        // Defaults to the first configured language when absent from the input
        val language: String = languages.first()

        /**
         * Computed on every read and never serialized, since it has no backing field; for example,
         * languages ["de","en"] with region "AT" give "de_AT".
         */
        val languageAndRegion: String
            get() = "${languages.first()}_$region"

        /**
         * Joins the same inputs with a hyphen, giving "de-AT" for the example above; locales is
         * not consulted.
         */
        val languageRegionWithHyphen: String
            get() = "${languages.first()}-$region"
    }

    /**
     * Holds plain path strings. The two fallback properties below are body vars, so they come from
     * optional keys of the same names and are excluded from equals and copy.
     */
    @Serializable
    @Suppress("LongParameterList", "LongMethod")
    data class Paths(
        val fqURL: String,
        val home: String,
        val orderDetail: String?,
        val search: String,
        val account: String,
        val cartUris: List<String>,
        val reorder: String,
        val orderDelivery: String?,
        val contact: String,
        val logout: String,
        val passwordReminder: String,
        val checkoutPreview: String,
        val checkoutFinish: String,
        val register: String,
        val customerPictures: String,
        val stockReminder: String,
        val shippingCosts: String,
        val newsletter: String?,
        val pictureUpload: String,
        val productReviewFeedbackForm: String,
        val dataProtectionPrivacy: String,
        val registrationTermsOfUse: String?,
        val imprint: String?,
        val reviewsDisclaimer: String?,
        val loginPathsWithoutSignup: List<String>,
        val loginPathsWithSignup: List<String>,
        val bonusPoints: String,
        val stampCard: String?,
        val invitations: String?,
        val magazine: String?,
        val vetSearch: VetSearch?,
        val baseUrl: String? = null,
    ) {
        // Falls back to a default path when the config does not provide one.
        var emptyCart: String? = null
            get() = field ?: "/checkout/cartEmpty"
            /**
             * Outside code cannot assign this, so its value comes only from decoding; when the
             * field is null, whether the key was absent or decoded as null, the getter returns the
             * fallback.
             */
            private set

        /**
         * Works like emptyCart: a missing or null value reads back as the fallback path.
         */
        var editPayment: String? = null
            get() = field ?: "/checkout/editpayment"
            private set

        /**
         * All four paths are required whenever vetSearch itself is present in the input.
         */
        @Serializable
        data class VetSearch(
            val home: String,
            val faq: String,
            val help: String,
            val terms: String,
        )
    }

    /**
     * Groups one endpoint type per backend. Only the non-nullable members are guaranteed, so
     * callers must handle null for the optional ones.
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

        @Serializable
        data class AccountDeletion(
            val baseUrl: String,
            @Serializable(AcceptSingleItemAsArray::class)
            val path: List<String>,
        ) {
            val url: String = baseUrl + path.first()
        }

        @Serializable
        data class AntiParasiticBannerImage(val baseUrl: String, val path: String) {
            /**
             * Plain concatenation, so a trailing slash on baseUrl and a leading slash on path both
             * survive into the result.
             */
            val bannerImage: String = baseUrl + path
        }

        @Serializable
        data class AntiParasiticBannerLink(val baseUrl: String, val path: String) {
            /**
             * Built the same way as bannerImage, by joining baseUrl and path as given.
             */
            val bannerLink: String = baseUrl + path
        }

        @Serializable
        data class AppCampaign(
            val baseUrl: String,
            val path: String
        ) {
            fun getApiUrl(siteId: Int): String = baseUrl + path.replace("{SITE_ID}", siteId.toString())
        }

        @Serializable
        data class BackendTrackingApi(
            val baseUrl: String,
            val service: Service?
        ) {
            /**
             * Returns null when no service is configured; otherwise it builds the URL the same way
             * as AppCampaign.getApiUrl.
             */
            fun getApiUrl(siteId: Int): String? = service?.let { baseUrl + it.path.replace("{SITE_ID}", siteId.toString()) }

            @Serializable
            data class Service(
                val path: String
            )
        }

        @Serializable
        data class BaseUrl(
            val baseUrl: String
        )

        @Serializable
        data class BasePicture(
            val baseUrl: String
        )

        @Serializable
        data class BannerCarouselBasePath(
            val baseUrl: String,
            val path: String
        )

        @Serializable
        data class BonusPoints(
            val baseUrl: String
        )

        @Serializable
        data class Cart(
            val baseUrl: String
        )

        @Serializable
        data class ConsentPageProvider(
            val baseUrl: String
        )

        /**
         * Unlike AppCampaign, both helpers replace the placeholder after joining, so a {LOCALE}
         * inside baseUrl is filled as well. Each helper returns null when its part is absent. No
         * URL is built for discountBanner here.
         */
        @Serializable
        data class Contentful(
            val baseUrl: String,
            val brandCarousel: BrandCarousel?,
            val discountBanner: DiscountBanner?,
            val almeLix: AlmeLix?
        ) {
            // Joins the base URL with the carousel path and fills in the locale placeholder.
            fun getBrandCarouselUrl(locale: String) = brandCarousel?.let { (baseUrl + it.path).replace("{LOCALE}", locale) }

            // Joins the base URL with the teaser path and fills in the locale placeholder.
            fun getAlmeLixUrl(locale: String) = almeLix?.let { (baseUrl + it.path).replace("{LOCALE}", locale) }

            @Serializable
            data class DiscountBanner(val path: String)

            @Serializable
            data class AlmeLix(val path: String)

            @Serializable
            data class BrandCarousel(val path: String)
        }

        @Serializable
        data class CouponProviderService(val baseUrl: String)

        /**
         * The fqPaths lists are kept as given; nothing here joins them with baseUrl.
         */
        @Serializable
        data class CustomerAccount(
            val baseUrl: String,
            val login: Login,
            val registration: Registration
        ) {

            @Serializable
            data class Registration(
                val fqPaths: List<String>
            )

            @Serializable
            data class Login(
                val fqPaths: List<String>
            )
        }

        @Serializable
        data class CustomerProfile(
            val baseUrl: String,
        )

        /**
         * The API path is kept apart from baseUrl; no joined URL is derived in this type.
         */
        @Serializable
        data class CustomerSettings(
            val baseUrl: String,
            val api: CustomerSettingsApi,
        ) {
            @Serializable
            data class CustomerSettingsApi(
                val path: String,
            )
        }

        @Serializable
        data class DeliveryStatus(
            val baseUrl: String,
        )

        @Serializable
        data class FeedbackService(
            val baseUrl: String
        )

        @Serializable
        data class HoppsSearchApi(
            val baseUrl: String,
            val path: String,
        ) {
            /**
             * Computed once at construction and serialized as an optional element, so an apiUrl
             * key in the input replaces the joined value.
             */
            val apiUrl: String = baseUrl + path
        }

        @Serializable
        data class Keycloak(
            val baseUrl: String,
            val url: Url,
            val loginWebsite: LoginWebsite,
            val redirectUrl: RedirectUrl
        ) {
            @Serializable
            data class Url(
                val path: String
            )

            /**
             * loginUrl is a constructor parameter with a default, so it does count in equals. Its
             * value is baseUrl + path only when the input omits it. A copy that changes baseUrl
             * keeps the old loginUrl. Being a var, it can be reassigned later.
             */
            @Serializable
            data class LoginWebsite(val baseUrl: String, val path: String, var loginUrl: String = baseUrl + path)

            @Serializable
            data class RedirectUrl(
                val path: String
            )
            /**
             * Joined from baseUrl and url.path at construction. Because it is a var, reassigning
             * it later does not change either part.
             */
            var apiUrl = baseUrl + url.path
        }

        @Serializable
        data class Monorail(
            val baseUrl: String,
            val url: Url
        ) {
            @Serializable
            data class Url(
                val path: String
            )
        }

        @Serializable
        data class TypesenseApi(
            val baseUrl: String,
            val url: Url
        ) {
            @Serializable
            data class Url(
                val search: String
            )
        }

        /**
         * Unlike TypesenseApi, search here is a top-level string that is joined into gcpApiUrl,
         * rather than a field of Url.
         */
        @Serializable
        data class TypesenseGcpApi(
            val baseUrl: String,
            val url: Url,
            val search: String,
        ) {
            @Serializable
            data class Url(
                val belvevelSearch: String
            )

            /**
             * Joins the parts without separators and always appends ".json"; e.g. baseUrl "b/",
             * belvevelSearch "z/", search "s" gives "b/z/s.json".
             */
            var gcpApiUrl = baseUrl + url.belvevelSearch + search + ".json"
        }

        @Serializable
        data class OrderQuery(val baseUrl: String)

        @Serializable
        data class MyPetProfile(val baseUrl: String)

        @Serializable
        data class Magazine(val baseUrl: String, val path: String) {
            // Full service address; optional in serialized form and kept out of equals/copy.
            val serviceUrl: String = "$baseUrl$path"
        }

        @Serializable
        data class Pns(
            val apiUrl: String
        )

        @Serializable
        data class Product(
            val baseUrl: String
        )

        @Serializable
        data class RecommendationApi(
            val baseUrl: String
        )

        @Serializable
        data class ReferAFriend(val baseUrl: String, val service: Service) {
            // Serialized as an optional element; written only when it differs from the default.
            val referAFriendUrl: String = baseUrl + service.path

            @Serializable
            data class Service(val path: String)
        }

        @Serializable
        data class Reorder(val baseUrl: String)

        @Serializable
        data class ShopCategories(val baseUrl: String)

        @Serializable
        data class SupportHomeUrl(
            val baseUrl: String,
            val url: Url
        ) {

            /**
             * Joins baseUrl and url.path as given, without checking for slashes.
             */
            val supportUrl = baseUrl + url.path

            @Serializable
            data class Url(
                val path: String
            )
        }

        @Serializable
        data class StampCard(
            val baseUrl: String,
            val path: String
        ) {
            /**
             * Computed once from baseUrl and path; changing neither is possible afterwards, since
             * both are vals.
             */
            val stampCardUrl = baseUrl + path
        }

        /**
         * superDomain is held apart and takes no part in apiUrl.
         */
        @Serializable
        data class WafService(
            val baseUrl: String,
            val path: String,
            val superDomain: String
        ) {
            /**
             * Built the same way as the other joined URLs: base plus path, without a separator.
             */
            val apiUrl: String = baseUrl + path
        }

        @Serializable
        data class ZootopiaTrackingApi(
            val baseUrl: String
        )
    }

    data class Positions(val urls: List<String>? = null)

    /**
     * Same shape as Positions: not serializable by the plugin, and urls defaults to null.
     */
    data class SeoPages(val urls: List<String>? = null)

    /**
     * Only enabled is required in the input; url falls back to null when the key is absent.
     */
    @Serializable
    data class WeberManager(val enabled: Boolean, val url: String? = null)

    companion object {
        /**
         * A compile-time constant, inlined at every place that reads it.
         */
        const val fallBackApiUrl: String = "https://url"
    }
}
