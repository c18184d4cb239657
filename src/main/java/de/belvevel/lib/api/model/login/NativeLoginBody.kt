/*
 * Holds the domain, email and password for native login, each bound by Jackson to a JSON key of
 * the same name.
 */
package de.belvevel.lib.api.model.login

import com.fasterxml.jackson.annotation.JsonProperty

data class NativeLoginBody(@JsonProperty("domain") val domain: String,
                           @JsonProperty("email") val email: String,
                           @JsonProperty("password") val password: String)
