/*
 * Serializable category tree node; child nests further Category nodes and may be null rather than
 * empty.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class Category(
    val applied: Boolean,
    val child: List<Category>?,
    val count: Int,
    val fullShortPath: String,
    val level: Int,
    val shortPath: String,
    val shortPathLocalized: String
)
