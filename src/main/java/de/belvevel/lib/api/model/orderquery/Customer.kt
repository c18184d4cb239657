/*
 * Holds a customer's numeric ID and email, ignoring unknown JSON properties.
 */
package de.belvevel.lib.api.model.orderquery

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Customer(val customerId: Int, val email: String)
