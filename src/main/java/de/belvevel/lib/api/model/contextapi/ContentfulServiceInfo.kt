package de.belvevel.lib.api.model.contextapi

import x5.p_2

/**
 * Every path is nullable, so each content section must be checked on its own before use.
 */
@p_2(ignoreUnknown = true)
data class ContentfulServiceInfo(
    val brandCarousel: String?,
    val bannerCarouselBasePath: String?,
    val almeLix: String?,
    val discountBanner: String?,
    val appCampaign: String?
)
