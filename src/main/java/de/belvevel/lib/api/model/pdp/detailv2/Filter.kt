/*
 * Holds one filter's applied flag, count and names for kotlinx serialization; description and
 * values may be null.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class Filter(
    val applied: Boolean,
    val count: Int,
    val description: String?,
    val name: String,
    val nameLocalized: String,
    val values: List<Value>?,
)
