/*
 * Serializable video reference with type, path and url, each defaulting to null.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class Video(
    val type: String? = null,
    val path: String? = null,
    val url: String? = null
)
