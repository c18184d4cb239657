package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

/**
 * Constructor properties have no defaults, so kotlinx.serialization requires every key in the
 * input, even nullable ones, unless the Json instance allows missing nulls; paths must also be
 * non-null.
 */
@Serializable
data class StaticConfig(
    val staticTrackingList: String?,
    val mandatoryTracking: String?,
    val keyword: String?,
    val trackingCookieDomain: String?,
    val newRelicLoginState: String?,
    val translations: String?,
    val bannerbird: String?,
    val multiBannerbird: String?,
    val multiBannerbirdId: String?,
    val cookieLayer: String?,
    val silverpop: String?,
    val languagePopup: String?,
    val paths: Paths,
    val urls: Urls?,
    val validations: Validations?,
    val currency: Currency?,
    val uiElements: UIElements?,
    val gtm: GTM?,
    val features: Features?,
    val loginFlowLogging: String?,
    val googleTagManager: String?,
    val verifySSL: Boolean?,
    val me: String?,
    val baseCDN: String?,

    ) {

    /**
     * A missing or null value for any non-nullable path or list here fails decoding of the whole
     * StaticConfig; empty lists are accepted.
     */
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
        val vetSearch: VetSearch?
    ) {
        // Optional serialized properties, kept out of the data class's generated members
        val emptyCart: String? = null
        /**
         * copy() resets both properties to null, since they are not constructor parameters.
         */
        val editPayment: String? = null
    }

 
}
