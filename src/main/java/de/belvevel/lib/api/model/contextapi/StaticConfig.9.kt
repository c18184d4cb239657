package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding throws if any key below is missing.
 */
@Serializable
data class StaticConfig(
    val apiUrls: ApiUrls,
) {
    @Serializable
    data class ApiUrls(
        val couponProviderService: CouponProviderService,
        val contentful: Contentful,
    ) {
        @Serializable
        data class Contentful(
            val discountBanner: DiscountBanner,
            val almeLix: AlmeLix,
            val brandCarousel: BrandCarousel,
        ) {
            @Serializable
            data class DiscountBanner(val path: String)

            @Serializable
            data class AlmeLix(val path: String)

            @Serializable
            data class BrandCarousel(val path: String)
        }

        @Serializable
        data class CouponProviderService(val baseUrl: String)
    }

}
