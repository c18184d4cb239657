/*
 * Wraps one Order; with no @JsonIgnoreProperties, unknown JSON properties follow the mapper's own
 * settings.
 */
package de.belvevel.lib.model

data class OrderData(
    val order: Order
)
