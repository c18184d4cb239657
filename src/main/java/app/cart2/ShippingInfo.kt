/*
 * Groups the delivery country, the countries that can be shipped to, and the fees. CartViewState
 * fills the country list from one response and the other fields from another.
 */
package app.cart2

import de.belvevel.lib.api.model.cart.Fee
import de.belvevel.lib.api.model.cart.logisticsfees.LogisticFee

data class ShippingInfo(
    val selectedDeliveryCountryName: String? = null,
    val shippableCountries: List<CountryModel> = emptyList(),

    val fees: List<Fee> = emptyList(),
    val logisticFee: LogisticFee? = null
)
