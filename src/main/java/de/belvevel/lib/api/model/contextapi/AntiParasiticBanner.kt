/*
 * Banner link and image URL read from JSON; either may be null.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class AntiParasiticBanner(
    val bannerLink: String?,
    val bannerImageUrl: String?
)
