/*
 * Carries one nullable tooltip text, decoded through kotlinx.serialization.
 */
package de.belvevel.lib.api.model.pdp.detailv2

import kotlinx.serialization.Serializable

@Serializable
data class Tooltip(
    val text: String?
)
