package de.belvevel.lib.api.model.contextapi

import kotlinx.serialization.Serializable

@Serializable
data class StaticConfig(
    val apiUrls: ApiUrls
) {
    @Serializable
    data class ApiUrls(
        val cart: Cart
    ) {
        @Serializable
        data class Cart(
            val baseUrl: String
        )

        @Serializable
        data class ConsentPageProvider(
            val baseUrl: String
        )

        /**
         * Each URL getter returns null when its section is absent and replaces every {LOCALE}
         * occurrence. No separator is inserted between baseUrl and path, so one of them must carry
         * the slash.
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
        }
    }

}
