/*
 * Immutable login-service settings that Jackson builds from JSON.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Extra JSON fields are ignored rather than causing deserialization to fail.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class KeycloakService(val baseUrl: String, val loginWebsite: String, val clientId: String, val redirectUrl: String)
