/*
 * Models the services section of a context API payload as a data class that Jackson maps from
 * JSON. Each property holds either a string or a nested object such as KeycloakService. The
 * nullable properties can be left without a value, while the rest are declared non-null. The five
 * var properties can be reassigned after the object is built; all others are read-only.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * JSON properties with no matching constructor parameter are skipped instead of failing the whole
 * read, so extra entries in the payload still parse.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ServicesObject(
    val firebaseDynamicLinkDomain: String,
    val feedbackService: String,
    val shopProductApi: String,
    val shopCategoriesApi: String?,
    val pushNotificationService: String,
    val customerSettingsService: String,
    val keycloak: KeycloakService,
    val seoCampaignTrackingApiV3: String?,
    val zendeskHelpCenter: String?,
    val basePictureUrl: String,
    val bonusPointsApi: String?,
    val recommendationApi: String?,
    val zootopiaTrackingApi: String?,
    val couponProviderService: String?,
    val myPetProfileService: String?,
    val referAFriendApi: String?,
    val certonaService: CertonaServiceInfo?,
    val contentful: ContentfulServiceInfo?,
    var magazineService: String?,
    var orderQueryApi: String?,
    var stampCardApi: String?,
    var customerProfilingApi: String?,
    var cartApi: String?,
    val orderDeliveryStatusApi: String?,
    val shippingFeesApi: String?,
    val consentPageProviderUrl: String?,
    val supportHomeUrl: String?,
    val accountDeletionUrl: String?,
    val wafApplicationIntegrationUrl: String?
)
