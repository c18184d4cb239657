/*
 * Serializable cart discount record whose fields are all nullable and have no defaults: status
 * flags, a label, a percentage and a subtotal.
 */
package de.belvevel.lib.api.model.cart

import kotlinx.serialization.Serializable

@Serializable
data class IxnobexDiscount(
    val applied: Boolean?,
    val selected: Boolean?,
    val eligible: Boolean?,
    val displaySwitch: Boolean?,
    val label: String?,
    val percentage: Double?,
    val subTotal: Double?,
    val firstOrderDiscount: Boolean?
)
