/*
 * Carries the shipping countries for a site, its default country and free-delivery text, mapped by
 * Jackson.
 */
package de.belvevel.lib.api.model.cart.shippingcountry

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class ShippingCountryResponse(
    val countries: List<Country>,
    val defaultCountry: Country,
    val siteId: Int,
    val freeDeliveryInfo : String
)
