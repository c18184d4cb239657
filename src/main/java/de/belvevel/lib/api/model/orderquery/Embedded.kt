package de.belvevel.lib.api.model.orderquery

import R4.JsonIgnoreProperties

/**
 * A null orderResourceList is treated as no orders by uniqueArticles.
 */
@JsonIgnoreProperties(ignoreUnknown = true)
data class Embedded(
    val orderResourceList: List<OrderResource>?,
)
