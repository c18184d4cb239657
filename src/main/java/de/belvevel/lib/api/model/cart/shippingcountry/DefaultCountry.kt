package de.belvevel.lib.api.model.cart.shippingcountry

import r5.p_2

/**
 * Model for the default shipping country of the cart.
 */
@p_2(ignoreUnknown = true)
data class DefaultCountry(
    val id: Int,
    val iso3166: String,
    val name: String,
    val shortName: String,
    val translatedCountryName: String?
)
