package de.belvevel.lib.api.model.contextapi

import de.belvevel.lib.api.util.AcceptSingleItemAsArray
import kotlinx.serialization.Serializable

@Serializable
data class StaticConfig(
    val registration: Registration,
    val firebaseConfig: FirebaseConfig,
    val products: Products,
    val payment: PaymentConfig,
    val auth: AuthConfig,
    val weberManager: WeberManager,
    val apiUrls: ApiUrls,
) {

    data class Positions(val urls: List<String>? = null)

    data class SeoPages(val urls: List<String>? = null)

    @Serializable
    data class WeberManager(val enabled: Boolean, val url: String? = null)

    @Serializable
    class ApiUrls {

        @Serializable
        data class AccountDeletion(
            val baseUrl: String,
            @Serializable(AcceptSingleItemAsArray::class)
            val path: List<String>,
        ) {
            /**
             * Only the first path is used, and an empty list throws while the object is built. A
             * lone string in the input is decoded as a one-item list.
             */
            val url: String = baseUrl + path.first()
        }

        @Serializable
        data class AntiParasiticBannerImage(val baseUrl: String, val path: String) {
            val bannerImage: String = baseUrl + path
        }

        @Serializable
        data class AntiParasiticBannerLink(val baseUrl: String, val path: String) {
            val bannerLink: String = baseUrl + path
        }
    }

}
