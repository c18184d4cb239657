package de.belvevel.lib.api.model.hopps

import R4.p_2
import R4.w_2

/**
 * Both results and each result's children may be null, so check both.
 */
@p_2(ignoreUnknown = true)
data class HoppsSuggestionResponse(
    @w_2("redirect_uri") val redirectUri: String?,
    val results: List<HoppsSuggestionResult>?,
    val rid: String?
)
