/*
 * Serializable body with one delivery country field; it has no default, so decoding fails when it
 * is absent.
 */
package de.belvevel.lib.api.api.params

import kotlinx.serialization.Serializable

@Serializable
data class ShippingFeesApiBody(
    var deliveryCountry: String,
)
