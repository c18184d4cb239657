package de.belvevel.lib.api.model.hopps

import R4.p_2

/**
 * type is a plain nullable String, so any value is kept unchanged.
 */
@p_2(ignoreUnknown = true)
data class HoppsSuggestionResult(
    val children: List<HoppsSuggestionItem>?,
    val type: String?
)
