/*
 * Maps an order address from JSON, ignoring unknown properties; city, country, names and type are
 * non-null, while houseNumber accepts any value or null.
 */
package de.belvevel.lib.api.model.orderquery

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderAddress(
    val city: String,
    val company: String?,
    val country: String,
    val countryISOCode: String?,
    val firstName: String,
    val houseNumber: Any?,
    val lastName: String,
    val phone: String?,
    val postalCode: String?,
    val streetAddress: String?,
    val title: String?,
    val type: String,
)
