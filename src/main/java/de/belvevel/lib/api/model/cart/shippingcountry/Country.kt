/*
 * Describes one shipping country, mapped from JSON by Jackson.
 */
package de.belvevel.lib.api.model.cart.shippingcountry

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Unknown JSON properties are skipped, so extra fields don't fail deserialization.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Country(
    val id: Int,
    val iso3166: String,
    val name: String,
    val shortName: String,
    val translatedCountryName: String?
)
