/*
 * Holds claims parsed by Jackson from a JWT payload's JSON; each field is nullable.
 */
package de.belvevel.auth

import com.fasterxml.jackson.annotation.JsonIgnoreProperties
import com.fasterxml.jackson.annotation.JsonProperty

/**
 * Claims not listed here are skipped rather than failing deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class JWTPayload(
    @JsonProperty("azp") val azp: String?,
    @JsonProperty("email") val email: String?,
    @JsonProperty("given_name") val given_name: String?,
    @JsonProperty("iss") val iss: String?,
    @JsonProperty("customerId") val customerId: String?,
    )
