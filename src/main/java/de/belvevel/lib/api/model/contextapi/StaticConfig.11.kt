package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

/**
 * Every property is non-null with no default, so decoding fails when any key is missing or null.
 */
@Serializable
data class StaticConfig(
    val countryName: String,
    val defaultLanguage: String,
    val languageName: String,
    val apiUrls: ApiUrls,
    val shopIdCustomerArea: String,
    val molliApiKey: String,
    val defaultPickupDate: String,
) {

    @Serializable
    data class ApiUrls(
        val customerProfile: CustomerProfile,
        val customerSettings: CustomerSettings,
        val defaultCountry: String,
        val deliveryStatus: DeliveryStatus,
    ) {
        @Serializable
        data class CustomerProfile(
            val baseUrl: String,
        )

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
    }
}
