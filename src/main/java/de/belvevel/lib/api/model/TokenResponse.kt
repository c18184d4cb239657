/*
 * Jackson fills these token fields from the snake_case and hyphenated JSON keys and skips unknown
 * keys. The setters are private, so only the mapper can set them. Validity is judged from
 * createdAt, the local time the object was constructed, not from a server timestamp.
 */
package de.belvevel.lib.api.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

@JsonIgnoreProperties(ignoreUnknown = true)
open class TokenResponse {
    @JsonProperty("access_token")
    var accessToken: String? = null
        private set

    @JsonProperty("expires_in")
    var expiresIn: Int = 0
        private set

    @JsonProperty("not-before-policy")
    var notBeforePolicy: Long = 0L
        private set

    @JsonProperty("refresh_expires_in")
    var refreshExpiresIn: Int = 0
        private set

    @JsonProperty("refresh_token")
    var refreshToken: String? = null
        private set

    @JsonProperty("session_state")
    var sessionState: String? = null
        private set

    @JsonProperty("token_type")
    var tokenType: String? = null
        private set

    var createdAt = System.currentTimeMillis()

    /**
     * Return true if [accessToken] can be used to access the API.
     */
    fun isAccessTokenValid(): Boolean {
        val now = System.currentTimeMillis()
        // Multiplying by 1_000L widens to Long before adding. For example, expiresIn 300 stays
        // valid until 300000 ms after createdAt. A missing expires_in leaves 0, so the token is
        // invalid at once.
        return createdAt + expiresIn * 1_000L > now
    }
}
