/*
 * Holds the domain, email, first and last name, and password for registration, with @JsonProperty
 * fixing each field's JSON key.
 */
package de.belvevel.lib.api.model.register

import com.fasterxml.jackson.annotation.JsonProperty

data class RegistrationBody(
    @JsonProperty("domain")
    val domain: String,
    @JsonProperty("email")
    val email: String,
    @JsonProperty("firstName")
    val firstName: String,
    @JsonProperty("lastName")
    val lastName: String,
    @JsonProperty("password")
    val password: String,
)
