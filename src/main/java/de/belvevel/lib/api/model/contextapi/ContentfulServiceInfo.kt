/*
 * Holds five nullable strings read from JSON, each left null when its key is absent.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Extra JSON keys are ignored rather than failing the read.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class ContentfulServiceInfo(
    val brandCarousel: String?,
    val bannerCarouselBasePath: String?,
    val almeLix: String?,
    val discountBanner: String?,
    val appCampaign: String?
)
