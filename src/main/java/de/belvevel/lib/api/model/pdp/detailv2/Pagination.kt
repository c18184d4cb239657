/*
 * Page and result totals, decoded by kotlinx.serialization; both fields lack defaults, so decoding
 * requires them.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class Pagination(
    val pageCount: Int,
    val resultCount: Int
)
