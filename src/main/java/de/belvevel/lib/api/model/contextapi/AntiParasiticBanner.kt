package de.belvevel.lib.api.model.contextapi

import x5.p_2

/**
 * Both fields are nullable, so a banner may lack its link or its image. Callers check each one.
 */
@p_2(ignoreUnknown = true)
data class AntiParasiticBanner(
    val bannerLink: String?,
    val bannerImageUrl: String?
)
