/*
 * Wraps the order resource list, which may be null, inside an order query response.
 */
package de.belvevel.lib.api.model.orderquery

import com.fasterxml.jackson.annotation.JsonIgnoreProperties

@JsonIgnoreProperties(ignoreUnknown = true)
data class Embedded(
    val orderResourceList: List<OrderResource>?,
)
