package de.belvevel.lib.api.model.cart.shippingcountry

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

/**
 * Model for the default shipping country of the cart.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class DefaultCountry(
    val id: Int,
    val iso3166: String,
    val name: String,
    val shortName: String,
    val translatedCountryName: String?
)
