/*
 * Carries one nullable tooltip text that kotlinx.serialization can encode and decode.
 */
package de.belvevel.lib.api.model.recommendation

import kotlinx.serialization.Serializable

@Serializable
data class RecoTooltip(
    val text: String?
)
