/*
 * Holds a postal delivery address mapped by Jackson; only company may be null, and unknown JSON
 * properties are ignored.
 */
package de.belvevel.lib.model

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class DeliveryAddress(
    val city: String,
    val company: String?,
    val country: String,
    val firstName: String,
    val lastName: String,
    val postCode: String,
    val region: String,
    val street: String
)
