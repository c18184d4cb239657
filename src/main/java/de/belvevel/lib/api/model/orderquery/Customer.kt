package de.belvevel.lib.api.model.orderquery

import R4.JsonIgnoreProperties

/**
 * Both fields are non-nullable, so a missing customerId or email cannot be held here.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Customer(val customerId: Int, val email: String)
