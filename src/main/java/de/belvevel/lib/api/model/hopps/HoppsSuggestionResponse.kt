/*
 * Top-level suggestion reply holding typed result groups, a redirect URI and an rid string.
 */
package de.belvevel.lib.api.model.hopps

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Extra JSON keys are ignored; missing ones become null.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class HoppsSuggestionResponse(
    @JsonProperty("redirect_uri") val redirectUri: String?,
    val results: List<HoppsSuggestionResult>?,
    val rid: String?
)
