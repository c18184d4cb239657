package de.belvevel.lib.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Contains content of all [TokenResponse], including the additional value fields.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class TokenWithServiceAuthResponse(
    @JsonProperty("s2s_token")
    var s2sToken: String?
) : TokenResponse()
