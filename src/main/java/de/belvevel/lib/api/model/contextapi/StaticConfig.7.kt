package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

/**
 * With no defaults, kotlinx.serialization still expects every nullable key to be present, though
 * an explicit JSON null decodes.
 */
@Serializable
data class StaticConfig(
    val apiUrls: ApiUrls?
) {
    @Serializable
    data class ApiUrls(
        val baseUrl: BaseUrl?,
        val basePicture: BasePicture?,
        val bannerCarouselBasePath: BannerCarouselBasePath?,
        val bonusPoints: BonusPoints?
    ) {
        @Serializable
        data class BaseUrl(
            val baseUrl: String
        )

        @Serializable
        data class BasePicture(
            val baseUrl: String
        )

        /**
         * Both strings are non-null, so a missing or null one fails decoding of the whole config.
         */
        @Serializable
        data class BannerCarouselBasePath(
            val baseUrl: String,
            val path: String
        )

        @Serializable
        data class BonusPoints(
            val baseUrl: String
        )
    }
}
