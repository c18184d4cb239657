package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

@Serializable
@Suppress("LongParameterList")
data class StaticConfig(
    val akamaiApi: ApiUrls.WafService,
    val zbcApi: ApiUrls.WafService,
    val personalizationApi: ApiUrls.WafService,
    val receiptServiceApi: ApiUrls.WafService,
    val zootopiaTrackingApi: ApiUrls.ZootopiaTrackingApi,
    val paths: Paths
) {

    /**
     * Holds no state of its own. It only groups the nested service types.
     */
    @Serializable
    class ApiUrls {
        @Serializable
        data class WafService(
            val baseUrl: String,
            val path: String,
            val superDomain: String
        ) {
            /**
             * Plain concatenation with no separator, so baseUrl "x" and path "/y" give "x/y". It
             * is computed once at construction and is not part of equals, hashCode or the
             * generated toString.
             */
            val apiUrl: String = baseUrl + path
        }

        @Serializable
        data class ZootopiaTrackingApi(
            val baseUrl: String
        )
    }

    /**
     * Nullable fields without a default must still be present in the input, even if only as null.
     * Only emptyCart and editPayment may be omitted, and they can be assigned after decoding.
     */
    @Serializable
    @Suppress("LongParameterList", "LongMethod")
    data class Paths(
        private val fqURL: String,
        private val home: String,
        private val orderDetail: String?,
        private val search: String,
        val account: String,
        val cartUris: List<String>,
        private val reorder: String,
        private val orderDelivery: String?,
        val contact: String,
        private val logout: String,
        private val passwordReminder: String,
        val checkoutPreview: String,
        val checkoutFinish: String,
        private val register: String,
        val customerPictures: String,
        private val stockReminder: String,
        private val shippingCosts: String,
        private val newsletter: String?,
        private val pictureUpload: String,
        private val productReviewFeedbackForm: String,
        private val dataProtectionPrivacy: String,
        private val registrationTermsOfUse: String?,
        private val imprint: String?,
        private val reviewsDisclaimer: String?,
        private val loginPathsWithoutSignup: List<String>,
        private val loginPathsWithSignup: List<String>,
        val bonusPoints: String,
        private val stampCard: String?,
        private val invitations: String?,
        private val magazine: String?,
        private val vetSearch: VetSearch?,
        var emptyCart: String? = null,
        var editPayment: String? = null,
    ) {
    }
}
