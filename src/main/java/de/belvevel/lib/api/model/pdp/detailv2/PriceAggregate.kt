/*
 * Serializable price label with optional colors; secondaryCurrency nests another PriceAggregate,
 * so one price can carry a second price of the same shape.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class PriceAggregate (
    val minLabel: String,
    val fontColor: String? = null,
    val backgroundColor: String? = null,
    val secondaryCurrency: PriceAggregate? = null
)
