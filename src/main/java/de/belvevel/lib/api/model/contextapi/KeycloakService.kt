package de.belvevel.lib.api.model.contextapi

import x5.p_2

/**
 * All four values are non-null Strings with no defaults, so every instance must be built with each
 * one supplied.
 */
@p_2(ignoreUnknown = true)
data class KeycloakService(val baseUrl: String, val loginWebsite: String, val clientId: String, val redirectUrl: String)
