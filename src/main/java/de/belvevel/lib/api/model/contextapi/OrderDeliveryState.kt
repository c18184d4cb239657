/*
 * Holds the integer minEdd and maxEdd values read from JSON; extra fields are ignored.
 */
package de.belvevel.lib.api.model.contextapi

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class OrderDeliveryState(val minEdd: Int, val maxEdd: Int)
