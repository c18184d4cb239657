package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.JsonPrimitive

/**
 * With default Json settings, nullable properties without a default are still required keys and
 * only accept an explicit null. Keeping freeShipLimits values as JsonPrimitive lets each limit be
 * either a number or a string.
 */
@Serializable
data class StaticConfig(
    val knownSites: KnownSites,
    val constants: String,
    val mapFrameworkConfig: MapFrameworkConfig,
    val deviceCategorizationConfig: DeviceCategorizationConfig,
    val bundleResourcesConfig: BundleResourcesConfig,
    val closingTime: ClosingTime,
    val smoveConfig: SmoveConfig?,
    val intentManagerConfig: IntentManagerConfig,
    val followAus: List<CountrySite>?,
    val appsflyerConfig: AppsflyerConfig?,
    val appAnnie: AppAnnie,
    val openSourceLibraries: OpenSourceLibraries,
    val delayPerCart: List<CartDelay>?,
    val landingPageDeliver: LandingPageDeliver?,
    val searchThroughContext: SearchThroughContext?,
    val googleMaps: ZooMapsDefaultConfig,
    val docomoBot: List<String>?,
    val currencies: Map<String, String?>,
    val deliveryTexts: DeliveryTexts?,
    val subscriptionsConfig: SubscriptionsConfig?,
    val timeouts: Map<String, Int>,
    val minAppVersion: MinAppVersion,
    val carouselConfig: CarouselConfig,
    val freeShipLimits: Map<String, JsonPrimitive?>,
    val pickTimes: List<PickTime>,
    val paths: Paths,
    val dateFnsLocale: String,
    val externalAppStoreUrisConfig: ExternalAppStoreUrisConfig,
    val newsletterOptInIncentive: NewsletterOptInIncentive
) {
    @Serializable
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
    ) {
        // Falls back to a default path when the config does not provide one.
        var emptyCart: String? = null
            get() = field ?: "/checkout/cartEmpty"
            /**
             * Only decoding assigns these fields, because the generated serializer sets them
             * directly. App code cannot overwrite a path from the config.
             */
            private set

        /**
         * A missing or null "editPayment" key leaves the field null, so reads return the default
         * path. Despite the String? type, the getter never returns null.
         */
        var editPayment: String? = null
            get() = field ?: "/checkout/editpayment"
            private set
    }
}
