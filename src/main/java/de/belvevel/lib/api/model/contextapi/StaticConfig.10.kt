package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

/**
 * No property in these classes is nullable or has a default, so kotlinx decoding throws whenever
 * one of their keys is absent from the input.
 */
@Serializable
data class StaticConfig(
    val apiUrls: ApiUrls,
    val uriFilterPatterns: UriFilterPatterns
) {

    @Serializable
    data class ApiUrls(
        val customerAccount: CustomerAccount,
        val privacyCenter: PrivacyCenter,
        val crm: GenericRegex,
        val account: GenericRegex
    ) {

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
    }
}
